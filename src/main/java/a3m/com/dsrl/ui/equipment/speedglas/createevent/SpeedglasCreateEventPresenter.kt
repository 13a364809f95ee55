/*
 * Backs the Speedglas create-event screen by mirroring the BLE connection state into the view's
 * banner and saving the chosen event through the injected use case, but only while the connection
 * is READY. A save shows progress, runs through RxUtil.subscribeIoMain on the presenter's
 * subscriptions, and closes the screen only on success.
 */
package a3m.com.dsrl.ui.equipment.speedglas.createevent

import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ICreateEventUC
import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import a3m.com.dsrl.db.model.SpeedglasEventModel
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter

import android.util.Log

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.functions.Consumer

import javax.inject.Inject

class SpeedglasCreateEventPresenter @Inject constructor() :
    BLEConnectablePresenter<ISpeedglasRepository, SpeedglasCreateEventContract.View>(),
    SpeedglasCreateEventContract.Presenter {

    /**
     * Set by field injection after construction; saveEventType reads it, so it must be injected
     * before any save or the lateinit access throws.
     */
    @Inject
    lateinit var eventSaver: ICreateEventUC

    override fun onEquipmentUpdated(e: Equipment) {
        view?.setEquipmentInfo(equipmentType)
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        view?.updateBannerState(connectionState)
    }

    override fun onSaveEventClicked(eventType: SpeedglasServiceEvent, time: Int) {
        // Every state other than READY shows the disconnected dialog instead, and nothing is
        // queued for later.
        when (bleConnectionState) {
            BLEConnectionState.READY -> saveEventType(eventType, time)
            else -> view?.showHelmetDisconnectedDialog()
        }
    }

    private fun saveEventType(eventType: SpeedglasServiceEvent, time: Int) {
        view?.showProgress()
        // The subscription joins the shared subscriptions container, and both callbacks hide the
        // progress that was shown just above.
        RxUtil.subscribeIoMain(
            subscriptions,
            eventSaver.save(deviceId, eventType, time),
            Consumer<SpeedglasEventModel> {
                view?.hideProgress()
                // Only a successful save closes the screen.
                view?.close()
            },
            Consumer<Throwable> { e ->
                Log.e(TAG, "onSaveEventClicked: " + e.message, e)
                // On failure the screen stays open with the same selection so the user can save
                // again; the error is only logged.
                view?.hideProgress()
            })
    }

    companion object {
        private const val TAG = "SpeedglasCreateEvent"
    }
}
