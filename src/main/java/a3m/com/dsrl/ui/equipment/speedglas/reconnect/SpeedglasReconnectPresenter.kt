/*
 * Drives the reconnect screen. It tries a BLE connection on every equipment update and closes the
 * view once the connection state is READY. Cancel also closes the view. If a secure-connection
 * failure was flagged and equipment is initialised, cancel first resets the secure reconnection
 * flow for that equipment id.
 */
package a3m.com.dsrl.ui.equipment.speedglas.reconnect

import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import javax.inject.Inject

class SpeedglasReconnectPresenter @Inject constructor() : BLEConnectablePresenter<ISpeedglasRepository, SpeedglasReconnectContract.View>(), SpeedglasReconnectContract.Presenter {
    companion object {
        private const val TAG = "SpeedglasReconnect"
    }

    /**
     * Set by the fragment before the notice dialog is shown; read only when cancel is pressed.
     */
    private var secureConnectionFailed: Boolean = false

    override fun setSecureConnactionFailed(secureFailed: Boolean) {
        this.secureConnectionFailed = secureFailed
    }

    /**
     * Each update starts a connect attempt through the inherited connector.
     */
    public override fun onEquipmentUpdated(e: Equipment) {
        tryToConnect(e)
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        L.i("State changed to: $connectionState, view is $view")

        // Any state other than READY leaves the screen open.
        when (bleConnectionState) {
            BLEConnectionState.READY -> view?.close()
            else -> {}
        }
    }

    private fun tryToConnect(e: Equipment) {
        bleConnectorUC.connect(e, true)
    }

    override fun onCancelClicked() {
        // The isEquipmentInit check comes before equipment.id is read, so the id is used only once
        // equipment is initialised.
        if (secureConnectionFailed && isEquipmentInit) {
            SpeedglasSecureConnectionService.resetReconnectionFlow(equipment.id)
        }
        view?.close()
    }
}
