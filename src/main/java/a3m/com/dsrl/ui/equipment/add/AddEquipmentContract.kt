/*
 * This contract links the add-equipment screen with its presenter. The presenter is an
 * IBasePresenter of the view type. It receives the chosen device, user input and button actions
 * through its methods. It sends data back through the view's setters, progress toggles and close
 * methods. Name and location reach the view as nullable StringBuilders but reach the presenter as
 * Strings.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem

import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface AddEquipmentContract {

    interface IAddEquipmentView {
        fun setEquipmentData(deviceName: String?, equipmentTypeNameId: Int, model: String?, serial: String?, equipmentIconAsset: Int)

        fun showFirstSetupFields()

        /**
         * Told whether nobody is logged in; a guest then gets the first-setup (registration)
         * fields.
         */
        fun showIsGuestHint(isGuest: Boolean) {
            // The default does nothing when a user is logged in. An implementation that overrides
            // this method must call showFirstSetupFields itself if guests should still see the
            // registration fields.
            if (isGuest) {
                showFirstSetupFields()
            }
        }

        fun setDsrlOptions()
        fun setPeltorOptions()
        fun setSpeedglasOptions(equipmentType: EquipmentType)

        fun setName(name: StringBuilder?)
        fun setNameEnabled(enabled: Boolean)
        fun setLocation(location: StringBuilder?)
        fun setLocationEnabled(enabled: Boolean)
        fun setSerialNumber(serial: String?)
        fun setBatteryType(batteryType: BatteryType)
        fun setSaveButtonEnabled(enabled: Boolean)

        fun closeOnSave()
        fun closeScreen()
        fun closeWithError(stringId: Int, message: String?)
        fun showProgressDialog()
        fun hideProgressDialog()

        fun setProgressNameVisible(visible: Boolean)
        fun setProgressLocationVisible(visible: Boolean)
        fun setProgressIdentifierVisible(visible: Boolean)
        fun setProgressPeltorVisible(visible: Boolean)
    }

    /**
     * setBatteryType accepts null here, but the view's setBatteryType needs a non-null type.
     */
    interface IAddEquipmentPresenter : IBasePresenter<IAddEquipmentView> {
        fun setFoundDevice(foundDevice: FoundDeviceItem, type: EquipmentType)
        fun save()
        fun setGuestDataAndSave(email: String?, company: String?, country: String?, isOnline: Boolean)
        fun toggleHygieneReminder(activateReminder: Boolean, startDate: Long, interval: Long)
        fun cancelAdding()
        fun setBatteryType(type: BatteryType?)
        fun onUserPermissionSet(sharingDataEnabled: Boolean)
        fun setName(name: String?)
        fun setLocation(location: String?)
    }
}
