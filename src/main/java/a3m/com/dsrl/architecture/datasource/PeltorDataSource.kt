/*
 * Stores Peltor radio stations with DBFlow, grouped by device id and, within a device, looked up
 * by station index or frequency. Single-row and list writes go straight through the model adapter
 * and run synchronously on the calling thread. Only deleteAllRadioStations is wrapped in an
 * Observable and runs when subscribed.
 */
package a3m.com.dsrl.architecture.datasource

import a3m.com.dsrl.db.model.RadioStationDbData
import a3m.com.dsrl.db.model.RadioStationDbData_Table
import android.util.Log
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Observable

class PeltorDataSource : IPeltorDataSource {

  override fun insertRadioStation(station: RadioStationDbData) {
    FlowManager.getModelAdapter(RadioStationDbData::class.java).insert(station)
  }

  override fun updateRadioStation(station: RadioStationDbData) {
    FlowManager.getModelAdapter(RadioStationDbData::class.java).update(station)
  }

  override fun updateRadioStations(stations: List<RadioStationDbData>) {
    FlowManager.getModelAdapter(RadioStationDbData::class.java).updateAll(stations)
  }

  override fun deleteRadioStation(station: RadioStationDbData) {
    FlowManager.getModelAdapter(RadioStationDbData::class.java).delete(station)
  }

  override fun deleteAllRadioStations(deviceId: String): Observable<Boolean> {
    // Nothing is deleted until subscription. The delete then runs on the subscriber's scheduler
    // and emits true whatever the number of removed rows, and any exception thrown inside the
    // callable arrives as onError.
    return Observable.fromCallable {
      Log.d("PeltorDataSource", "deleteAllRadioStations + $deviceId")
      SQLite.delete(RadioStationDbData::class.java)
        .where(RadioStationDbData_Table.deviceId.eq(deviceId)).execute()
      true
    }
  }

  override fun getRadioStations(deviceId: String): List<RadioStationDbData> {
    return SQLite.select().from(RadioStationDbData::class.java)
      .where(RadioStationDbData_Table.deviceId.eq(deviceId)).queryList()
  }

  override fun getRadioStation(deviceId: String, stationIndex: Int): RadioStationDbData? {

    // Matches both the device id and the station index, and returns null when no row has that
    // pair.
    return SQLite.select().from(RadioStationDbData::class.java)
      .where(RadioStationDbData_Table.deviceId.eq(deviceId),
        RadioStationDbData_Table.stationIndex.eq(stationIndex)).querySingle()
  }

  override fun getRadioStationsByFrequency(deviceId: String, frequency: Int): List<RadioStationDbData> {
    // The result is a list, empty when no station of the device has this frequency.
    return SQLite.select().from(RadioStationDbData::class.java)
      .where(RadioStationDbData_Table.deviceId.eq(deviceId),
        RadioStationDbData_Table.frequency.eq(frequency)).queryList()
  }
}
