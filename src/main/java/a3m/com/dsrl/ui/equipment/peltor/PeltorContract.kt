/*
 * Defines the two sides of the Peltor screen: the view shows alert banners, and the presenter
 * loads the device, resets the hygiene timer and tracks the alerts list.
 */
package a3m.com.dsrl.ui.equipment.peltor

import a3m.com.dsrl.architecture.model.PeltorAlert
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface PeltorContract {

    interface View {
        fun showAlerts(alerts: List<PeltorAlert>)
    }

    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String)
        fun updateFirmware()
        fun resetHygieneKitReplacementTimer()
        fun alertsFragmentShown(shown: Boolean)
    }
}
