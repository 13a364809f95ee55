/*
 * Once it is known whether the found device is owned equipment, this consumer fills the
 * add-equipment view with that device's name, type, model, serial and icon.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import a3m.com.dsrl.utils.EquipmentTypeHelper

import io.reactivex.functions.Consumer

private class SetFoundDeviceConsumer (private val view: AddEquipmentContract.IAddEquipmentView?,
                                      private val presenter: AddEquipmentPresenter,
                                      private val foundDevice: FoundDeviceItem)
    : Consumer<Boolean> {
    override fun accept(isOwnedEquipment: Boolean) {
        // If the view is null, the result is ignored.
        view?.let {
            // Only owned equipment gets the first-setup fields, while location is disabled in both
            // cases.
            if (isOwnedEquipment)
                it.showFirstSetupFields()
            it.setLocationEnabled(false)
            // The presenter's equipmentType and equipmentToAdd must already be set, or the
            // non-null assertions throw.
            it.setEquipmentData(foundDevice.name,
                    presenter.equipmentType!!.displayNameResId,
                    presenter.equipmentToAdd!!.model,
                    presenter.equipmentToAdd!!.serial,
                    EquipmentTypeHelper.getEquipmentIconAsset(presenter.equipmentType!!)
            )
        }
    }
}
