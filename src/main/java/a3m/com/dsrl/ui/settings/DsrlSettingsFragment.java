/*
 * Settings screen for one piece of equipment, identified by the MAC string passed to newInstance
 * under the key "Device_mac". The fragment is the passive view of SettingsPresenter. onCreate
 * injects the presenter and reads the id, onCreateView wires the edit, change and forget controls
 * to presenter calls, onStart attaches the view with takeView, and onDestroyView detaches it. The
 * presenter then pushes data through the bind and set methods and drives the dialogs, toasts and
 * progress bars. Choices made in the date picker and the forget dialog flow back to the presenter.
 */
package a3m.com.dsrl.ui.settings;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.settings.presenter.IDSRLSettingsContract;
import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter;
import a3m.com.dsrl.ui.settings.view.SettingsEquipmentView;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quaranix.csce.core.ui.view.SettingsItemEditableView;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class DsrlSettingsFragment extends Fragment implements IDSRLSettingsContract.View, DatePickerDialog.OnDateSetListener {

    private String itemId;
    private ProgressBar progressBarName;
    private ProgressBar progressBarLocation;
    private ProgressBar progressBarBatteryReplacement;
    private SettingsItemEditableView equipmentNameView;
    private SettingsItemEditableView nameUserDefinedView;
    private SettingsItemEditableView locationView;
    private SettingsItemEditableView batteryReplacementView;
    private SettingsItemEditableView firmwareUpdateView;
    private SettingsEquipmentView equipmentDetailsView;
    @Inject
    SettingsPresenter presenter;

    /**
     * The key written here must match the one read back in onCreate. If the two differ,
     * getEquipmentId returns null.
     */
    public static DsrlSettingsFragment newInstance(String mac) {
        DsrlSettingsFragment fragment = new DsrlSettingsFragment();
        Bundle args = new Bundle();
        args.putString("Device_mac", mac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dsrl_settings,
                container,
                false);

        this.progressBarName = view.findViewById(R.id.progressName);
        this.progressBarLocation = view.findViewById(R.id.progressLocation);
        this.progressBarBatteryReplacement = view.findViewById(R.id.progressBatteryReplacement);

        this.equipmentNameView = view.findViewById(R.id.equipment_name_view);

        this.nameUserDefinedView = view.findViewById(R.id.equipment_name_user_defined);
        // The lambda reads this.presenter only when a value is saved. The field is already filled
        // by then, because onCreate injects it before onCreateView runs.
        this.nameUserDefinedView.setOnValueSaveListener((value) -> this.presenter.updateOwnerName(value));

        this.locationView = view.findViewById(R.id.equipment_location_view);
        this.locationView.setOnValueSaveListener(value -> this.presenter.updateLocation(value));

        this.batteryReplacementView = view.findViewById(R.id.equipment_battery_replacement_view);
        this.batteryReplacementView.setActionTitle(R.string.setting_change_action);
        // The row never changes the date itself. The presenter decides and later calls
        // showDatePickerDialog with the time to preselect.
        this.batteryReplacementView.setAction(() -> this.presenter.onBatteryReplacementDateRequested());

        this.firmwareUpdateView = view.findViewById(R.id.equipment_firmware_update_view);
        this.firmwareUpdateView.setActionTitle(R.string.settings_update_action);
        this.equipmentDetailsView = view.findViewById(R.id.equipment_details_view);
        // Tapping forget only notifies the presenter. Any confirmation dialog comes back through
        // showForgetEquipmentConfirmation.
        this.equipmentDetailsView.setForgetButtonListener(v -> this.presenter.onActionButtonClicked());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fills the presenter field before anything else in the fragment touches it, including the
        // listeners and onStart.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, itemId stays null and getEquipmentId
        // returns null.
        if (getArguments() != null) {
            itemId = getArguments().getString("Device_mac");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached on every start. Detachment happens only in onDestroyView, after
        // which the presenter must no longer call the widgets found in onCreateView.
        this.presenter.takeView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.destroyView();
    }

    @Override
    public void bindEquipmentName(String equipmentName) {
        this.equipmentNameView.setText(equipmentName);
    }

    @Override
    public void bindOwnerName(String ownerName) {
        this.nameUserDefinedView.setText(ownerName);
    }

    @Override
    public void bindLocation(String location) {
        this.locationView.setText(location);
    }

    @Override
    public void bindBatteryReplacementDate(long timeInMs) {
        // Formats the time as month-day-year in the device's default time zone; for example, the
        // fifth of March shows as 03-05 followed by the four-digit year. A new formatter is
        // created on each call.
        String textDate = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
                .format(new Date(timeInMs));
        this.batteryReplacementView.setText(textDate);
    }

    @Override
    public void setHasFirmwareUpdate(boolean isUpdated) {
        // true shows the firmware update row. false uses GONE, so the row takes no space in the
        // layout.
        this.firmwareUpdateView.setVisibility(isUpdated ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindSerialNumber(String serialNumber) {
        this.equipmentDetailsView.setSerialNumber(serialNumber);
    }

    @Override
    public void bindFirmwareVersionNumber(String firmware) {
        this.equipmentDetailsView.setFirmwareVersion(firmware);
    }

    @Override
    public void bindHardwareNumber(String appFirmwareRevision) {
        this.equipmentDetailsView.setHardwareVersion(appFirmwareRevision);
    }

    @Override
    public void bindProductType(String productType) {
        this.equipmentDetailsView.setProductType(productType);
    }

    @Override
    public void bindModelNumber(String modelNumber) {
        this.equipmentDetailsView.setModelNumber(modelNumber);
    }

    @Override
    public void bindProductImage(int drawable) {
        this.equipmentDetailsView.setProductIcon(drawable);
    }

    @Override
    public String getEquipmentId() {
        return itemId;
    }

    @Override
    public void showDatePickerDialog(long timeInMs) {
        // The Calendar uses the default time zone, so the preselected day is the local day of
        // timeInMs. Calendar.MONTH is zero-based, which is the same convention DatePickerDialog
        // expects.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMs));
        DatePickerDialog picker = new DatePickerDialog(requireActivity(),
                this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) changes only the date fields. The hour, minute, second and
        // millisecond keep the current time from getInstance, so the Date sent to the presenter is
        // the chosen day at the present time of day. month stays zero-based, exactly as the picker
        // supplies it.
        calendar.set(year, month, dayOfMonth);
        Date date = calendar.getTime();
        this.presenter.updateBatteryReplacementDate(date);
    }

    @Override
    public void showForgetEquipmentConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.forget_equipment_dialog_title);
        builder.setMessage(R.string.delete_equipment_dialog_message);
        // The dialog is dismissed before the presenter is told. onConfirmForgetEquipment may lead
        // to close(), which leaves this screen.
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            dialog.dismiss();
            this.presenter.onConfirmForgetEquipment();
        });
        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        // Back or a tap outside the dialog dismisses it without calling the presenter, which has
        // the same effect as choosing "no".
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void setOwnerNameEditable(boolean visible) {
        if (visible) {
            this.nameUserDefinedView.showActionButton();
        } else {
            this.nameUserDefinedView.hideActionButton();
        }
    }

    @Override
    public void setLocationEditable(boolean visible) {
        if (visible) {
            this.locationView.showActionButton();
        } else {
            this.locationView.hideActionButton();
        }
    }

    @Override
    public void showMessage(int messageId, String details) {
        // For example, details "timeout" appends " :timeout" to the message. null or empty details
        // append nothing.
        String messageDetails = TextUtils.isEmpty(details) ? "" : " :" + details;
        // Uses the application instance as the toast's context. getString still needs the fragment
        // to be attached.
        Toast.makeText(App3M.getInstance(), getString(messageId) + messageDetails, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setProgressNameVisibility(boolean visible) {
        this.progressBarName.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressLocationVisibility(boolean visible) {
        this.progressBarLocation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressBatteryReplacementVisibility(boolean visible) {
        this.progressBarBatteryReplacement.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        // getContext() can be null once the fragment is detached. requireActivity() on the next
        // lines throws in that case instead.
        Intent intent = new Intent(getContext(), MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, every activity above it is
        // finished, and that removes this screen. If no instance exists, a new one is started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        requireActivity().startActivity(intent);
    }
}
