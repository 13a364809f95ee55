/*
 * Shows the live status of one smart hook device, made of a tied-status banner and two hooks, and
 * forwards the export action to an injected presenter. Dagger fills the presenter in onAttach, and
 * onCreateView binds every widget. onViewCreated then hands the presenter this view, the lifecycle
 * and a model carrying the device id from the arguments. From then on the presenter drives the
 * screen by calling the view methods: connecting, disconnected, status update, collecting time,
 * close and CSV mail. Widgets must be bound before setView, because any of those callbacks
 * dereferences them.
 */
package a3m.com.dsrl.ui.equipment.smarthook.overview;

import a3m.com.dsrl.R;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.db.model.SHUtil;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.ui.utils.BatteryUtil;

import dagger.android.support.AndroidSupportInjection;

import java.io.File;
import java.util.Objects;

import javax.inject.Inject;

public class SmartHookOverviewFragment extends Fragment implements SHOverviewContract.View {

    private static final String TAG = SmartHookOverviewFragment.class.getSimpleName();
    /**
     * Bundle key shared by newInstance, which writes the device id, and createModel, which reads
     * it back, so both must use this same constant.
     */
    private static final String DEVICE_MAC = "Device_mac";

    /**
     * Assigned by the generated members injector during onAttach and first used in onViewCreated,
     * so it is non-null by the time any callback runs.
     */
    @Inject
    SHOverviewContract.Presenter presenter;

    private ImageView downloadImage;
    private TextView downloadMessage;
    private View tiedStatusContainer;
    private ImageView tiedStatusImage;
    private TextView tiedStatusTxt;
    private View progress;
    private View hookDataContainer;
    private View notFoundContainer;
    private TextView h2TitleTextView;
    private TextView openingStatusTxtH1, openingStatusTxtH2;
    private ImageView openingStatusImgH1, openingStatusImgH2;
    private TextView anchorStatusTxtH1, anchorStatusTxtH2;
    private ImageView anchorStatusImgH1, anchorStatusImgH2;
    private TextView batteryStatusTxtH1, batteryStatusTxtH2;
    private ImageView batteryStatusImgH1, batteryStatusImgH2;
    /**
     * Stays empty until onCreateView loads the localized text; updateCollectingTime joins it with
     * a space, so a prefix P and duration "5 min" show as "P 5 min".
     */
    private String collectingDataPrefix = "";

    public SmartHookOverviewFragment() {
    }

    /**
     * Storing the id in the arguments rather than a field lets it survive the framework
     * re-creating the fragment, since arguments are restored with it.
     */
    public static SmartHookOverviewFragment newInstance(String deviceId) {
        SmartHookOverviewFragment smartHookOverviewFragment = new SmartHookOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_MAC, deviceId);
        smartHookOverviewFragment.setArguments(bundle);
        return smartHookOverviewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework never calls onCreateOptionsMenu, so the download action
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_smart_hook_overview, null);
        initViews(view);
        // Loaded here, after a Context is available, and before the presenter can call
        // updateCollectingTime.
        collectingDataPrefix = getString(R.string.sh_collecting_data_prefix);

        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.datalog_download, menu); // Inflates the menu inside.
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the download action is handled here; what the export does is left to the presenter,
        // and sendCSVToMail is the view method that takes a CSV file path.
        if (item.getItemId() == R.id.action_download) {
            presenter.onExportRequested();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        // Defines Dagger to inject this fragment.
        AndroidSupportInjection.inject(this);
        // Injection runs before super.onAttach so the presenter field is already set for every
        // later lifecycle step.
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initViews has bound all widgets before the presenter can
        // call back into this view.
        presenter.setView(this, getLifecycle(), createModel());
    }

    private SHOverviewContract.Model createModel() {
        SHOverviewContract.Model model = new SHOverviewContract.Model();
        // Relies on the arguments set by newInstance; a fragment built with the bare constructor
        // has none, and this line would throw.
        model.deviceId = getArguments().getString(DEVICE_MAC);
        return model;
    }

    private void initViews(View view) {
        downloadImage = view.findViewById(R.id.download_img);
        downloadMessage = view.findViewById(R.id.download_message_tv);
        tiedStatusContainer = view.findViewById(R.id.tied_status_container);
        tiedStatusImage = view.findViewById(R.id.tied_status_img);
        tiedStatusTxt = view.findViewById(R.id.tied_status_tv);
        hookDataContainer = view.findViewById(R.id.hook_data_container);
        notFoundContainer = view.findViewById(R.id.not_found_container);

        // Hook 1
        openingStatusImgH1 = view.findViewById(R.id.h1_opening_status_img);
        openingStatusTxtH1 = view.findViewById(R.id.h1_opening_status_txt);
        anchorStatusImgH1 = view.findViewById(R.id.h1_anchor_status_img);
        anchorStatusTxtH1 = view.findViewById(R.id.h1_anchor_status_txt);
        batteryStatusImgH1 = view.findViewById(R.id.h1_battery_status_img);
        batteryStatusTxtH1 = view.findViewById(R.id.h1_battery_status_txt);

        // Hook 2
        h2TitleTextView = view.findViewById(R.id.h2_title);
        openingStatusImgH2 = view.findViewById(R.id.h2_opening_status_img);
        openingStatusTxtH2 = view.findViewById(R.id.h2_opening_status_txt);
        anchorStatusImgH2 = view.findViewById(R.id.h2_anchor_status_img);
        anchorStatusTxtH2 = view.findViewById(R.id.h2_anchor_status_txt);
        batteryStatusImgH2 = view.findViewById(R.id.h2_battery_status_img);
        batteryStatusTxtH2 = view.findViewById(R.id.h2_battery_status_txt);

        progress = view.findViewById(R.id.progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView");
        super.onDestroyView();
    }

    private void displayTiedStatus(SHStatusEntry statusEntry) {
        tiedStatusContainer.setBackground(null);

        // The tied status is derived from the whole entry, and that single code then selects the
        // banner colour, icon and text through the three SHUtil lookups.
        int tiedStatus = SHUtil.getTiedStatus(statusEntry);
        tiedStatusContainer.setBackgroundColor(getResources().getColor(SHUtil.getTiedStatusBGColorID(tiedStatus)));
        tiedStatusImage.setBackgroundResource(SHUtil.getTiedStatusIconID(tiedStatus));
        tiedStatusTxt.setText(SHUtil.getTiedStatusStringID(tiedStatus));
    }

    private void displayHook1Status(SHStatusEntry statusEntry) {
        openingStatusImgH1.setBackground(null);
        openingStatusImgH1.setBackgroundResource(SHUtil.getGateStatusIconID(statusEntry.getGateClosedSh1()));
        openingStatusTxtH1.setText(SHUtil.getGateStatusStringID(statusEntry.getGateClosedSh1()));

        anchorStatusImgH1.setBackground(null);
        // The anchor row takes the per-hook safe value, showing it with the alternate icon set but
        // the same text mapping as the overall tied banner.
        anchorStatusImgH1.setBackgroundResource(SHUtil.getTiedStatusIconIDAlt(statusEntry.getSafeSh1()));
        anchorStatusTxtH1.setText(SHUtil.getTiedStatusStringID(statusEntry.getSafeSh1()));

        batteryStatusImgH1.setBackground(null);
        batteryStatusImgH1.setBackgroundResource(BatteryUtil.getIcon(statusEntry.getBatteryStatusSh1()));
        batteryStatusTxtH1.setText(BatteryUtil.getIconDescription(EquipmentType.SMARTHOOK, statusEntry.getBatteryStatusSh1()));
    }

    private void displayHook2Status(SHStatusEntry statusEntry) {
        // Only the value 1 counts as connected; any other value takes the else branch and blanks
        // the hook 2 rows.
        if(statusEntry.getBleConnectedSh2() == 1) { // Hook2 connected
            h2TitleTextView.setText(getString(R.string.smart_hook_hook_2));

            openingStatusImgH2.setBackground(null);
            openingStatusImgH2.setBackgroundResource(SHUtil.getGateStatusIconID(statusEntry.getGateClosedSh2()));
            openingStatusTxtH2.setText(SHUtil.getGateStatusStringID(statusEntry.getGateClosedSh2()));

            anchorStatusImgH2.setBackground(null);
            anchorStatusImgH2.setBackgroundResource(SHUtil.getTiedStatusIconIDAlt(statusEntry.getSafeSh2()));
            anchorStatusTxtH2.setText(SHUtil.getTiedStatusStringID(statusEntry.getSafeSh2()));

            batteryStatusImgH2.setBackground(null);
            batteryStatusImgH2.setBackgroundResource(BatteryUtil.getIcon(statusEntry.getBatteryStatusSh2()));
            batteryStatusTxtH2.setText(BatteryUtil.getIconDescription(EquipmentType.SMARTHOOK, statusEntry.getBatteryStatusSh2()));
        } else { // Hook2 not connected
            // The title becomes the hook 2 name, " : ", and the disconnected text, while every
            // icon and label for hook 2 is cleared so stale values are not left on screen.
            h2TitleTextView.setText(getString(R.string.smart_hook_hook_2) + " : " + getString(R.string.disconnected_title));
            openingStatusImgH2.setBackground(null);
            openingStatusTxtH2.setText(null);
            anchorStatusImgH2.setBackground(null);
            anchorStatusTxtH2.setText(null);
            batteryStatusImgH2.setBackground(null);
            batteryStatusTxtH2.setText(null);
        }
    }

    @Override
    public void updateStatus(SHStatusEntry statusEntry) {
        // Each status update hides the spinner and not-found panel, shows the hook data, then
        // repaints the banner, hook 1 and hook 2 in that order.
        progress.setVisibility(View.GONE);
        hookDataContainer.setVisibility(View.VISIBLE);
        notFoundContainer.setVisibility(View.GONE);

        displayTiedStatus(statusEntry);
        displayHook1Status(statusEntry);
        displayHook2Status(statusEntry);
    }

    @Override
    public void updateCollectingTime(String collectingDuration) {
        progress.setVisibility(View.GONE);
        // Only the spinner and message change here; container visibility is left as the last state
        // method set it.
        downloadMessage.setText(collectingDataPrefix + " " + collectingDuration);
    }

    @Override
    public void displayDisconnectedState() {
        progress.setVisibility(View.GONE);
        downloadMessage.setText(getString(R.string.sh_not_collecting_data));
        hookDataContainer.setVisibility(View.GONE);
        notFoundContainer.setVisibility(View.VISIBLE);

        // Overrides whatever colour displayTiedStatus set, so the banner turns gray whenever the
        // device is not found.
        tiedStatusContainer.setBackgroundColor(getResources().getColor(R.color.gray_50));
        tiedStatusImage.setBackgroundResource(R.drawable.ic_device_not_connected_16dp_white);
        tiedStatusTxt.setText(getResources().getString(R.string.smart_hook_not_found));
    }

    /**
     * Same layout as displayDisconnectedState, except the spinner stays visible, the banner icon
     * is removed and the text reads connecting.
     */
    @Override
    public void displayConnectingState() {
        Resources resources = getResources();
        progress.setVisibility(View.VISIBLE);
        downloadMessage.setText(getString(R.string.sh_not_collecting_data));
        hookDataContainer.setVisibility(View.GONE);
        notFoundContainer.setVisibility(View.VISIBLE);

        tiedStatusContainer.setBackgroundColor(resources.getColor(R.color.gray_50));
        tiedStatusImage.setBackground(null);
        tiedStatusTxt.setText(resources.getText(R.string.smart_hook_connecting));
    }

    @Override
    public void close() {
        if (requireActivity() != null) {
            requireActivity().finish();
        }
    }

    @Override
    public void sendCSVToMail(String csvFilePath) {
        // The authority must match a FileProvider declared for the app, and the file must sit
        // under one of its configured paths, or getUriForFile throws; a detached fragment makes
        // requireNonNull throw instead.
        Uri path = FileProvider.getUriForFile(
                Objects.requireNonNull(getActivity()), "a3m.com.dsrl.fileprovider",
                new File(csvFilePath));
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Smart Hook CSV Export - " + presenter.getId());
        emailIntent.putExtra(Intent.EXTRA_STREAM, path);
        // Grants the receiving app read access to the content URI; without it the attachment could
        // not be opened.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The body template is formatted with the same presenter id that goes into the subject.
        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.smarthook_email_body_template, presenter.getId()));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@vendor.example" });

        // A chooser lets the user pick which installed app sends the message.
        startActivity(Intent.createChooser(emailIntent, "Send email"));
    }
}
