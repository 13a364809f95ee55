/*
 * Writes the current time to a DSRL device when its stored last sync is at least 24 hours old,
 * then emits the time used. syncTime defers the work, so every subscription runs the synchronized
 * check, which rejects a second concurrent sync for the same deviceId through processingSet. The
 * equipment record comes from equipmentRepository, and the write goes through the DSRL repository
 * from RepositoryManager.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.dsrl

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager

import android.util.Log

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository

import io.reactivex.Observable

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

class DSRLSyncTimeUC @Inject constructor() : IDSRLSyncTimeUC {

    @Inject lateinit var equipmentRepository: IEquipmentRepository

    /**
     * Used as a set of in-flight device ids: key and value are both the deviceId, so the value
     * lookup done by contains matches by id.
     */
    private val processingSet = ConcurrentHashMap<String, String>()
    override fun syncTime(deviceId: String): Observable<Long> {
        return Observable.defer { syncTimeOnSubscribe(deviceId) }
    }

    /**
     * Synchronized so the check and the insert into processingSet act as one step for concurrent
     * subscribers.
     */
    @Synchronized
    private fun syncTimeOnSubscribe(deviceId: String): Observable<Long> {
        if (processingSet.contains(deviceId)) {
            return Observable.error(Throwable("sync time already in process for:" + deviceId))
        }
        // The device is marked busy at subscribe time and cleared when the stream terminates or is disposed.
        processingSet[deviceId] = deviceId
        // Captured once so the age check, the written seconds value and the emitted result share
        // one instant.
        val newTime = System.currentTimeMillis()
        return equipmentRepository
            .getEquipment(deviceId)
                .flatMap { result ->
                    if (result is Optional.Value) {
                        // Integer division truncates to whole hours: a gap of 90,000,000 ms gives
                        // 25 and writes, while 86,399,999 ms gives 23 and errors. The written
                        // value is epoch seconds cut to Int.
                        val equipment = result.value
                        // only write the time when the last sync is at least 24 hours old
                        if (((newTime - equipment.lastTimeSync) / 1000L / 60L / 60L >= 24)) {
                            (RepositoryManager.getRepository(deviceId, EquipmentType.DSRL) as IDSRLRepository)
                                .writeCurrentTimeOfDay((newTime / 1000L).toInt())
                        } else {
                            Observable.error(Throwable("equipment does not exist"))
                        }
                    } else {
                        // No stored equipment: the stream completes without writing or emitting.
                        Observable.empty()
                    }
                }
            .flatMap { Observable.just(newTime) }
            .doFinally {
                Log.i(TAG, "clear for:" + deviceId)
                processingSet.remove(deviceId)
            }
    }

    companion object {
        private const val TAG = "DSRLSyncTimeUC"
    }
}
