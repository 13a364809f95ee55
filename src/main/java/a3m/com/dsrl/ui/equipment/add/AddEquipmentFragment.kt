/*
 * Lets the user set up a newly found device before it is saved, acting as the view side of a
 * presenter contract. It unwraps a FoundDeviceItem and an EquipmentType from its arguments,
 * attaches itself to the injected presenter and passes the device on. The presenter then calls
 * back into setters that reveal fields for each equipment family and, on first setup, the guest
 * registration fields. Saving copies field values into the presenter, which ends the screen
 * through closeOnSave, closeScreen or closeWithError. The presenter must be injected in onAttach
 * before onViewCreated uses it, and it is detached in onDestroyView.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.GuestUserRegion
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionActivity
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import a3m.com.dsrl.ui.equipment.peltor.HygieneReminderDialogUtil
import a3m.com.dsrl.ui.login.StartActivity
import a3m.com.dsrl.ui.main.MainActivity
import a3m.com.dsrl.ui.view.CustomSwitchView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.DropDownViewItem
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.utils.NetworkUtils
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.view.CustomClickableFieldView
import com.quaranix.csce.core.ui.view.CustomDropDownView
import com.quaranix.csce.core.ui.view.CustomEditTextView

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject

import org.parceler.Parcels

/**
 * Fragment for adding new equipment.
 *
 */
public class AddEquipmentFragment : Fragment(), AddEquipmentContract.IAddEquipmentView {

    @JvmField
    @Inject
    var presenter: AddEquipmentPresenter? = null

    /**
     * Only showFirstSetupFields sets this. It decides whether validation runs, whether saving goes
     * through the guest-data path, and whether closing returns to StartActivity or MainActivity.
     */
    private var isFirstSetup: Boolean = false

    /**
     * These two are internal rather than private so SaveEquipmentAction, in the same module, can
     * read their text.
     */
    internal var emailEditableView: CustomEditTextView? = null
    internal var companyNameEditableView: CustomEditTextView? = null
    private var regionView: CustomDropDownView? = null
    private var registerHintTextView: TextView? = null
    private var modelNameTextView: TextView? = null
    private var modelNumberTextView: TextView? = null
    private var serialNumberTextView: TextView? = null
    private var equipmentIconView: ImageView? = null
    private var modelIdentifierEditableView: CustomEditTextView? = null
    private var nameEditableView: CustomEditTextView? = null
    private var locationEditableView: CustomEditTextView? = null
    private var userPermissionView: CustomSwitchView? = null

    private var saveButton: Button? = null
    private var menu: Menu? = null
    private var countryView: CustomClickableFieldView? = null
    private var batteryTypeEditableView: CustomDropDownView? = null
    /**
     * The battery dropdown or the presenter's setBatteryType sets this. While it is non-null,
     * saveEquipment sends the battery type instead of the location.
     */
    private var batteryType: BatteryType? = null
    private var hygieneReminderView: CustomSwitchView? = null

    /**
     * Kept so showProgressDialog does not stack a second dialog and hideProgressDialog can dismiss
     * the one showing.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Taken from the found device in onViewCreated; setPeltorOptions builds the default name
     * suffix from it.
     */
    private var deviceId: String? = null
    /**
     * Holds the country name returned by CountrySelectionActivity through onActivityResult.
     */
    private var selectedCountry: String? = null

    /**
     * The presenter shows or hides these per field through the setProgress*Visible methods.
     */
    private var progressBarName: ProgressBar? = null
    private var progressBarLocation: ProgressBar? = null
    private var progressBarIdentifier: ProgressBar? = null
    private var progressBarPeltor: ProgressBar? = null

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach ensures the presenter is set before later callbacks such
        // as onViewCreated dereference it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_equipment_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up once here. Any id missing from the layout leaves its field null,
        // which is why some later uses check for null first.
        this.registerHintTextView = view.findViewById(R.id.addEquipRegisterHintView)
        this.modelIdentifierEditableView = view.findViewById(R.id.addEquipIdentifierView)
        this.nameEditableView = view.findViewById(R.id.addEquipNameView)
        this.emailEditableView = view.findViewById(R.id.addEquipEmailView)
        this.companyNameEditableView = view.findViewById(R.id.addEquipCompanyNameView)
        this.countryView = view.findViewById(R.id.addEquipCountryView)
        this.regionView = view.findViewById(R.id.addEquipRegionView)
        this.locationEditableView = view.findViewById(R.id.addEquipLocationView)
        this.batteryTypeEditableView = view.findViewById(R.id.addEquipBatteryView)
        this.hygieneReminderView = view.findViewById(R.id.addEquipHygieneView)
        this.userPermissionView = view.findViewById(R.id.addEquipUserPermissionView)
        this.progressBarName = view.findViewById(R.id.addEquipProgressName)
        this.progressBarLocation = view.findViewById(R.id.addEquipProgressLocation)
        this.progressBarIdentifier = view.findViewById(R.id.addEquipProgressIdentifier)
        this.progressBarPeltor = view.findViewById(R.id.addEquipProgressPeltor)

        this.modelNameTextView = view.findViewById(R.id.tvModelName)
        // This id comes from the library module's R class, not the app's.
        this.modelNumberTextView = view.findViewById(com.quaranix.csce.R.id.tvModelNumber)
        this.serialNumberTextView = view.findViewById(R.id.tvSerialNumber)
        this.equipmentIconView = view.findViewById(R.id.equipment_image)

        this.saveButton = view.findViewById(R.id.addEquipSaveButton)
        // The Save button and the toolbar done item both lead to saveEquipment.
        this.saveButton?.setOnClickListener { this.saveEquipment() }

        val cancelButton = view.findViewById<Button>(R.id.addEquipCancelButton)
        cancelButton.setOnClickListener { presenter!!.cancelAdding() }

        if (this.emailEditableView != null) {
            this.emailEditableView!!.setInputType(InputType.TYPE_CLASS_TEXT
                    or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        }

        if (this.emailEditableView != null) {
            // The affirmation mark only reflects non-emptiness, not address format. Typing "a"
            // shows it, and clearing the field hides it again.
            this.emailEditableView!!.observeTextChange(object : CustomEditTextView.ActionListener {
                override fun onTextChanged(s: String?) {
                    if (emailEditableView != null) {
                        emailEditableView!!.showAffirmation(s != null && s.isNotEmpty())
                    }
                }
            })
        }

        if (this.companyNameEditableView != null) {
            this.companyNameEditableView!!.observeTextChange(object : CustomEditTextView.ActionListener {
                override fun onTextChanged(s: String?) {
                    if (companyNameEditableView != null) {
                        companyNameEditableView!!.showAffirmation(s != null && s.isNotEmpty())
                    }
                }
            })
        }

        // The view is attached before setFoundDevice because the presenter answers by calling this
        // fragment's setters.
        presenter!!.attachView(this)

        //fetches device from bundle
        val arguments = arguments
        // Arguments exist when the fragment is built by newInstance. The "Device" and
        // "Device_type" keys match NEW_DEVICE_PARAM and DEVICE_TYPE_PARAM.
        if (arguments != null) {
            val device = Parcels.unwrap<FoundDeviceItem>(arguments.getParcelable<Parcelable>("Device"))
            val type = arguments.getSerializable("Device_type")
            // The is-check rejects a null type and smart-casts it. A missing device or type leads
            // to closeWithError, which shows a toast and closes after a delay.
            if (device == null || type !is EquipmentType) {
                this.closeWithError(R.string.error_occurred, "device is null")
            } else {
                // Stored before setFoundDevice because setPeltorOptions, which the presenter may
                // call in response, reads it.
                this.deviceId = device.id
                this.presenter!!.setFoundDevice(device, type)
            }
        } else {
            this.closeWithError(R.string.error_occurred, "args is null")
        }
    }


    private fun saveEquipment() {
        //verify fields if option selected
        if (!this.checkFieldsAreValid()) {
            return
        }

        // The progress dialog goes up before the presenter calls. It is taken down by closeOnSave,
        // closeScreen, closeWithError or SaveEquipmentAction. If no presenter is set, nothing
        // happens.
        this.presenter?.let {
            this.showProgressDialog()
            it.setName(this.nameEditableView!!.getText())

            // Location and battery type are exclusive. The Peltor path sets batteryType, while the
            // DSRL path leaves it null so the location is sent.
            if (this.batteryType == null) {
                it.setLocation(this.locationEditableView!!.getText())
            } else {
                it.setBatteryType(this.batteryType!!)
            }

            if (this.isFirstSetup) {
                // The cast holds because showFirstSetupFields fills the region dropdown with
                // GuestUserRegion values. Connectivity is checked at the moment of saving.
                val selectedItem = this.regionView!!.getSelectedItem() as GuestUserRegion
                val isOnline = NetworkUtils.isConnected(this.requireContext(), true)

                it.setGuestDataAndSave(
                        this.emailEditableView!!.getText(),
                        this.companyNameEditableView!!.getText(),
                        selectedItem.apiValue,
                        isOnline)
            } else {
                // Without first setup there are no guest fields, so a plain save suffices.
                it.save()
            }
        }
    }

    /**
     * Checks if mandatory fields selected and filled properly.
     *
     * @return true if mandatory fields filled otherwise false
     */
    private fun checkFieldsAreValid(): Boolean {
        // Validation applies only in first setup; otherwise saving always proceeds.
        if (!this.isFirstSetup) {
            return true
        }

        // Both guest fields must report isValid. On failure a single-button warning dialog appears
        // and saving stops.
        val valid = this.companyNameEditableView!!.isValid && this.emailEditableView!!.isValid
        if (!valid) {
            DialogUtil.showDialog(this.requireContext(),
                    R.string.add_equipment_register_fail,
                    R.string.add_equipment_register_warning,
                    R.string.alert_dialog_ok,
                    0, null, null)
        }
        return valid
    }

    /**
     * Displays the hygiene reminder configuration dialog when switched on,
     * or asks to confirm disabling the hygiene reminder when switched off.
     *
     * @param switch     - Button that was clicked
     * @param isChecked  - value of the pressed button
     */
    private fun showHygieneReminderDialog(switch: CompoundButton, isChecked: Boolean) {
        // Turning the switch on opens the configuration dialog. Confirm forwards the start time
        // and interval and shows the interval text; cancel turns the switch back off.
        if (isChecked) {
            //on
            HygieneReminderDialogUtil.showConfigDialog(this.requireContext(),
                    null,
                    object : HygieneReminderDialogUtil.Callback {
                        override fun onConfirm(startTime: Long, interval: Long, intervalText: String) {
                            presenter!!.toggleHygieneReminder(true, startTime, interval)
                            hygieneReminderView!!.setValue(intervalText)
                        }

                        override fun onCancel() {
                            switch.isChecked = false
                        }
                    })
        } else {
            // Turning it off asks for confirmation. "Yes" disables the reminder, passing -1 for
            // start and interval; "No" turns the switch back on.
            DialogUtil.showDialog(requireActivity(), R.string.hygiene_state_description, R.string.peltor_hygiene_disable_message,
                    false, R.string.yes, R.string.no,
                    Runnable { presenter!!.toggleHygieneReminder(false, -1, -1) },
                    Runnable { switch.isChecked = true })
        }
    }

    /**
     * The handler runs on the main looper and carries closeWithError's delayed close. Its
     * callbacks are cleared in onDestroyView.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        // Dropping pending callbacks stops the delayed closeScreen from running after the view is
        // gone, when requireContext could throw.
        handler.removeCallbacksAndMessages(null)
        this.hideProgressDialog()
        super.onDestroyView()
        this.presenter!!.detachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without setHasOptionsMenu(true) the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        super.onCreate(savedInstanceState)
        //menu allowed
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_equip_done, menu)
        this.menu = menu
        // The done item starts hidden and becomes visible only through setSaveButtonEnabled(true).
        this.menu!!.findItem(R.id.action_done).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow closes without saving. The result of super is returned for every item.
            android.R.id.home -> this.closeScreen()
            R.id.action_done -> this.saveEquipment()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK answers are handled. For the country request, an absent "Country" extra
        // marks the field with an error instead of a value.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                REQUEST_CODE_SELECT_COUNTRY -> {
                    //selected country from dropdown
                    this.selectedCountry = data!!.getStringExtra("Country")
                    if (this.selectedCountry != null) {
                        this.countryView!!.setValue(this.selectedCountry!!)
                        this.countryView!!.showAffirmation(true)
                    } else {
                        this.countryView!!.showError()
                    }
                }
            }
        }
    }

    /**
     * equipmentTypeNameId and equipmentIconAsset are resource ids, so they go through the resource
     * overloads of setText and setImageResource.
     */
    override fun setEquipmentData(deviceName: String?, equipmentTypeNameId: Int, model: String?, serial: String?, equipmentIconAsset: Int) {
        this.modelIdentifierEditableView!!.setText(deviceName)
        this.modelNameTextView!!.setText(equipmentTypeNameId)
        this.modelNumberTextView!!.setText(model)
        this.serialNumberTextView!!.setText(serial)
        this.equipmentIconView!!.setImageResource(equipmentIconAsset)
    }

    override fun showFirstSetupFields() {
        //shows first setup fields
        this.isFirstSetup = true
        if (this.registerHintTextView != null) {
            this.registerHintTextView!!.setVisibility(View.VISIBLE)
        }

        this.emailEditableView!!.setVisibility(View.VISIBLE)
        this.companyNameEditableView!!.setVisibility(View.VISIBLE)

        // The options are all GuestUserRegion values. The callback is empty because the selection
        // is read only at save time through getSelectedItem.
        this.regionView!!.initOptions(
                listOf(*GuestUserRegion.values()),
                CustomDropDownView.OptionMode.OPTION_MODE_NEW,
                object : CustomDropDownView.Callback {
                    override fun selectItem(item: DropDownViewItem?) {
                    }
                })

        this.regionView!!.setVisibility(View.VISIBLE)

        // The country picker answers in onActivityResult (REQUEST_CODE_SELECT_COUNTRY).
        this.countryView!!.setOnClickListener {
            // The chosen country comes back in onActivityResult under REQUEST_CODE_SELECT_COUNTRY.
            startActivityForResult(Intent(requireContext(), CountrySelectionActivity::class.java), REQUEST_CODE_SELECT_COUNTRY)
        }
        this.countryView!!.setVisibility(View.VISIBLE)
    }

    override fun setDsrlOptions() {
        this.nameEditableView!!.setVisibility(View.VISIBLE)
        this.locationEditableView!!.setVisibility(View.VISIBLE)
    }

    override fun setPeltorOptions() {
        this.nameEditableView!!.setVisibility(View.VISIBLE)
        this.batteryTypeEditableView!!.setVisibility(View.VISIBLE)

        var lastSerial = ""
        //uses the last two characters of the device id, if present
        if (this.deviceId != null && this.deviceId!!.length >= 2) {
            lastSerial = this.deviceId!!.substring(this.deviceId!!.length - 2)
        }
        val defaultName = String.format(Locale.getDefault(), "%s-%s",
                getString(R.string.peltor_default_name), lastSerial)
        this.nameEditableView!!.setText(defaultName)

        this.batteryTypeEditableView!!.initOptions(
                listOf(*BatteryType.values()),
                CustomDropDownView.OptionMode.OPTION_MODE_NEW,
                object : CustomDropDownView.Callback {
                    override fun selectItem(item: DropDownViewItem?) {
                        // The cast holds because the options are BatteryType values. The choice is
                        // kept for saveEquipment and its name shown in the field.
                        batteryType = item as BatteryType
                        batteryTypeEditableView!!.setText(batteryType!!.displayNameResId)
                    }
                })


        // Each switch change goes through showHygieneReminderDialog, which can revert the switch
        // if the user cancels.
        this.hygieneReminderView!!.setSwitchListener(object : CustomSwitchView.OnSwitchListener {
            override fun onSwitchChanged(switch: CompoundButton, isChecked: Boolean, value: Int) {
                this@AddEquipmentFragment.showHygieneReminderDialog(switch, isChecked)
            }
        })
        this.hygieneReminderView!!.setVisibility(View.VISIBLE)
        this.hygieneReminderView!!.toggleSwitch(true)

        // The identifier field is hidden for this type, as it is for Speedglas.
        this.modelIdentifierEditableView!!.setVisibility(View.GONE)
    }

    override fun setSpeedglasOptions(equipmentType: EquipmentType) {
        // Only this path retitles the toolbar, using the type's model name.
        this.setScreenTitle(equipmentType)

        this.nameEditableView!!.setVisibility(View.VISIBLE)
        this.modelIdentifierEditableView!!.setVisibility(View.GONE)
    }

    override fun setName(name: StringBuilder?) {
        // A null builder clears the field instead of showing "null".
        this.nameEditableView!!.setText(name?.toString() ?: "")
    }

    override fun setNameEnabled(enabled: Boolean) {
        this.nameEditableView!!.setEnabled(enabled)
    }

    override fun setLocation(location: StringBuilder?) {
        this.locationEditableView!!.setText(location?.toString() ?: "")
    }

    override fun setLocationEnabled(enabled: Boolean) {
        this.locationEditableView!!.setEnabled(enabled)
    }

    override fun setSerialNumber(serial: String?) {
        this.serialNumberTextView!!.setText(serial)
    }

    override fun setBatteryType(batteryType: BatteryType) {
        this.batteryType = batteryType
        this.batteryTypeEditableView!!.setText(this.batteryType!!.displayNameResId)
    }

    /**
     * The button and the toolbar done item are kept in step. The safe call covers a menu without
     * that item.
     */
    override fun setSaveButtonEnabled(enabled: Boolean) {
        this.saveButton!!.isEnabled = enabled
        if (this.menu != null) {
            this.menu!!.findItem(R.id.action_done)?.isVisible = enabled
        }
    }

    override fun closeOnSave() {
        this.hideProgressDialog()
        // After a successful save the app goes to MainActivity whether or not this was first
        // setup.
        MainActivity.start(this.requireContext())
    }


    override fun closeScreen() {
        this.hideProgressDialog()
        // During first setup the user is sent back to StartActivity with the task cleared;
        // otherwise to MainActivity.
        if (this.isFirstSetup) {
            StartActivity.startActivityClearTask(this.requireContext())
        } else {
            MainActivity.start(this.requireContext())
        }
    }


    override fun closeWithError(stringId: Int, message: String?) {
        // The log line is fixed; the caller's stringId and message appear only in the toast.
        Log.e(TAG, "Wrong state. Some field is null", IllegalStateException("Wrong state. Some field is null"))
        this.hideProgressDialog()

        // For message "device is null" the toast reads "<error text> :device is null"; an empty
        // message adds nothing. The application instance is used as the toast context, and
        // closeScreen runs 1000 ms later.
        Toast.makeText(App3M.instance, this.getString(stringId) + if (TextUtils.isEmpty(message)) "" else " :" + message, Toast.LENGTH_SHORT).show()
        handler.postDelayed(Runnable { this@AddEquipmentFragment.closeScreen() }, 1000)
    }

    override fun showProgressDialog() {
        // A new dialog is created only when none exists or the previous one is no longer showing.
        if (this.progressDialog == null || !this.progressDialog!!.isShowing) {
            this.progressDialog = DialogUtil.showProgressDialog(this.requireActivity(), R.string.updating_title)
        }
    }

    override fun hideProgressDialog() {
        if (this.progressDialog != null && this.progressDialog!!.isShowing) {
            this.progressDialog!!.dismiss()
        }
    }


    /**
     * These four setters map true to VISIBLE and false to GONE, so a hidden bar takes no space.
     */
    override fun setProgressNameVisible(visible: Boolean) {
        this.progressBarName!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setProgressLocationVisible(visible: Boolean) {
        this.progressBarLocation!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setProgressIdentifierVisible(visible: Boolean) {
        this.progressBarIdentifier!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setProgressPeltorVisible(visible: Boolean) {
        this.progressBarPeltor!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }


    /**
     * Sets the toolbar title for the given equipment type.
     */
    private fun setScreenTitle(type: EquipmentType) {
        // The title becomes "<add> <model>". A modelResId of 0 falls back to the empty_string
        // resource, leaving just the "add" text and a space.
        if (this.requireActivity() is AppCompatActivity) {
            //sets toolbar title
            val activity = this.requireActivity() as AppCompatActivity
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                val modelStringId = type.modelResId
                actionBar.title = "${getString(R.string.add)} ${getString(if (modelStringId != 0) modelStringId else R.string.empty_string)}"
            }
        }
    }

    companion object {

        val TAG: String = AddEquipmentFragment::class.java.simpleName

        //region CONSTANTS
        const val REQUEST_CODE_SELECT_COUNTRY = 101

        //The parameter name for the device key in bundle
        private val NEW_DEVICE_PARAM = "Device"
        /**
         * These keys tie newInstance to the reads in onViewCreated.
         */
        private val DEVICE_TYPE_PARAM = "Device_type"

        /**
         * Static call to create this fragment with arguments.
         *
         * @param selectedDevice - Found device item
         * @param deviceType - Type of the found device
         * @return AddEquipmentFragment
         */

        @JvmStatic
        public fun newInstance(selectedDevice: FoundDeviceItem?, deviceType: EquipmentType?): AddEquipmentFragment {
            // The device is wrapped with Parcels before going into the bundle. A null deviceType
            // is stored as-is and later fails the type check in onViewCreated, closing the screen
            // with an error.
            val fragment = AddEquipmentFragment()
            val args = Bundle()
            args.putParcelable(NEW_DEVICE_PARAM, Parcels.wrap(selectedDevice))
            args.putSerializable(DEVICE_TYPE_PARAM, deviceType)
            fragment.arguments = args
            return fragment
        }
    }
}
