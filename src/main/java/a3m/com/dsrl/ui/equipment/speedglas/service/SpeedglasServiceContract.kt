/*
 * Pairs a presenter with a view for the Speedglas service event list. The presenter takes delete
 * and add actions and a device id from the view. It answers through the view's progress, data,
 * navigation, close, equipment-info, disconnect-dialog and upload-error calls.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service

import a3m.com.dsrl.db.model.SpeedglasEventModel
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import java.util.ArrayList

interface SpeedglasServiceContract {

    interface Presenter : IBasePresenter<View> {
        fun onDeleteEventClicked(item: SpeedglasEventModel)
        fun onAddEventClicked()
        /**
         * Receives the device id whose events the presenter should load.
         */
        fun setContent(deviceId: String)
    }

    interface View : IBLEConnectableBannerView {

        fun showProgress()

        fun hideProgress()

        fun setData(items: ArrayList<SpeedglasEventModel>)

        fun navigateToSelectEventTypeScreen()

        fun close()

        fun showHelmetDisconnectedDialog()

        /**
         * Supplies the equipment type that the view needs before it can navigate or reconnect.
         */
        fun setEquipmentInfo(type: EquipmentType)

        fun uploadingError()
    }
}
