/*
 * Shows the Peltor alerts for one device and serves as the view side of the contract. newInstance
 * stores the device ID in the arguments bundle, and onCreate injects the presenter and reads the
 * ID back. onCreateView inflates the layout, binds the widgets, attaches itself and calls
 * setContent, and onDestroyView detaches. The widgets are bound before attachView so that
 * showAlerts always finds its fields set.
 */
package a3m.com.dsrl.ui.equipment.peltor.alerts;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.model.PeltorAlert;

import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class PeltorAlertsFragment extends Fragment implements IPeltorAlertsContract.View {

    @Inject
    IPeltorAlertsContract.Presenter presenter;

    private String deviceId;

    private Group batteryGroup;

    private ImageView batteryAlertImageVeiw;

    private TextView batteryAlertTextView;

    private TextView batteryDescriptionTextView;

    public static PeltorAlertsFragment newInstance(String deviceId) {

        Bundle args = new Bundle();

        // The key must match the one read in onCreate; keeping the ID in arguments lets it survive
        // fragment recreation.
        args.putString("Device_mac", deviceId);
        PeltorAlertsFragment fragment = new PeltorAlertsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter must be injected here, before onCreateView uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Without arguments, deviceId stays null and is passed to setContent as is.
        if (getArguments() != null) {
            deviceId = getArguments().getString("Device_mac");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_peltor_alerts, container, false);
        initUi(view);
        presenter.attachView(this);
        presenter.setContent(deviceId);


        return view;
    }

    private void initUi(View view){
        batteryGroup = view.findViewById(R.id.battery_group);
        batteryAlertImageVeiw = view.findViewById(R.id.battery_alert_icon_image_view);
        batteryAlertTextView = view.findViewById(R.id.battery_alert_text_view);
        batteryDescriptionTextView = view.findViewById(R.id.battery_description_text_view);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView(this);
        super.onDestroyView();
    }

    @Override
    public void showAlerts(List<PeltorAlert> alerts) {
        // Only BATTERY is handled here. The group is made visible and filled with the icon and
        // message from PeltorAlert, plus a fixed description string.
        if(alerts.contains(PeltorAlert.BATTERY)){
            batteryGroup.setVisibility(View.VISIBLE);
            batteryAlertImageVeiw.setImageDrawable(ContextCompat.getDrawable(getContext(), PeltorAlert.BATTERY.getIconId()));
            batteryAlertTextView.setText(PeltorAlert.BATTERY.getMessageId());
            batteryDescriptionTextView.setText(R.string.peltor_alert_battery_description);
        }

    }
}
