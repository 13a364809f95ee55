/*
 * Defines the Speedglas settings screen's view, which shows the connection banner, displays
 * equipment and can close itself, and its presenter, which loads by device id and handles renaming
 * and forgetting.
 */
package a3m.com.dsrl.ui.equipment.speedglas.settings

import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

/**
 * Contract between the Speedglas settings screen and its presenter.
 */
interface SpeedglasSettingsContract {
    interface View : IBLEConnectableBannerView {
        fun close()
        fun setEquipment(equipment: Equipment)
    }

    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String)
        fun onEquipmentNameChange(name: String)
        fun onForgetDevice()
    }
}
