/*
 * Drives the Speedglas settings screen on top of BLEConnectablePresenter. It forwards equipment
 * and connection-state updates to the view while one is attached. A rename changes the held
 * equipment and saves it through the repository. A forget releases the auto-connection monitor,
 * deletes the equipment and closes the screen on success. Both jobs are added to the shared
 * subscriptions, and their errors are only logged.
 */
package a3m.com.dsrl.ui.equipment.speedglas.settings

import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import android.util.Log
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SpeedglasSettingsPresenter @Inject constructor() : BLEConnectablePresenter<ISpeedglasRepository, SpeedglasSettingsContract.View>(), SpeedglasSettingsContract.Presenter {

    @Inject
    lateinit var equipmentDeleter: IDeleteEquipmentUC

    /**
     * With no view attached, the update is dropped.
     */
    override fun onEquipmentUpdated(e: Equipment) {
        view?.setEquipment(e)
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        view?.updateBannerState(connectionState)
    }

    override fun onEquipmentNameChange(name: String) {
        val equipment = this.equipment
        // The held equipment object is changed in place before the save, so a failed save still
        // leaves the new name in memory.
        equipment.nameUserDefined = name

        RxUtil.subscribeIoMain(subscriptions,
            equipmentRepository.updateEquipment(equipment),
            Consumer {  /*  No-Op */ },
            Consumer { e -> Log.e(TAG, "setEquipmentName: ${e.message}") }
        )
    }

    override fun onForgetDevice() {
        val equipment = this.equipment
        // Auto-connection monitoring for this equipment is released before the delete is
        // subscribed.
        bleConnectorUC.releaseAutoConnectionMonitor(equipment)

        RxUtil.subscribeIoMainCompletable(subscriptions,
            equipmentDeleter.deleteEquipment(equipment),
            Action { view?.close() },
            Consumer { e -> Log.e(TAG, "delete Speedglas: ${e.message}") })
    }


    private companion object {
        const val TAG = "SpeedglasSettings"
    }
}
