/*
 * Picks a storage cell for a new Speedglas service event and asks the device's repository to
 * create it. save reads all stored events and derives a cell number from them, using 2 when none
 * are returned. It then builds the model and emits whatever the create request emits.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import a3m.com.dsrl.db.model.SpeedglasEventModel

import android.util.Log

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional

import io.reactivex.Observable

import javax.inject.Inject

class CreateEventUC @Inject constructor() : ICreateEventUC {
    companion object {
        private const val TAG = "SaveEventUC"
    }

    override fun save(deviceId: String, eventType: SpeedglasServiceEvent, time: Int)
            : Observable<SpeedglasEventModel> {
        // The !! throws when no repository is registered for this device id, and the cast throws
        // if the repository is not an ISpeedglasRepository.
        val repositoryObject = RepositoryManager.getRepository(deviceId, EquipmentType.SPEEDGLASS_G5_01_TW)!!
        val repository = repositoryObject as ISpeedglasRepository

        return repository.getAllEvents()
            .flatMap {
                if (it is Optional.Value) {
                    Observable.just(calcCellNumber(it.value))
                } else {
                    val NUMBER = 2     //default when no events are available
                    (Observable.just(NUMBER))
                }
            }
            .flatMap {
                val model = SpeedglasEventModel(deviceId, eventType, time, it)
                repository.requestCreateServiceEvent(model)
            }
    }


    /**
     * Returns the lowest-numbered cell with timestamp 0, otherwise the lowest cell number, and 2
     * for an empty list. For example, cells 4 (time 10), 2 (time 0) and 3 (time 0) give 2, and
     * filled cells 5 and 3 give 3.
     */
    private fun calcCellNumber(models: MutableList<SpeedglasEventModel>): Int {
        val EMPTY_QUEUE = 2
        var cellNumber = EMPTY_QUEUE
        if (models.size > 0) {
            if (models.size > 1) {
                // Sorts the caller's list in place, so any stops at the lowest-numbered empty
                // cell.
                models.sortBy { it.cellNumber }
            }

            val hasEmptyCell = models
                .any { // take the first cell (by cell number) with 0 time
                    val isEmpty = it.timestamp == 0
                    if (isEmpty) {
                        cellNumber = it.cellNumber
                    }
                    isEmpty
                }

            if (!hasEmptyCell) { // all is filled up
                cellNumber = models[0].cellNumber
            }
        }
        Log.i(TAG, "calc number: $cellNumber")
        return cellNumber
    }
}
