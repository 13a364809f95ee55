/*
 * Abstract activity that watches Bluetooth, network and location state and shows a matching
 * StateView banner while each one is off, plus an offline dialog. onCreate registers four
 * broadcast receivers, finds the three banners, asks for location permission, then observes the
 * state data from the subclass's StatesObservable. The permission result subscribes to the states
 * again, so the offline banner can appear once permission is settled. A separate receiver for an
 * unauthorized action shows a dialog whose action clears stored credentials and then calls
 * openLogin. Receivers are unregistered in onDestroy.
 */
package com.quaranix.csce.core.ui.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.architecture.broadcast.BluetoothStateReceiver;
import com.quaranix.csce.core.architecture.broadcast.ConnectivityReceiver;
import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.utils.PrimitiveUtils;
import com.quaranix.csce.core.ui.StateView;
import com.quaranix.csce.core.ui.utils.DialogUtil;
import com.quaranix.csce.core.ui.utils.IntentUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * Base activity which contains toolbar support and binds states to toolbar.
 */

public abstract class BaseActivity extends ToolbarActivity {

    /**
     * Static, so shared by every BaseActivity in the process: once any screen shows the offline
     * dialog, no screen shows it again until a connected value resets the flag.
     */
    private static boolean isOfflineDialogShowed = false;

    private static final int REQUEST_CODE_BT_ENABLE = 201;
    private static final int REQUEST_CODE_LOCATION_ENABLE = 202;

    private static final int REQUEST_PERMISSION_LOCATION = 203;

    private StateView btStateView;
    private StateView connectionStateView;
    private StateView locationStateView;

    private BluetoothStateReceiver bluetoothStateReceiver;
    private LocationStateReceiver locationStateReceiver;
    private ConnectivityReceiver connectionStateReceiver;
    private IotUnauthorizedBroadcastReceiver iotUnauthorizedBroadcastReceiver;


    /**
     * Both start false; isPermissionChecked becomes true only in onRequestPermissionsResult, and
     * isPermissionGranted is set by checkPermissions and by that result.
     */
    private Boolean isPermissionChecked = false;
    private Boolean isPermissionGranted = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceivers();
        // Works only because ToolbarActivity.onCreate has already called setContentView inside
        // super.onCreate.
        initStateView();
        // Runs before the subscriptions so isPermissionGranted is already set when the connection
        // observer is registered.
        checkPermissions();
        subscribeToConnectionStatesChanges();
        subscribeToEquipmentNameChanges();

    }


    /**
     * Called from onCreate and again after each location-permission result; registering again lets
     * the connection observer act on the updated permission flags.
     */
    private void subscribeToConnectionStatesChanges() {
        final StatesObservable observable = getStateObservable();
        observable.getIsBtEnabledData().observe(this, isEnabled -> {
            // Any value for which isTrue returns false shows the banner.
            if (PrimitiveUtils.isTrue(isEnabled)) {
                btStateView.hide();
            } else {
                btStateView.show();
            }
        });
        observable.getIsConnectionEnabledData().observe(this, isEnabled -> {
            if (PrimitiveUtils.isTrue(isEnabled)) {
                connectionStateView.hide();
                // Reconnecting resets the shared flag so the next disconnect shows the dialog
                // again.
                isOfflineDialogShowed = false;
            } else {
                // show the offline state only once permissions were checked or granted
                if (isPermissionChecked || isPermissionGranted) {
                    connectionStateView.show();
                    if (!isOfflineDialogShowed) {
                        // Set before the dialog is shown. Example: offline, offline shows one
                        // dialog; offline, online, offline shows two.
                        isOfflineDialogShowed = true;
                        DialogUtil.showDialog(
                                this,
                                R.string.connection_state_offline_title,
                                R.string.connection_state_offline_message,
                                R.string.dialog_ok,
                                0,
                                null,
                                null
                        );
                    }
                }
            }
        });
        observable.getIsLocationEnabledData().observe(this, isEnabled -> {
            if (PrimitiveUtils.isTrue(isEnabled)) {
                locationStateView.hide();
            } else {
                locationStateView.show();
            }
        });
    }

    private void subscribeToEquipmentNameChanges() {
        // Each map entry becomes one onEquipmentNameChanged call with the key and value; a null
        // map is skipped, and an empty map calls nothing.
        getStateObservable().getEquipmentNameData().observe(this, (Map<String, String> data) -> {
            if (data != null) {
                for (Map.Entry<String, String> e : data.entrySet()) {
                    onEquipmentNameChanged(e.getKey(), e.getValue());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors registerReceivers: all four receivers created in onCreate are removed here.
        unregisterReceivers();
    }

    /**
     * Counts as granted only when both coarse and fine location are held; otherwise both are
     * requested together, and the answer comes to onRequestPermissionsResult under
     * REQUEST_PERMISSION_LOCATION.
     */
    protected void checkPermissions() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = true;
        } else {
            isPermissionGranted = false;
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSION_LOCATION
            );
        }
    }

    private void registerReceivers() {
        bluetoothStateReceiver = new BluetoothStateReceiver();
        locationStateReceiver = new LocationStateReceiver();
        connectionStateReceiver = new ConnectivityReceiver(this);
        iotUnauthorizedBroadcastReceiver = new IotUnauthorizedBroadcastReceiver();


        // The third argument makes Android deliver only broadcasts whose sender holds that
        // permission; the null scheduler runs onReceive on the main thread.
        registerReceiver(
                bluetoothStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                Manifest.permission.BLUETOOTH,
                null
        );
        registerReceiver(
                locationStateReceiver,
                new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
                Manifest.permission.ACCESS_FINE_LOCATION,
                null
        );
        registerReceiver(
                connectionStateReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                Manifest.permission.ACCESS_NETWORK_STATE,
                null
        );
        // No sender permission is given, so any broadcast with this action is delivered to the
        // receiver.
        registerReceiver(
                iotUnauthorizedBroadcastReceiver,
                new IntentFilter(IotUnauthorizedBroadcastReceiver.ACTION_UNAUTHORIZED),
                null,
                null
        );
    }

    private void unregisterReceivers() {
        unregisterReceiver(bluetoothStateReceiver);
        unregisterReceiver(locationStateReceiver);
        unregisterReceiver(connectionStateReceiver);
        unregisterReceiver(iotUnauthorizedBroadcastReceiver);
    }

    /**
     * Initialize state views. Need to be called after setContentView to correctly find views.
     */
    private void initStateView() {
        connectionStateView = findViewById(R.id.connection_state_view);
        btStateView = findViewById(R.id.bt_state_view);
        locationStateView = findViewById(R.id.location_state_view);
        // Every subclass layout must include all three banners; if any one is missing, onCreate
        // fails with this exception.
        if (
                connectionStateView == null ||
                        btStateView == null ||
                        locationStateView == null
        ) {
            throw new NullPointerException("StateView layout should be included.");
        }
        // Asks the system to turn Bluetooth on; the outcome comes back to onActivityResult under
        // REQUEST_CODE_BT_ENABLE.
        btStateView.setActionListener(() -> {
            Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(btIntent, REQUEST_CODE_BT_ENABLE);
        });
        locationStateView.setActionListener(() -> {
            // Passes the banner's hide as the callback given to IntentUtils with the location
            // request code.
            IntentUtils.requestEnableLocation(this, REQUEST_CODE_LOCATION_ENABLE, locationStateView::hide);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BT_ENABLE:
                // RESULT_OK hides the banner at once, without waiting for the state broadcast; any
                // other result code shows it.
                if (resultCode == RESULT_OK) {
                    btStateView.hide();
                } else {
                    btStateView.show();
                }
                break;
            case REQUEST_CODE_LOCATION_ENABLE:
                // Nothing is done here; the location banner follows the observed location state
                // and the hide callback set in initStateView.
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_LOCATION:
                // Only the first result is read, which is coarse location given the order of the
                // request in checkPermissions; an empty array, as Android returns for an
                // interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;
                } else {
                    isPermissionGranted = false;
                }
                // Marked as checked even on denial, so the offline banner may now show whatever
                // the user chose.
                isPermissionChecked = true;
                subscribeToConnectionStatesChanges();
                break;

        }
    }

    protected abstract StatesObservable getStateObservable();

    /**
     * Called once for each entry of every equipment-name map; the default does nothing.
     */
    protected void onEquipmentNameChanged(String macAddress, String name) {
        // children can implement
    }

    protected abstract void openLogin();

    /**
     * Set by BaseActivity_MembersInjector; it is used when the unauthorized dialog's action runs.
     */
    @Inject
    protected ILoginRepository loginRepository;

    /**
     * An inner, non-static class, so it can show a dialog on this activity and call its openLogin.
     */
    public class IotUnauthorizedBroadcastReceiver extends BroadcastReceiver {

        public static final String ACTION_UNAUTHORIZED = "com.quaranix.csce.core.IotUnauthorizedBroadcastReceiver.ACTION_UNAUTHORIZED";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is tolerated, and only this exact action string triggers the dialog.
            String action = intent != null ? intent.getAction() : null;
            if (ACTION_UNAUTHORIZED.equals(action)) {
                // redirect to login page
                DialogUtil.showDialog(
                        BaseActivity.this,
                        R.string.hub_iot_unauthorized_title,
                        R.string.hub_iot_unauthorized_message,
                        R.string.hub_iot_unauthorized_ok,
                        R.string.hub_iot_unauthorized_cancel,
                        () -> loginRepository.clearCredentials()
                                .subscribe((success) -> openLogin(), (error) -> openLogin()),
                        null
                );
            }
        }
    }

}
