/*
 * Presenter and view roles of the reconnect screen: the view reports cancel and the device id, and
 * the presenter can close it.
 */
package a3m.com.dsrl.ui.equipment.peltor.reconnect

import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface PeltorReconnectContract {

    interface Presenter : IBasePresenter<PeltorReconnectContract.View> {

        fun setContent(deviceId: String)
        fun onCancelClicked()

    }

    interface View {

        fun close()

    }
}
