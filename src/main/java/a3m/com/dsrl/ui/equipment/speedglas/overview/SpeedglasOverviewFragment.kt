/*
 * Shows the current settings of one connected device (shade, sensitivity and delay sliders, a
 * colour selector, a shade-lock switch, the battery level and a list of saved presets) and passes
 * every user change to an injected presenter. Data flows both ways: listeners set up in initUI
 * convert slider progress into device levels and call the presenter, while LiveData observers on
 * the presenter's state convert levels back into progress and update the widgets. The presenter
 * also calls the View methods here to enable, disable or hide controls as the BLE connection state
 * changes. initUI must run before attachView, and detachView runs when the view is destroyed. The
 * save and edit preset dialogs are held in nullable fields so that at most one of each is open.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.SgColor
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity
import a3m.com.dsrl.ui.view.SgColorSelector
import a3m.com.dsrl.ui.view.VolumeView
import a3m.com.dsrl.utils.AnalyticsUtils

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.BatteryUtil
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.view.CustomDivider
import com.quaranix.csce.core.ui.view.CustomEditTextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_speedglas_overview.*
import kotlinx.android.synthetic.main.speedglas_edit_preset.view.*
import kotlinx.android.synthetic.main.speedglas_save_preset.view.*

class SpeedglasOverviewFragment : Fragment(), SpeedglasOverviewContract.View {

    // Argument keys; newInstance puts the device id and type into the fragment's arguments bundle,
    // which Android keeps across fragment recreation.
    companion object {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val EQUIPMENT_TYPE = "EQUIPMENT_TYPE"

        /**
         * Only way to build this fragment with its arguments set; the lazy properties below read
         * them back.
         */
        fun newInstance(deviceId: String, type: EquipmentType): SpeedglasOverviewFragment {
            val args = Bundle()
            args.putString(DEVICE_ID, deviceId)
            args.putSerializable(EQUIPMENT_TYPE, type)
            val fragment = SpeedglasOverviewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Set by AndroidSupportInjection in onCreate, before any view callback uses it.
    @Inject
    lateinit var presenter: SpeedglasOverviewContract.Presenter

    // Read once, on first use in onViewCreated; falls back to an empty string when there are no
    // arguments or no id.
    private val deviceId by lazy {
        arguments?.getString(DEVICE_ID) ?: ""
    }
    // Requires creation through newInstance, because the cast to a non-null EquipmentType throws
    // when the argument is absent. Every slider conversion through UIUtil depends on this value.
    private val equipmentType by lazy {
        arguments?.getSerializable(EQUIPMENT_TYPE) as EquipmentType
    }

    // presetAdapter is created once per view in initPresetList; editPresetAdapter is replaced each
    // time the edit dialog is built.
    private lateinit var presetAdapter: PresetsAdapter
    private lateinit var editPresetAdapter: EditPresetsAdapter

    // Non-null only while a dialog exists. Each dialog's dismiss listener resets its field to
    // null, which lets the button create a fresh dialog next time.
    private var savePresetDialog: Dialog? = null
    private var editPresetDialog: Dialog? = null

    // String resource ids for the shade and delay "about" texts, chosen in setEquipmentInfo. They
    // stay 0 for types that method does not match, and are read only when an about icon is tapped.
    private var shadeInfoRes: Int = 0
    private var delayInfoRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speedglas_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Attached only after initUI, so that any View call the presenter makes finds the adapters
        // and widgets ready; setContent then starts loading the device by its id.
        presenter.attachView(this)
        presenter.setContent(deviceId)
        AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.SPEEDGLAS_CONTROLS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated. The LiveData observers need no removal here
        // because they are bound to viewLifecycleOwner.
        presenter.detachView(this)
    }

    // Wires info dialogs, value listeners and state observers. It uses the synthetic view
    // references, so it must run after the layout is inflated.
    private fun initUI() {
        conserveBatteryView.setOnClickListener {
            // Only the confirm action calls the presenter; cancel does nothing.
            DialogUtil.showDialog(
                    requireActivity(),
                    R.string.speedglas_battery_conserve_title,
                    R.string.speedglas_battery_conserve_message,
                    R.string.speedglas_battery_conserve_action,
                    R.string.dialog_cancel,
                    Runnable {
                        presenter.onConserveBattery()
                    },
                    null
            )
        }
        shadeView.showAboutIcon()
        shadeView.setAboutListener(object : VolumeView.AboutClickListener {
            override fun aboutClick(value: Int) {
                // Uses the text picked in setEquipmentInfo, so the message depends on the device
                // type.
                DialogUtil.showDialog(requireActivity(), R.string.speedglas_shade_title, shadeInfoRes, R.string.dialog_ok, 0, null, null)
            }
        })
        sensitivityView.showAboutIcon()
        sensitivityView.setAboutListener(object : VolumeView.AboutClickListener {
            override fun aboutClick(value: Int) {
                DialogUtil.showDialog(requireActivity(), R.string.speedglas_sensitivity_title, R.string.speedglas_sensitivity_message, R.string.dialog_ok, 0, null, null)
            }
        })
        delayView.showAboutIcon()
        delayView.setAboutListener(object : VolumeView.AboutClickListener {
            override fun aboutClick(value: Int) {
                DialogUtil.showDialog(requireActivity(), R.string.speedglas_delay_title, delayInfoRes, R.string.dialog_ok, 0, null, null)
            }
        })
        presetsTitleTextView.setOnClickListener {
            DialogUtil.showDialog(requireActivity(), R.string.speedglas_overview_presets_title, R.string.speedglas_presets_message, R.string.dialog_ok, 0, null, null)
        }
        colorView.setAboutVisibility(View.VISIBLE)
        colorView.setAboutListener(object : SgColorSelector.AboutClickListener {
            override fun aboutClick() {
                DialogUtil.showDialog(requireActivity(), R.string.speedglas_color_title, R.string.speedglas_color_message, R.string.dialog_ok, 0, null, null)
            }
        })

        // Each slider reports raw progress; UIUtil maps it to a device level for the current
        // equipment type before it reaches the presenter. Here the second argument is true, while
        // the confirmed path in showShadeWaring resends the value with false.
        shadeView.setVolumeChangeListener(object : VolumeView.OnVolumeChangeListener {
            override fun onVolumeChanged(oldLevel: Int, newLevel: Int) {
                presenter.onShadeLevelChanged(UIUtil.convertProgressToShadeLevel(newLevel, equipmentType), true)
            }
        })
        sensitivityView.setVolumeChangeListener(object : VolumeView.OnVolumeChangeListener {
            override fun onVolumeChanged(oldLevel: Int, newLevel: Int) {
                presenter.onSensitivityLevelChanged(UIUtil.convertProgressToSensitivityLevel(newLevel, equipmentType))
            }
        })
        delayView.setVolumeChangeListener(object : VolumeView.OnVolumeChangeListener {
            override fun onVolumeChanged(oldLevel: Int, newLevel: Int) {
                presenter.onDelayLevelChanged(UIUtil.convertProgressToDelayLevel(newLevel, equipmentType))
            }
        })
        colorView.setStateListener(object : SgColorSelector.StateChangeListener {
            override fun onSelected(color: SgColor) {
                presenter.onColorChanged(color)
            }
        })

        savePresetButton.setOnClickListener {
            presenter.onAddPresetButtonClicked()
        }
        editPresetButton.setOnClickListener {
            // Creates a dialog only if none is open; createEditPresetDialog shows it itself.
            if (editPresetDialog == null) {
                editPresetDialog = createEditPresetDialog()
            }
        }
        // Must run before the livePresets observer below, which uses presetAdapter.
        initPresetList()
        //subscribe live data
        presenter.getState().liveBatteryStatus.observe(viewLifecycleOwner, Observer<Int> { status ->
            status?.let {
                val iconId = BatteryUtil.getIcon(status)
                val drawable = ContextCompat.getDrawable(requireContext(), iconId)
                batteryIconView.setImageDrawable(drawable)
            }
        })
        presenter.getState().liveShadeLevel.observe(viewLifecycleOwner, Observer<Int> { level ->
            level?.let {
                // Inverse of the listener mapping: a device level becomes slider progress for the
                // same equipment type.
                shadeView.setProgress(UIUtil.convertShadeLevelToProgress(it, equipmentType))
            }
        })
        presenter.getState().liveSensLevel.observe(viewLifecycleOwner, Observer<Int> { level ->
            level?.let {
                sensitivityView.setProgress(UIUtil.convertSensitivityLevelToProgress(it, equipmentType))
            }
        })
        presenter.getState().liveColor.observe(viewLifecycleOwner, Observer<SgColor> { color ->
            color?.let { colorView.setState(it) }
        })
        presenter.getState().liveDelayLevel.observe(viewLifecycleOwner, Observer<Int> { level ->
            level?.let {
                delayView.setProgress(UIUtil.convertDelayLevelToProgress(it, equipmentType))
            }
        })
        // Routed through setShadeLockSwitchValue so that showing the stored value does not report
        // a change back to the presenter.
        presenter.getState().liveShadeLock.observe(viewLifecycleOwner, Observer<Boolean> { isLock ->
            isLock?.let { setShadeLockSwitchValue(it) }
        })
        presenter.getState().livePresets.observe(viewLifecycleOwner, Observer<List<SpeedglassPresetModel>> { presets ->
            presetAdapter.setItems(presets ?: listOf())
        })
    }

    override fun close() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    // Sets the activity title to the device name and picks the per-type info texts; for example,
    // G5_01_VC shares the shade text of G5_01_TW but has its own delay text. Other types leave the
    // previous ids.
    override fun setEquipmentInfo(type: EquipmentType, name: String) {
        activity?.setTitle(name)
        when (type) {
            EquipmentType.SPEEDGLASS_G5_01_TW -> {
                delayInfoRes = R.string.speedglas_delay_message_01tw
                shadeInfoRes = R.string.speedglas_shade_message_01
            }
            EquipmentType.SPEEDGLASS_G5_01_VC -> {
                delayInfoRes = R.string.speedglas_delay_message_01vc
                shadeInfoRes = R.string.speedglas_shade_message_01
            }
            EquipmentType.SPEEDGLASS_G5_02 -> {
                delayInfoRes = R.string.speedglas_delay_message_02
                shadeInfoRes = R.string.speedglas_shade_message_02
            }
            else -> {}
        }
    }

    // Sets each slider's range and the converter it uses to display progress as a value, one pair
    // per slider.
    override fun setMaxConfigs(
            maxShade: Int,
            shadeValueConverter: VolumeView.ProgressToValueConverter,
            maxSensitivity: Int,
            sensitivityValueConverter: VolumeView.ProgressToValueConverter,
            maxDelay: Int,
            delayValueConverter: VolumeView.ProgressToValueConverter
    ) {
        shadeView.setMaxVolume(maxShade)
        shadeView.setValueConverter(shadeValueConverter)
        sensitivityView.setMaxVolume(maxSensitivity)
        sensitivityView.setValueConverter(sensitivityValueConverter)
        delayView.setMaxVolume(maxDelay)
        delayView.setValueConverter(delayValueConverter)
    }

    // Covers the value controls and the shade-lock container only; the preset buttons and list
    // have their own setters.
    override fun setControlsEnabled(enabled: Boolean) {
        shadeView.isEnabled = enabled
        sensitivityView.isEnabled = enabled
        delayView.isEnabled = enabled
        colorView.isEnabled = enabled
        shadeLockContainer.isEnabled = enabled
    }

    override fun setShadeEnabled(enabled: Boolean) {
        shadeView.isEnabled = enabled
    }

    override fun setShadeLockEnabled(enabled: Boolean) {
        shadeLockContainer.isEnabled = enabled
    }

    // Confirmation for a shade value that needs approval: "yes" resends the same value with false,
    // and both other callbacks report a refusal to the presenter.
    override fun showShadeWaring(value: Int) {
        DialogUtil.showDialog(
                requireActivity(),
                R.string.speedglas_shade_exceed_title,
                R.string.speedglas_shade_exceed_message,
                true,
                R.string.yes,
                R.string.no,
                Runnable { presenter.onShadeLevelChanged(value, false) },
                Runnable { presenter.onShadeLevelChangingRefuse() },
                Runnable { presenter.onShadeLevelChangingRefuse() }
        )
    }

    override fun setSensitivityEnabled(enabled: Boolean) {
        sensitivityView.isEnabled = enabled
    }

    override fun setDelayEnabled(enabled: Boolean) {
        delayView.isEnabled = enabled
    }

    override fun setColorEnabled(enabled: Boolean) {
        colorView.isEnabled = enabled
    }

    override fun findConnectionView(): ConnectionStateView {
        // Returns the layout's connection indicator so other code can drive it.
        return connectionStateView
    }

    override fun onConnectClicked() {
        // Starts the reconnect screen with the same device id and type this fragment was created
        // with.
        SpeedglasReconnectActivity.start(requireActivity(), deviceId, equipmentType)
    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        // CONNECTING and DISCONNECTED disable the controls and preset buttons. READY only shows
        // the battery action and enables the list; it does not re-enable the controls or buttons,
        // which need their own setters. DISCONNECTED also disables the list, which closes open
        // dialogs, and replaces slider values with "-". Other states change nothing.
        when (bleConnectionState) {
            BLEConnectionState.CONNECTING -> {
                L.i("CONNECTING")
                setConserveBatteryVisible(false)
                setControlsEnabled(false)
                setSavePresetButtonEnabled(false)
                setEditPresetButtonEnabled(false)
            }
            BLEConnectionState.READY -> {
                L.i("READY")
                setConserveBatteryVisible(true)
                setPresetListEnabled(true)
            }
            BLEConnectionState.DISCONNECTED -> {
                L.i("DISCONNECTED")
                setConserveBatteryVisible(false)
                setControlsEnabled(false)
                setSavePresetButtonEnabled(false)
                setEditPresetButtonEnabled(false)
                setPresetListEnabled(false)
                replaceBarsValues("-")
            }
            else -> {}
        }
    }

    override fun setConserveBatteryVisible(visible: Boolean) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        conserveBatteryView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setColorViewVisible(visible: Boolean) {
        colorView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setShadeLockVisible(visible: Boolean) {
        shadeLockContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Shows the given text in place of each slider's value, for example "-" after a disconnect.
    override fun replaceBarsValues(replacement: String) {
        shadeView.replaceValue(replacement)
        sensitivityView.replaceValue(replacement)
        delayView.replaceValue(replacement)
    }

    override fun setPresetListEnabled(enabled: Boolean) {
        presetAdapter.setEnabled(enabled)
        // Disabling also cancels any open preset dialog. Cancel dismisses the dialog, so its
        // dismiss listener clears the matching field.
        if (!enabled) {
            savePresetDialog?.cancel()
            editPresetDialog?.cancel()
        }
    }

    override fun setEditPresetButtonEnabled(enabled: Boolean) {
        editPresetButton.isEnabled = enabled
    }

    override fun setSavePresetButtonEnabled(enabled: Boolean) {
        savePresetButton.isEnabled = enabled
    }

    override fun setPresetsListVisible(visible: Boolean) {
        // Exactly one of the list and the "no presets" title is visible at a time.
        if (visible) {
            presetsList.visibility = View.VISIBLE
            noPresetsTitleTextView.visibility = View.GONE
        } else {
            presetsList.visibility = View.GONE
            noPresetsTitleTextView.visibility = View.VISIBLE
        }
    }

    override fun showSavePresetDialog(proposedName: String) {
        // The proposed name is used only when a new dialog is created; if one is already open, the
        // call does nothing.
        if (savePresetDialog == null) {
            savePresetDialog = createSavePresetDialog(proposedName)
        }
    }

    // Builds the preset list; a tap on a row passes that preset to the presenter.
    private fun initPresetList() {
        val layoutManager = LinearLayoutManager(activity)
        presetsList.layoutManager = layoutManager
        val context = requireContext()
        presetAdapter = PresetsAdapter(context, layoutManager)
        presetAdapter.setListener(object : PresetsAdapter.ActionListener {
            override fun onPresetClick(preset: SpeedglassPresetModel) {
                L.i("onPresetClick")
                presenter.onClickPreset(preset)
            }
        })
        presetsList.adapter = presetAdapter
    }

    // The buttons get null listeners here and are rebound in the show listener, so tapping Save
    // does not close the dialog on its own. It closes only when the presenter reports onCompleted.
    private fun createSavePresetDialog(presetName: String): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AppDialogTheme)
        val customView = LayoutInflater.from(context).inflate(R.layout.speedglas_save_preset, null, false)
        dialogBuilder.setView(customView)
        dialogBuilder.setTitle(R.string.speedglas_presets_save)
        dialogBuilder.setOnDismissListener { savePresetDialog = null }

        // Pre-fills the name proposed by the presenter.
        customView.savePresetEditView.setText(presetName)

        // Any edit clears a previous validation error.
        customView.savePresetEditView.observeTextChange(object : CustomEditTextView.ActionListener {
            override fun onTextChanged(text: String?) {
                customView.savePresetEditView.clearError()
            }
        })

        dialogBuilder.setPositiveButton(R.string.save, null)
        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null)
        val dialog = dialogBuilder.create()
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                val editView = customView.savePresetEditView
                // The presenter validates the typed name and answers through one callback; errors
                // are shown inline and the dialog stays open.
                presenter.onAddPresetDialogSaved(editView.text.toString(), object : SpeedglasOverviewContract.OnPresetSavedListener {
                    override fun onNameEmpty(empty: List<SpeedglassPresetModel>) {
                        customView.savePresetEditView.setError(R.string.speedglas_preset_empty_message)
                    }

                    override fun onNameExists(existed: Collection<String>) {
                        customView.savePresetEditView.setError(R.string.speedglas_overview_preset_exists)
                    }

                    override fun onCompleted() {
                        savePresetDialog?.dismiss()
                    }
                })
            }
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setOnClickListener { dialog.dismiss() }
        }
        // Shown here; the caller stores the returned dialog in savePresetDialog.
        dialog.show()
        return dialog
    }

    // Builds the edit dialog with no cancel on back or outside touch, so it closes only through
    // its two buttons, onCompleted or setPresetListEnabled(false).
    private fun createEditPresetDialog(): AlertDialog {
        val context = requireContext()
        val dialogBuilder = AlertDialog.Builder(context, R.style.AppDialogTheme)
        val customView = LayoutInflater.from(context).inflate(R.layout.speedglas_edit_preset, null, false)
        dialogBuilder.setView(customView)
        dialogBuilder.setCancelable(false)

        dialogBuilder.setTitle(R.string.speedglas_presets_edit_dialog_title)
        dialogBuilder.setOnDismissListener { editPresetDialog = null }

        dialogBuilder.setPositiveButton(R.string.save, null)
        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null)

        val editList = customView.editPresetsList
        editList.layoutManager = LinearLayoutManager(activity)

        editList.addItemDecoration(CustomDivider(requireActivity(), 0))

        editPresetAdapter = EditPresetsAdapter(context)
        // Filled from presetList, read from the presenter state at the moment the dialog is built.
        editPresetAdapter.setItems(presenter.getState().presetList)
        editList.adapter = editPresetAdapter
        // allow the soft keyboard for the edit fields inside the dialog
        editList.post { editPresetDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) }
        // The runnable posted above runs on a later pass of the main loop, after the click handler
        // has stored this dialog in editPresetDialog, so the window lookup finds it.
        val dialog = dialogBuilder.create()
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                // Sends both the edited rows and the deleted rows. Rejected names are marked row
                // by row in the adapter, and the dialog stays open until onCompleted.
                presenter.onEditPresetsDialogSaved(editPresetAdapter.getResultList(), editPresetAdapter.getDeletedList(), object : SpeedglasOverviewContract.OnPresetSavedListener {
                    override fun onNameEmpty(empty: List<SpeedglassPresetModel>) {
                        editPresetAdapter.markEmpties(empty)
                    }

                    override fun onNameExists(existed: Collection<String>) {
                        editPresetAdapter.markAsExisted(existed)
                    }

                    override fun onCompleted() {
                        editPresetDialog?.dismiss()
                    }
                })
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
        return dialog
    }

    // Removes the listener before setting the checked state, so a value coming from the presenter
    // is not reported back as a user change, then installs the listener again.
    private fun setShadeLockSwitchValue(isLock: Boolean) {
        shadeLockSwitch.setOnCheckedChangeListener(null)
        shadeLockSwitch.isChecked = isLock
        shadeLockSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.onShadeLockChanged(isChecked)
        }
    }

}
