/*
 * Declares the contract for creating a Speedglas service event. The view shows progress and a
 * disconnected-helmet dialog, and the presenter loads a device and saves an event at a given time.
 */
package a3m.com.dsrl.ui.equipment.speedglas.createevent

import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SpeedglasCreateEventContract {

    interface View : IBLEConnectableBannerView{
        fun showProgress()
        fun hideProgress()

        fun close()
        fun setEquipmentInfo(type: EquipmentType)

        fun showHelmetDisconnectedDialog()

    }

    interface Presenter : IBasePresenter<View>{
        fun setContent(deviceId: String)
        /**
         * timeInSec is a Unix time in seconds, as the fragment computes it from epoch
         * milliseconds.
         */
        fun onSaveEventClicked(eventType: SpeedglasServiceEvent, timeInSec: Int)
    }

}
