/*
 * Contract for storing radio stations per device. Single and bulk writes return nothing, while
 * deleting all stations for one MAC address returns an Observable of Boolean. Lookups go by device
 * id, by station index or by frequency.
 */
package a3m.com.dsrl.architecture.datasource

import a3m.com.dsrl.db.model.RadioStationDbData
import io.reactivex.Observable

interface IPeltorDataSource {
    fun insertRadioStation(station: RadioStationDbData)
    fun deleteRadioStation(station: RadioStationDbData)
    fun deleteAllRadioStations(macAddress: String): Observable<Boolean>
    fun updateRadioStations(stations: List<RadioStationDbData>)
    fun updateRadioStation(station: RadioStationDbData)
    fun getRadioStations(deviceId: String): List<RadioStationDbData>
    fun getRadioStation(deviceId: String, stationIndex: Int): RadioStationDbData?
    fun getRadioStationsByFrequency(deviceId: String, frequency: Int): List<RadioStationDbData>
}
