/*
 * Deletes a saved piece of equipment and clears the stored data and per-device state kept for it.
 * deleteEquipment picks one of four private chains by the equipment's type. Each chain first
 * deletes the equipment record, then clears type-specific data, and in its last step removes the
 * per-id repository from RepositoryManager. Steps are joined with andThen, so each runs only after
 * the previous one completes, and an error skips everything after it.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService
import a3m.com.dsrl.db.accessors.SyncRepository
import a3m.com.dsrl.utils.EquipmentTypeHelper

import android.util.Log

import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.EquipmentType.*
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.state.StatesObservable

import io.reactivex.Completable

import javax.inject.Inject

class DeleteEquipmentUC @Inject constructor() : IDeleteEquipmentUC {

    /**
     * These fields are injected after construction; calling deleteEquipment before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var statesObservable: StatesObservable
    @Inject lateinit var bleConnectorUC: IBleConnectorUC
    @Inject lateinit var equipmentRepository: IEquipmentRepository
    @Inject lateinit var syncRepository: SyncRepository
    @Inject lateinit var equipmentsUC : IEquipmentsUC

    /**
     * The chain's steps run only on subscribe, but the repository lookup and cast inside each
     * helper run during this call.
     */
    override fun deleteEquipment(e: Equipment): Completable {
        // An unknown type yields an error Completable instead of throwing, so the caller sees the
        // failure on subscribe.
        return when (EquipmentTypeHelper.getEquipmentType(e.type)) {
            DSRL -> deleteDSRL(e)
            SPEEDGLASS_G5_01_VC, SPEEDGLASS_G5_02, SPEEDGLASS_G5_01_TW -> deleteSpeedglas(e)
            PELTOR_HELMET, PELTOR -> deletePeltor(e)
            SMARTHOOK -> deleteSmartHook(e)
            else ->  Completable.error(Throwable("type does not exist ${e.type}"))
        }
    }

    private fun deleteDSRL(e: Equipment) : Completable {
        Log.i(TAG, "trying to delete DSRL:${e.id}")
        // The 'as' cast throws ClassCastException if the repository registered for this id is not
        // an IDSRLRepository.
        val dsrlRepository = RepositoryManager.getRepository(e.id, DSRL) as IDSRLRepository
        // The repository is removed from RepositoryManager last, so that happens only after sync
        // info, logs and company detachment all completed.
        return Completable.fromObservable(this.equipmentRepository.deleteEquipment(e))
            .andThen(this.syncRepository.clearSyncInfoForEquipment(e.id))
            .andThen(dsrlRepository . deleteAllLogs())
            .andThen(Completable.fromObservable(equipmentsUC.detachEquipmentFromActiveCompany(e.id)))
            .andThen(Completable.fromAction { RepositoryManager.deleteRepository(e.id) })
            .doOnComplete { Log.i(TAG, "deleted DSRL:${e.id}") }
    }

    private fun deleteSpeedglas(e: Equipment) : Completable {
        Log.i(TAG, "trying to delete SPEEDGLAS:${e.id}")
        // All three Speedglas variants look up the repository with the same type.
        val speedglasRepository = RepositoryManager.getRepository(e.id, EquipmentType.SPEEDGLASS_G5_01_TW) as ISpeedglasRepository
        // The Bluetooth disconnect runs after the record is deleted and before presets, usage data
        // and events are cleared; fromCallable ignores its return value.
        return Completable.fromObservable(this.equipmentRepository.deleteEquipment(e))
            .andThen(Completable.fromCallable { this.bleConnectorUC.disconnect(e) })
            .andThen(Completable.fromObservable( speedglasRepository.deleteAllPresets()))
            .andThen(Completable.fromObservable(speedglasRepository.deleteAllUsageData()))
            .andThen(Completable.fromObservable(speedglasRepository.deleteAllEvents()))
            .andThen(Completable.fromAction { SpeedglasSecureConnectionService.stopMonitoring(e.id) })
            .andThen(Completable.fromAction { RepositoryManager.deleteRepository(e.id) })
    }

    private fun deletePeltor(e: Equipment) : Completable {
        Log.i(TAG, "Trying to delete PELTOR: ${e.id}" )
        // Both Peltor types share this lookup under PELTOR.
        val peltorRepository = RepositoryManager.getRepository(e.id, PELTOR)  as IPeltorRepository
        return Completable.fromObservable(this.equipmentRepository.deleteEquipment(e))
            .andThen(Completable.fromCallable { this.bleConnectorUC.disconnect(e) })
            .andThen(Completable.fromObservable(peltorRepository.removeBond()))
            .andThen(Completable.fromObservable(peltorRepository.deleteAllRadioStations()))
            .andThen(Completable.fromAction {
                // The kit hygiene state and the repository are cleared in one step, only after the
                // bond and radio stations were removed.
                this.statesObservable.deleteKitHygieneState(e.id)
                RepositoryManager.deleteRepository(e.id) })
    }

    private fun deleteSmartHook(e: Equipment) : Completable {
        val repository = RepositoryManager.getRepository(e.id, EquipmentType.SMARTHOOK) as ISHRepository
        // The service state is removed in the same final step as the repository, only after the
        // equipment and its events were deleted.
        return Completable.fromObservable(this.equipmentRepository.deleteEquipment(e))
            .andThen(Completable.fromObservable(repository.deleteAllEvents()))
            .andThen(Completable.fromAction {
                // SmartHookService state is cleared only once both deletions have completed.
                SmartHookService.delete(e.id)
                RepositoryManager.deleteRepository(e.id)})
    }

    companion object {
        /**
         * Log tag for the start and end messages.
         */
        private const val TAG = "DeleteEquipmentUC"
    }
}
