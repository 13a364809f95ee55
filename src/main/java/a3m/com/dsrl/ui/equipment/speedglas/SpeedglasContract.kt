/*
 * Declares the screen's two roles: the presenter takes a device id, and the view can be told to
 * close.
 */
package a3m.com.dsrl.ui.equipment.speedglas

import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SpeedglasContract {
    interface View {
         fun close()
    }

    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String)
    }
}
