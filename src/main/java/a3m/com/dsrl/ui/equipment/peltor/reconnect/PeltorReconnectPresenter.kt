/*
 * Handles reconnecting for the wake screen. When the base class signals that the connection is
 * being observed, it asks the connector to connect the equipment, and it closes the view once the
 * state reaches READY. DISCONNECTED is only logged, so the screen stays open and waiting. Cancel
 * closes the view right away.
 */
package a3m.com.dsrl.ui.equipment.peltor.reconnect

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import android.util.Log
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PeltorReconnectPresenter @Inject constructor()
    : BLEConnectablePresenter<IPeltorRepository, PeltorReconnectContract.View>(), PeltorReconnectContract.Presenter {
    companion object {
        private const val TAG = "PeltorReconnect"
    }
    override fun onConnectionObserved() {
        // Nothing is connected until isEquipmentInit is set.
        if (!isEquipmentInit) return
        bleConnectorUC.connect(equipment)
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        // State changes that arrive after the view detaches are ignored.
        if (view == null)
            return

        Log.i(TAG, "onConnectionStateChanged:${connectionState}")
        when (connectionState) {
            BLEConnectionState.READY -> {
                view?.close()

            }
            BLEConnectionState.DISCONNECTED -> {
                Log.i(TAG, "connection still suspended:")
            }
            else -> {}
        }
    }

    private val subscription = CompositeDisposable()


    override fun onCancelClicked() {
        view?.close()
    }

    override fun detachView(view: PeltorReconnectContract.View) {
        super.detachView(view)
        // Once disposed, a CompositeDisposable also disposes anything added to it later.
        subscription.dispose()
    }

}
