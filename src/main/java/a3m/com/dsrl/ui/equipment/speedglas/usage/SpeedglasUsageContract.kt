/*
 * Declares the Speedglas usage screen contract. The presenter receives a device id through
 * setContent and the view's click callbacks. The view takes usage counters, project name and
 * visibility, last usage text, progress state and equipment type, and can navigate to projects or
 * close.
 */
package a3m.com.dsrl.ui.equipment.speedglas.usage

import a3m.com.dsrl.db.model.SpeedglasUsageData
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SpeedglasUsageContract {
    interface View : IBLEConnectableBannerView {
        fun setProjectName(name: String?)
        /**
         * Takes an Android View visibility constant, which the fragment assigns directly to each
         * project-related view.
         */
        fun setProjectDataVisibility(visibility: Int)
        fun setData(data: SpeedglasUsageData)
        fun setLastUsageDate(message: String?)
        fun hideProgress()
        fun showProgress()
        fun setEquipmentInfo(type: EquipmentType)
        fun displayProjectsScreen()
        fun displayProjectDetailScreen(projectId: Int)
        fun close()
    }

    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String)
        fun onProjectsEditClicked()
        fun onProjectNameClicked()
        fun onStopProjectClicked()
    }
}
