/*
 * Declares the two sides of the equipment list screen. The presenter takes user actions such as
 * clicks, refresh, firmware update, delete confirmation and the hygiene kit timer reset. It drives
 * the view through show and hide calls for progress, dialogs, placeholders, errors and list or
 * item updates.
 */
package a3m.com.dsrl.ui.main

import android.arch.lifecycle.Lifecycle
import com.quaranix.csce.core.architecture.model.Equipment

interface MainScreenContract {
    interface View {
        fun showActiveSessionMissing()
        fun updateEquipmentStatus(item: Equipment)
        fun updateEquipmentList(items: Collection<Equipment>)
        fun hideGeneralProgress()
        fun showUpdateFirmwareProgressDialog(id: String)
        fun hideUpdateFirmwareProgressDialog()
        fun showEmptyListPlaceholder()
        fun hideEmptyListPlaceholder()
        fun showUpdateCompletedDialog(description: String)
        fun startAddEquipmentFlow()
        fun showEquipmentDetails(item: Equipment)
        fun refreshList()
        fun showError(errorMessage: String)
        fun showConfirmUpdateFirmwareDialog(forcedMode: Boolean)
        /**
         * The view answers synchronously whether BLE scanning may proceed.
         */
        fun checkPermissionsForBleScan(): Boolean
        fun hideUpdateCompleteDialog()
    }

    interface Presenter {
        /**
         * Pairs the view with a lifecycle; destroyView is the matching release.
         */
        fun takeView(view: View, lifecycle: Lifecycle)
        fun destroyView()
        fun onEquipmentClicked(model: Equipment)
        fun onAddEquipmentClicked()
        fun onEquipmentUpdateFirmware(model: Equipment)
        fun onUpdateFirmwareConfirmed()
        fun onRefresh()
        fun confirmEquipmentDelete(model: Equipment)
        fun resetHygieneKitReplacementTimer()
    }
}
