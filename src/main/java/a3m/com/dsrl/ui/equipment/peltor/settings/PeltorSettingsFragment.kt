/*
 * Shows and edits the settings of one Bluetooth device, acting as the view side of
 * PeltorSettingsContract with an injected presenter. onViewCreated wires every widget in initUI,
 * attaches the presenter and asks it to load content for the device id from the arguments. The
 * presenter then pushes data back through setEquipmentInfo, updateHygieneReminderOption,
 * onAutoPowerOffModeGet, displayConnectionState and the progress and dialog methods, while user
 * edits are forwarded to presenter calls. The equipment field caches the last loaded record for
 * the hygiene dialog, and progressDialog is shared by the reset and forget flows and closed by
 * hideProgress.
 */
package a3m.com.dsrl.ui.equipment.peltor.settings

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import a3m.com.dsrl.architecture.model.HygieneKitInterval
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.peltor.HygieneReminderDialogUtil
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectActivity
import a3m.com.dsrl.ui.support.PagerFragment
import a3m.com.dsrl.ui.view.CustomSwitchView
import a3m.com.dsrl.ui.view.ItemSettingsOptionView
import a3m.com.dsrl.utils.AnalyticsUtils
import a3m.com.dsrl.utils.EquipmentTypeHelper
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.DropDownViewItem
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CustomDropDownView
import com.quaranix.csce.core.ui.view.SettingsItemEditableView
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_peltor_settings.view.*
import javax.inject.Inject

class PeltorSettingsFragment : Fragment(), PeltorSettingsContract.View {

    companion object {
        /**
         * Stores the id and type under the same keys that the lazy deviceId and equipmentType
         * properties read back, so the keys must stay identical in both places.
         */
        fun newInstance(deviceId: String, equipmentType: EquipmentType): PeltorSettingsFragment {
            return PeltorSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("Device_mac", deviceId)
                    putSerializable("Device_type", equipmentType)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: PeltorSettingsContract.Presenter

    /**
     * Read from the arguments on first use and cached after that; missing arguments give an empty
     * id instead of null.
     */
    private val deviceId by lazy { arguments?.getString("Device_mac") ?: "" }
    /**
     * The cast throws if the argument is missing or of another type; this property is read only
     * when onConnectClicked runs.
     */
    private val equipmentType by lazy { arguments?.getSerializable("Device_type") as EquipmentType }
    /**
     * Kept so an earlier error dialog can be dismissed before a new one is shown and when the view
     * is destroyed.
     */
    private var notConnectedDialog: AlertDialog? = null
    /**
     * Set by the confirm actions of the factory reset and forget dialogs, and dismissed only in
     * hideProgress.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Null until the presenter calls setEquipmentInfo; it is passed as-is to the hygiene
     * configuration dialog.
     */
    private var equipment: Equipment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected before super.onCreate, so it is ready by the time
        // onViewCreated uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_peltor_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and static fields are set up before the presenter is attached, so data it
        // pushes back lands on views that are already configured.
        initUI()
        presenter.attachView(this)
        presenter.setContent(deviceId)
        AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.PELTOR_SETTINGS)
    }

    private fun initUI() {
        view!!.peltorEquipmentDetailsView.setHardwareTitle(R.string.peltor_mac_address)
        view!!.peltorEquipmentDetailsView.setProductType(getString(R.string.peltor_product_type))
        // The hardware version field shows the device id, under the title resource set on the line
        // above.
        view!!.peltorEquipmentDetailsView.setHardwareVersion(deviceId)
        view!!.peltorSoundSettingsView.setListener(object : ItemSettingsOptionView.OnActionListener {
            override fun settingsClick() {
                FragmentTransactions.pushFragment(requireActivity(), PagerFragment.newInstance("", deviceId, PagerFragment.PagerType.PELTOR_SOUND), true)
                AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.PELTOR_SOUND_SETTINGS)
            }
        })

        view!!.peltorBatteryTypeView.initOptions(BatteryType.values().toList(), CustomDropDownView.OptionMode.OPTION_MODE_EDIT, object : CustomDropDownView.Callback {
            override fun selectItem(dropDownViewItem: DropDownViewItem?) {
                // initOptions was given only BatteryType values, so any item the dropdown reports
                // can be cast to that type.
                val selectedType = dropDownViewItem as BatteryType
                presenter.saveBatteryType(selectedType)
                // The label is updated right after the save request, without waiting for the
                // presenter; the auto power off label, by contrast, is only set in
                // onAutoPowerOffModeGet.
                view!!.peltorBatteryTypeView.setText(selectedType.getDisplayNameResId())
            }

        })

        view!!.peltorAutoPowerOffView.initOptions(AutoPowerOffMode.values().toList(), CustomDropDownView.OptionMode.OPTION_MODE_EDIT, object : CustomDropDownView.Callback {
            override fun selectItem(dropDownViewItem: DropDownViewItem?) {
                presenter.setAutoPowerOffMode(dropDownViewItem as AutoPowerOffMode)
            }
        })

        view!!.peltorEquipmentNameView.setOnValueSaveListener(object : SettingsItemEditableView.ValueSaveListener {
            override fun onValueSave(value: String) {
                presenter.setDeviceName(value)
            }
        })

        view!!.peltorHygieneView.setSwitchListener(object : CustomSwitchView.OnSwitchListener {
            // changeSource is ignored, so every reported switch change opens one of the hygiene
            // dialogs.
            override fun onSwitchChanged(button: CompoundButton, newValue: Boolean, changeSource: Int) {
                showHygieneReminderDialog(button, newValue)
            }
        })

        view!!.peltorFactoryResetView.setOnClickListener {
            showFactoryResetDialog()
        }
        view!!.peltorEquipmentDetailsView.setForgetButtonListener(View.OnClickListener {
            showForgetDialog()
        })
    }

    /**
     * Turning the switch on opens the configuration dialog: confirming sends the reminder time and
     * frequency and shows the chosen text, while cancelling unchecks the switch again. Turning it
     * off asks for confirmation: Yes disables the reminder, and No re-checks the switch, so after
     * a refusal the switch matches the state the user started from.
     */
    private fun showHygieneReminderDialog(button: CompoundButton, newValue: Boolean) {
        if (newValue) {
            HygieneReminderDialogUtil.showConfigDialog(requireContext(), equipment, object : HygieneReminderDialogUtil.Callback {

                override fun onConfirm(reminderTime: Long, frequency: Long, selectedFrequencyText: String) {
                    presenter.toggleHygieneReminder(true, reminderTime, frequency)
                    view!!.peltorHygieneView.setValue(selectedFrequencyText)
                }

                override fun onCancel() {
                    button.isChecked = false
                }

            })
        } else {
            DialogUtil.showDialog(
                requireActivity(),
                R.string.hygiene_state_description,
                R.string.peltor_hygiene_disable_message,
                false,
                R.string.yes,
                R.string.no,
                Runnable {
                    // Both values are -1 here and are passed only on this disable path.
                    presenter.toggleHygieneReminder(false, -1, -1)
                },
                Runnable {
                    button.isChecked = true
                }
            )
        }
    }

    override fun onDestroyView() {
        // The error dialog is dismissed before the view is torn down, and the presenter is
        // detached last.
        hideNotConnectedDialog()
        super.onDestroyView()
        presenter.detachView(this)
    }

    /**
     * Like the other presenter callbacks here, this needs the fragment's view to exist (between
     * onCreateView and onDestroyView), because every view!! access throws otherwise.
     */
    override fun setEquipmentInfo(equipment: Equipment) {
        this.equipment = equipment
        val type = EquipmentTypeHelper.getEquipmentType(equipment.type)
        view!!.peltorEquipmentDetailsView.setProductIcon(EquipmentTypeHelper.getEquipmentIconAsset(type))
        view!!.peltorEquipmentNameView.text = equipment.nameUserDefined
        view!!.peltorEquipmentDetailsView.setModelNumber(equipment.model)
        val serial = equipment.serial
        // The serial is set only when it is non-null and non-empty; otherwise the details view
        // keeps whatever it showed before.
        if (serial?.isNotEmpty() == true) {
            view!!.peltorEquipmentDetailsView.setSerialNumber(serial)
        }
        view!!.peltorEquipmentDetailsView.setFirmwareVersion(equipment.firmware)
        val batteryType = equipment.batteryType
        view!!.peltorBatteryTypeView.setText(batteryType.displayNameResId)
        // Finds the interval whose action equals the stored reminder interval and shows its name.
        // If none matches, the label is left unchanged; if several match, the last one wins.
        HygieneKitInterval.values().forEach { interval ->
            if (interval.action == equipment.hygieneReminderInterval) {
                view!!.peltorHygieneView.setValue(getString(interval.displayNameResId))
            }
        }
    }

    override fun updateHygieneReminderOption(isEnabled: Boolean) {
        view!!.peltorHygieneView.toggleSwitch(isEnabled)
    }

    override fun onAutoPowerOffModeGet(mode: AutoPowerOffMode) {
        view!!.peltorAutoPowerOffView.setText(mode.displayNameResId)
    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        // DISCONNECTED and CONNECTING lock the name, battery and power-off editors and hide
        // factory reset, and READY unlocks them. Any other state leaves the controls as they were,
        // and the hygiene switch and sound settings are never changed here.
        when (bleConnectionState) {
            BLEConnectionState.DISCONNECTED, BLEConnectionState.CONNECTING -> {
                view!!.peltorEquipmentNameView.isEnabled = false
                view!!.peltorBatteryTypeView.isEnabled = false
                view!!.peltorAutoPowerOffView.isEnabled = false
                view!!.peltorFactoryResetView.visibility = View.GONE
            }
            BLEConnectionState.READY -> {
                view!!.peltorEquipmentNameView.isEnabled = true
                view!!.peltorBatteryTypeView.isEnabled = true
                view!!.peltorAutoPowerOffView.isEnabled = true
                view!!.peltorFactoryResetView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun showNotConnectedDialog() {
        // Clears the progress view, any progress dialog and any earlier error dialog, so only this
        // one error dialog remains on screen.
        hideProgress()
        hideNotConnectedDialog()

        notConnectedDialog = DialogUtil.showDialog(
                requireActivity(),
                getString(R.string.error_update_failed),
                getString(R.string.equip_error),
                true,
                R.string.dialog_ok,
                0,
                null,
                null,
                null
        )
    }

    override fun hideNotConnectedDialog() {
        // Dismisses the dialog only if it is still showing; the field keeps its reference either
        // way.
        if (notConnectedDialog?.isShowing == true) {
            notConnectedDialog?.dismiss()
        }
    }

    private fun showFactoryResetDialog() {
        DialogUtil.showDialog(
            requireActivity(),
            R.string.settings_factory_reset_title,
            R.string.settings_factory_reset_message,
            R.string.reset,
            R.string.dialog_cancel,
            Runnable { progressDialog = DialogUtil.showProgressDialog(requireActivity(), R.string.settings_factory_reset_progress)
                presenter.resetToFactoryDefaults() },
            Runnable { })
    }

    private fun showForgetDialog() {
        DialogUtil.showDialog(
                requireActivity(),
                R.string.peltor_forget_title,
                R.string.peltor_forget_message,
                R.string.forget_title,
                R.string.dialog_cancel,
                Runnable {
                    // Same pattern as factory reset: the progress dialog opens first, then the
                    // presenter is asked to forget the device.
                    progressDialog = DialogUtil.showProgressDialog(requireActivity(), R.string.forget_title)
                    presenter.forgetEquipment()
                },
                Runnable {

                })
    }

    override fun findConnectionView(): ConnectionStateView {
        return view!!.bleConnectionStateView
    }

    override fun onConnectClicked() {
        // Opens the reconnect screen for the same device id and type; this is the only place
        // equipmentType is read.
        PeltorReconnectActivity.start(requireActivity(), deviceId, equipmentType)
    }

    override fun showProgress() {
        view!!.progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // Hides both the inline progress view and any progress dialog left open by the reset or
        // forget flows.
        view!!.progressView.visibility = View.GONE
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    override fun showFactoryResetCompleted() {
        // No dialog is shown once the host activity is finishing. Otherwise, OK on the success
        // dialog calls close.
        if (!requireActivity().isFinishing) {
            DialogUtil.showDialog(
                requireContext(),
                R.string.settings_factory_reset_title,
                R.string.settings_factory_reset_success,
                false,
                R.string.dialog_ok,
                0,
                Runnable {
                    close()
                },
                null)
        }
    }

    override fun close() {
        // Finishes the whole host activity rather than only removing this fragment.
        requireActivity().finish()
    }

}
