/*
 * Returns a Speedglas device's event list: when the BLE link is READY it reads events over BLE,
 * otherwise it emits what the repository's events stream holds, mapping an empty Optional to an
 * empty list. The BLE path requests event cells one by one on a timer, collects the answers in one
 * list and emits that list once when done. A cached, shared observable plus the volatile inProcess
 * flag let a call made during a running sync join it instead of starting another.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.db.model.SpeedglasEventModel
import android.util.Log
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SyncServiceEventsUC @Inject constructor(): ISyncServiceEventsUC {

    companion object {
        private const val TAG = "SyncServiceEvents"
    }

    /**
     * Set when the request chain is subscribed and cleared on error or completion; proceedBle
     * reads it to decide whether the cached stream can be reused.
     */
    @Volatile
    private var inProcess = false
    private var observable : Observable<List<SpeedglasEventModel>>? = null

    override fun sync(deviceId: String): Observable<List<SpeedglasEventModel>> {
        val repo = RepositoryManager.getRepository( deviceId, EquipmentType.SPEEDGLASS_G5_01_TW) as ISpeedglasRepository
        return if (repo.connectionManager.connectionState == BLEConnectionState.READY)
            proceedBle(deviceId)
        else repo.events.flatMap { opt ->
            if (opt is Optional.Value) {
                Observable.just(opt.value as List<SpeedglasEventModel>)
            }
            else Observable.just(ArrayList<SpeedglasEventModel>())
        }
    }

    // Shares the running BLE sync while one is in progress; otherwise starts a new one.
    private fun proceedBle(deviceId: String): Observable<List<SpeedglasEventModel>> {
        // inProcess only turns true once the cached stream is subscribed, so a new stream is built
        // when none exists or the last one has finished or failed.
        if (observable == null || !inProcess) {
            // autoConnect starts the source on the first subscriber and multicasts to later ones,
            // who receive the single final list if they join before it is emitted.
            observable = createSyncServiceEventsObservable(deviceId).publish().autoConnect()
        }
        return observable as Observable<List<SpeedglasEventModel>>
    }

    private fun createSyncServiceEventsObservable(deviceId: String): Observable<List<SpeedglasEventModel>> {
        val result = ArrayList<SpeedglasEventModel>()
        val repo = RepositoryManager.getRepository( deviceId, EquipmentType.SPEEDGLASS_G5_01_TW) as ISpeedglasRepository
        return Observable.unsafeCreate(ObservableSource<List<SpeedglasEventModel>> {
            // take(50L) gives ticks 0 to 49, so cells 2 through 51 are requested, one every 50 ms;
            // timeout fails the sync if no item arrives for 10 s.
            subscriber: Observer<in List<SpeedglasEventModel>> ->  Observable.interval(50L, TimeUnit.MILLISECONDS)
                .take(50L)
                // event cells are requested starting at cell 2
                .flatMap {index -> repo.requestEvent(index.toInt() + 2) }
                .timeout(10L, TimeUnit.SECONDS)
                .doOnSubscribe { inProcess = true }
                .subscribe(Consumer { opt ->
                    if (opt is Optional.Value) {
                        Log.i(TAG, "requested model:" + opt.value)
                        // Empty answers are skipped, so the list can hold fewer than 50 events, in
                        // arrival order.
                        result.add(opt.value)
                    }}, Consumer { error->
                    Log.e(TAG, "error:$error", error)
                    // Clearing the flag before forwarding the error lets the next sync call build
                    // a fresh stream.
                    inProcess = false
                    subscriber.onError(error)
                }, Action {
                    Log.i(TAG, "requested models size:" + result.size)
                    // The whole accumulated list goes out as one item, then the stream completes.
                    subscriber.onNext(result)
                    subscriber.onComplete()
                    inProcess = false
                })
        })
    }

}
