/*
 * Contract for syncing a device's Speedglas service events, emitting them as a list.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas

import a3m.com.dsrl.db.model.SpeedglasEventModel

import io.reactivex.Observable

interface ISyncServiceEventsUC {
    fun sync(deviceId: String) : Observable<List<SpeedglasEventModel>>
}
