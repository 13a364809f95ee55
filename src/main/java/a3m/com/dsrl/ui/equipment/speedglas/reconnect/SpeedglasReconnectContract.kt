/*
 * Defines the reconnect screen's view and presenter: the view can only be closed, and the
 * presenter takes the device id, failure flag and cancel.
 */
package a3m.com.dsrl.ui.equipment.speedglas.reconnect

import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SpeedglasReconnectContract {
    interface View {
        fun close()
    }

    interface Presenter : IBasePresenter<View> {
        fun setContent(id: String)
        fun setSecureConnactionFailed(secureFailed: Boolean)
        fun onCancelClicked()
    }
}
