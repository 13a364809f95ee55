/*
 * Opens the detail screen that matches a tapped equipment's type and shows the firmware-update
 * dialogs the presenter asks for. It is the concrete equipment list, and its presenter is injected
 * into a nullable field. Two dialog fields keep the last progress and completion dialogs so that
 * later calls can skip a duplicate or dismiss the one on screen. newInstance puts a non-empty
 * device id into the arguments under "auto_redirect_id".
 */
package a3m.com.dsrl.ui.equipment

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeActivity
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity
import a3m.com.dsrl.ui.main.MainScreenContract
import a3m.com.dsrl.utils.EquipmentTypeHelper

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.TextUtils

import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.GroupType

import javax.inject.Inject

class EquipmentsFragment : BaseEquipmentsFragment() {

    @Inject
    @JvmField var presenter: MainScreenContract.Presenter? = null

    /**
     * The `!!` throws if this is called before injection has filled the field.
     */
    override fun getPresenter(): MainScreenContract.Presenter = presenter!!

    /**
     * Holds the last progress dialog shown, so a repeat show is skipped while it is visible and
     * hide can dismiss it.
     */
    private var updateFirmwareProgress: AlertDialog? = null
    private var completeUpdateFirmware: AlertDialog? = null

    override fun startAddEquipmentFlow() {
        // The transition is set after the start call so that the new screen slides in from the
        // right while the current one fades out.
        SelectTypeActivity.start(requireActivity(), GroupType.ROOT)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
    }

    override fun openEquipmentScreen(equipment: Equipment) {
        equipment.run {
            // The type string is mapped to an enum value. A type with no branch below falls into
            // the empty else, so tapping it opens nothing.
            val equipmentType = EquipmentTypeHelper.getEquipmentType(type)
            when (equipmentType) {
                EquipmentType.DSRL -> EquipmentActivity.start(requireContext(), equipment)

                EquipmentType.SMARTHOOK -> SmartHookActivity.start(requireContext(),
                    id,
                    name)
                // Only the Peltor branch sets the slide-in transition; the other screens open with
                // the default animation.
                EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                    PeltorActivity.start(requireContext(),
                        id,
                        equipmentType)
                    requireActivity().overridePendingTransition(R.anim.slide_in_right,
                        android.R.anim.fade_out)
                }

                EquipmentType.SPEEDGLASS_G5_01_TW,
                EquipmentType.SPEEDGLASS_G5_01_VC,
                EquipmentType.SPEEDGLASS_G5_02 -> SpeedglasActivity.start(requireContext(),
                    id,
                    equipmentType)
                else -> {
                }
            }
        }
    }

    /**
     * In forced mode the Cancel button is left out, so the only button offered is the one that
     * confirms the update.
     */
    override fun showConfirmUpdateFirmwareDialog(forcedMode: Boolean) {
        AlertDialog.Builder(requireContext())
            .apply {
                setTitle(R.string.firmware_update_title)
                setMessage(R.string.firmware_update_confirmation_description)
                setPositiveButton(R.string.settings_update_action) { _, _ ->
                    getPresenter().onUpdateFirmwareConfirmed()
                }
                if (!forcedMode) {
                    setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                show()
            }
    }

    /**
     * Returns early while an earlier progress dialog is still showing, so repeated calls do not
     * stack dialogs. The title is the update title plus " :id".
     */
    override fun showUpdateFirmwareProgressDialog(id: String) {
        updateFirmwareProgress?.let { progress ->
            if (progress.isShowing) {
                return@showUpdateFirmwareProgressDialog
            }
        }
        AlertDialog.Builder(requireContext()).apply {
            setTitle("${getString(R.string.firmware_update_title)} :$id")
            setView(layoutInflater.inflate(R.layout.dialog_progress, null))
            // The user can cancel it. The field then still points to a closed dialog, and since
            // isShowing is false the next call builds a new one.
            setCancelable(true)
            updateFirmwareProgress = show()
        }
    }

    override fun hideUpdateFirmwareProgressDialog() {
        updateFirmwareProgress?.let { progress ->
            if (progress.isShowing) {
                updateFirmwareProgress!!.dismiss()
            }
        }
    }


    override fun hideUpdateCompleteDialog() {
        completeUpdateFirmware?.let { progress ->
            if (progress.isShowing) {
                completeUpdateFirmware!!.dismiss()
            }
        }
    }

    /**
     * Any completion dialog still on screen is dismissed before the new one replaces it, so only
     * one is visible at a time.
     */
    override fun showUpdateCompletedDialog(description: String) {
        completeUpdateFirmware?.let { progress ->
            if (progress.isShowing) {
                completeUpdateFirmware!!.dismiss()
            }
        }
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.firmware_update_title)
            setMessage(description)
            setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                dialog.dismiss()
            }
            completeUpdateFirmware = show()
        }
    }

    companion object {
        /**
         * A null or empty id leaves the arguments unset.
         */
        fun newInstance(selectedDeviceID: String?): BaseEquipmentsFragment {
            return EquipmentsFragment().apply {
                if (!TextUtils.isEmpty(selectedDeviceID)) {
                    val bundle = Bundle()
                    bundle.putString("auto_redirect_id", selectedDeviceID)
                    arguments = bundle
                }
            }
        }
    }
}
