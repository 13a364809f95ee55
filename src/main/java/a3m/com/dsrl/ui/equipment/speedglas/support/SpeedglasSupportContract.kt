/*
 * Pairs a view that only shows the BLE connection banner with a presenter that is given a device
 * id.
 */
package a3m.com.dsrl.ui.equipment.speedglas.support

import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SpeedglasSupportContract {

    interface View : IBLEConnectableBannerView

    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String)
    }

}
