/*
 * Shows one piece of equipment's model, serial number, battery level, maintenance state and last
 * connection time, acting as the passive view of a presenter. newInstance puts the device address
 * in the arguments bundle. onCreateView reads it back, and the presenter fetches it through
 * getDeviceId. The presenter is injected in onCreate, attached in onViewCreated once the views are
 * bound, and detached in onDestroyView. The app bar's toolbar works as a status banner: the error
 * and not-found states expand it with an icon, a label and an action button, while connection
 * updates and the unknown state collapse it.
 */
package a3m.com.dsrl.ui.equipment.details;

import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.details.presenters.IEquipmentDetailContract;
import a3m.com.dsrl.utils.AnalyticsUtils;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.ui.utils.BatteryUtil;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class EquipmentDetailFragment extends Fragment implements IEquipmentDetailContract.View {

    private static final String TAG = EquipmentDetailFragment.class.getSimpleName();

    /**
     * Bundle key that carries the address from newInstance to onCreateView.
     */
    public static final String ARG_MAC_ADDR = "ARG_MAC_ADDR";

    @Inject
    IEquipmentDetailContract.Presenter presenter;

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private ImageView batteryImage;
    private TextView batteryStatusTv;
    private ImageView maintenanceImage;
    private TextView maintenanceText;
    private TextView modelNameText;
    private TextView modelNumberText;
    private TextView serialNumberText;
    private String macAddr;
    private TextView lastConnectionDateView;
    private ImageView lastConnectionImageView;

    /**
     * The address travels in the arguments bundle, not in a field, so the framework keeps it when
     * it recreates the fragment.
     */
    public static EquipmentDetailFragment newInstance(String macAddr) {
        EquipmentDetailFragment fragment = new EquipmentDetailFragment();
        Bundle args = new Bundle(1);
        args.putString(ARG_MAC_ADDR, macAddr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injecting before super.onCreate makes presenter non-null for every later lifecycle
        // callback, including onViewCreated.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Precondition: the fragment was built through newInstance. With no arguments bundle, this
        // line throws a NullPointerException.
        macAddr = getArguments().getString(EquipmentDetailFragment.ARG_MAC_ADDR);
        View view = inflater.inflate(R.layout.fragment_equipment_details, container, false);
        initViews(view);

        // Starts collapsed and without animation, so the status banner stays out of sight until
        // setToolbar expands it.
        appBarLayout.setExpanded(false, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching happens only after onCreateView has bound every view field, so presenter
        // callbacks that touch views find them set.
        presenter.attachView(this);
        AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.DSRL_OVERVIEW);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so the presenter is attached once per created
        // view, including when the view is rebuilt from the back stack.
        presenter.detachView(this);
    }

    private void initViews(View view) {
        modelNameText = view.findViewById(R.id.tvModelName);
        // This ID comes from the com.quaranix.csce resources, not from this module's R.
        modelNumberText = view.findViewById(com.quaranix.csce.R.id.tvModelNumber);
        serialNumberText = view.findViewById(R.id.tvSerialNumber);
        batteryImage = view.findViewById(R.id.ivBattery);
        // Taps on the battery and maintenance icons are only forwarded; the presenter decides what
        // to show.
        batteryImage.setOnClickListener(v -> presenter.onBatteryInfoClick());
        batteryStatusTv = view.findViewById(R.id.battery_status_tv);
        maintenanceImage = view.findViewById(R.id.ivMaintenance);
        maintenanceText = view.findViewById(R.id.tvMaintenance);
        maintenanceImage.setOnClickListener(v -> presenter.onMaintenanceInfoClick());

        appBarLayout = view.findViewById(R.id.app_bar);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        lastConnectionDateView = view.findViewById(R.id.last_connection_date_view);
        lastConnectionImageView = view.findViewById(R.id.last_connection_iv);
    }

    /**
     * Fills the toolbar's children by type, not by ID: each image child gets the icon, each
     * TextView gets the text, and each Button gets the label, color and listener. A Button is also
     * a TextView, so a button child first receives text and is then overwritten with buttonText.
     */
    private void setToolbar(@DrawableRes int iconId, String text, String buttonText, @ColorInt int buttonTextColor, View.OnClickListener buttonClickListener) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof AppCompatImageView) {
                ((AppCompatImageView) v).setImageDrawable(getActivity().getResources().getDrawable(iconId));
            }
            if (v instanceof TextView) {
                ((TextView) v).setText(text);
            }
            if (v instanceof Button) {
                ((Button) v).setText(buttonText);
                v.setOnClickListener(buttonClickListener);
                ((Button) v).setTextColor(buttonTextColor);
            }
        }

        toolbar.setVisibility(View.VISIBLE);
        // Expands with animation so the banner slides into view. Each later call replaces the
        // previous icon, text and listener.
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public String getDeviceId() {
        // Null until onCreateView has run.
        return macAddr;
    }

    @Override
    public void showDeviceError() {
        // Error banner: the error icon, the brake-event label, and a details button in the
        // critical color that asks the presenter for details.
        setToolbar(
                R.drawable.ic_error_16dp,
                getString(R.string.toolbar_brake_event_label),
                getString(R.string.toolbar_details_label),
                ContextCompat.getColor(requireContext(), R.color.critical),
                v -> presenter.onDetailsRequestedClicked());
    }

    /**
     * Same banner layout as the error state, but with the disconnected icon and a blue button
     * routed to the not-found handler.
     */
    @Override
    public void showDeviceNotAvailable() {
        // equipment not found, show not-found toolbar
        setToolbar(
                R.drawable.ic_disconnected,
                getString(R.string.toolbar_not_found_label),
                getString(R.string.toolbar_details_label),
                ContextCompat.getColor(requireContext(), R.color.blue_60),
                v -> presenter.onDetailsNotFoundRequestedClicked());
    }

    @Override
    public void showDeviceNotAvailableDialog() {
        // Uses the three-argument constructor, so the telephone rows stay as the layout sets them.
        DetailsDialog detailsDialog = new DetailsDialog(
                getActivity(),
                getString(R.string.dialog_equipment_not_found_title),
                getString(R.string.dialog_equipment_not_found_message));

        detailsDialog.showDialog();
    }

    @Override
    public void showMaintenanceDialog() {
        // no implementation
    }

    @Override
    public void updateBatteryStatus(int batteryLevel) {
        // The icon and the description both come from the same level, and the description is
        // looked up for the DSRL equipment type.
        batteryImage.setImageResource(BatteryUtil.getIcon(batteryLevel));
        batteryStatusTv.setText(BatteryUtil.getIconDescription(EquipmentType.DSRL, batteryLevel));
    }

    @Override
    public void updateErrorStatus(int errorCode, int messageRes) {
        // errorCode does not affect the display: the icon is always the error outline, and only
        // messageRes picks the text.
        maintenanceImage.setImageResource(R.drawable.ic_error_outline_black_24dp);
        maintenanceText.setText(getResources().getString(messageRes));
    }

    @Override
    public void updateMaintenanceRequired(int count) {
        // count is ignored. Any call shows the no-alerts text with the affirmation icon.
        maintenanceText.setText(getResources().getString(R.string.equipdetails_no_alerts));
        maintenanceImage.setImageResource(R.drawable.ic_affirmation);
    }

    @Override
    public void updateSerialNumber(String serial) {
        serialNumberText.setText(serial);
    }

    @Override
    public void updateModelName(String modelName) {
        modelNameText.setText(modelName);
    }

    @Override
    public void updateModelNumber(String modelNumber) {
        modelNumberText.setText(modelNumber);
    }

    @Override
    public void updateLastConnectionView(long epochTime) {
        // Builds "today", "yesterday" or "MMM d" plus an "h:mm a" time, all joined by the shared
        // two-argument connection format. epochTime is in milliseconds, as Date expects. Example:
        // viewed at 2:00 PM on March 5, a time of 9:15 AM on March 4 in the same year gives a
        // day-of-year difference of 1, so the result is the yesterday token with "9:15 AM".
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        Date date = new Date(epochTime);
        String formattedDateString;

        // need calendars to check if same day
        Calendar responseCalendar = Calendar.getInstance();
        responseCalendar.setTime(date);
        Calendar nowCalendar = Calendar.getInstance();
        // Days are compared within the device's default time zone, because both calendars come
        // from Calendar.getInstance.
        boolean sameYear = responseCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR);

        String formattedTimeString = timeFormat.format(date);
        // A matching year and day of year means the same calendar date.
        if (sameYear && responseCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
            // same day if both year and day of year match
            formattedDateString = getString(
                    R.string.equipment_connection_time_format,
                    getString(R.string.last_connection_today_token),
                    formattedTimeString);

        } else if (sameYear && nowCalendar.get(Calendar.DAY_OF_YEAR) - responseCalendar.get(Calendar.DAY_OF_YEAR) == 1) {
            // previous day within the same year
            formattedDateString = getString(
                    R.string.equipment_connection_time_format,
                    getString(R.string.yesterday),
                    formattedTimeString);

        } else {
            // use format to format the date string
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
            // Covers older dates and future timestamps. Because the yesterday branch requires the
            // same year, Dec 31 viewed on Jan 1 also lands here and shows as "Dec 31".
            formattedDateString = getString(
                    R.string.equipment_connection_time_format,
                    dateFormat.format(date),
                    formattedTimeString);
        }

        lastConnectionDateView.setText(formattedDateString);
        // Clears the grey tint set by showEquipmentStatusUnknown, so the connection icon shows its
        // normal color again.
        lastConnectionImageView.setColorFilter(null);
        // A connection update collapses the status banner with animation.
        appBarLayout.setExpanded(false, true);
    }

    @Override
    public void showBrakeEventDialog() {
        DetailsDialog detailsDialog = new DetailsDialog(getActivity(),
                getString(R.string.dialog_equipment_brake_event_title),
                getString(R.string.dialog_equipment_brake_event_message), true
        );
        detailsDialog.showDialog();
    }

    @Override
    public void showEquipmentStatusUnknown() {
        // Puts every status widget into its unknown form at once. The grey filter set here is
        // removed again by updateLastConnectionView.
        maintenanceText.setText(R.string.unknown);
        maintenanceImage.setImageResource(R.drawable.ic_disconnected);
        batteryImage.setImageResource(R.drawable.ic_battery_unknown);
        batteryStatusTv.setText(R.string.unknown);
        lastConnectionImageView.setColorFilter(getResources().getColor(R.color.grey_disabled));
        appBarLayout.setExpanded(false, true);

    }

    @Override
    public void showConnectionMissingDialog() {
        // Returns early rather than showing a dialog on an activity that is already finishing.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }

        AlertDialog.Builder connectionMissedDialogBuilder = new AlertDialog.Builder(getActivity());
        connectionMissedDialogBuilder.setTitle(R.string.dialog_equipment_not_found_title);
        connectionMissedDialogBuilder.setMessage(R.string.dialog_equipment_not_found_message);
        connectionMissedDialogBuilder.setCancelable(false);
        // Not cancelable, so OK is the only way to close it.
        connectionMissedDialogBuilder.setPositiveButton(R.string.alert_dialog_ok, (dialog, i) -> dialog.dismiss());

        connectionMissedDialogBuilder.show();
    }
}
