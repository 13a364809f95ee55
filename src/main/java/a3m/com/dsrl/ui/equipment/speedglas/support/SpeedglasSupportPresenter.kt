/*
 * Presents the Speedglas support screen by passing each BLE connection state change reported to
 * the base BLE presenter on to the attached view's banner.
 */
package a3m.com.dsrl.ui.equipment.speedglas.support

import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import javax.inject.Inject

class SpeedglasSupportPresenter @Inject constructor() :
        BLEConnectablePresenter<ISpeedglasRepository, SpeedglasSupportContract.View>()
        , SpeedglasSupportContract.Presenter {

    companion object {
        private const val TAG = "SpeedglasSupport"
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        // The view is null while no view is attached, so state changes arriving then are dropped.
        view?.updateBannerState(connectionState)
    }

}
