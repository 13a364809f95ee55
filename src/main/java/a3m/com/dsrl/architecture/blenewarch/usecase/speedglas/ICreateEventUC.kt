/*
 * Contract for saving a Speedglas service event of a given type and time for a device, emitting
 * the created SpeedglasEventModel.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas

import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import a3m.com.dsrl.db.model.SpeedglasEventModel

import io.reactivex.Observable

interface ICreateEventUC {
    fun save(deviceId: String, eventType: SpeedglasServiceEvent, time: Int) : Observable<SpeedglasEventModel>
}
