/*
 * Declares the contract between a Peltor settings screen and its presenter. The presenter takes
 * user actions: power-off mode, renaming, hygiene reminder, battery type, factory reset,
 * forgetting the device and syncing. It answers through view methods for equipment info, reminder
 * state, reset completion, the not-connected dialog and the current power-off mode.
 */
package a3m.com.dsrl.ui.equipment.peltor.settings

import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import com.quaranix.csce.core.architecture.presenter.IViewUtility

interface PeltorSettingsContract {

    interface View : IBLEConnectableBannerView, IViewUtility {

        /**
         * Redeclared only to forward to the inherited default, so implementers keep the banner
         * behaviour unchanged.
         */
        override fun updateBannerState(connectionState: BLEConnectionState){
            super.updateBannerState(connectionState)
        }

        fun setEquipmentInfo(equipment: Equipment)

        fun updateHygieneReminderOption(isEnabled: Boolean)

        fun showFactoryResetCompleted()

        fun showNotConnectedDialog()

        fun hideNotConnectedDialog()

        fun onAutoPowerOffModeGet(mode: AutoPowerOffMode)
    }

    interface Presenter : IBasePresenter<View> {

        fun setContent(deviceId: String)

        fun setAutoPowerOffMode(powerOffMode: AutoPowerOffMode)

        fun setDeviceName(newDeviceName: String)

        fun toggleHygieneReminder(activate: Boolean, startDate: Long, interval: Long)

        fun resetToFactoryDefaults()

        fun forgetEquipment()

        fun saveBatteryType(batteryType: BatteryType)

        fun syncEquipmentInfo()
    }
}
