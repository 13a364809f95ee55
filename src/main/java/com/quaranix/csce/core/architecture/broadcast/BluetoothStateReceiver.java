/*
 * Turns Bluetooth adapter broadcasts into an on/off flag on the shared StatesObservable. onReceive
 * first injects the observable, then passes only state-change actions to handleBluetoothState,
 * which maps adapter states to true or false.
 */
package com.quaranix.csce.core.architecture.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class BluetoothStateReceiver extends BroadcastReceiver {

    private static final String TAG = BluetoothStateReceiver.class.getSimpleName();

    @Inject protected StatesObservable statesObservable;

    @Override
    public void onReceive(Context context, Intent intent) {

        // statesObservable is null until this call fills it, so injection must run before any
        // state is handled.
        AndroidInjection.inject(this, context);

        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // If the extra is missing, the value is BluetoothAdapter.ERROR, which matches no
                // case below, so nothing is reported.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                handleBluetoothState(state);
                break;
        }
    }

    private void handleBluetoothState(int state) {
        switch (state) {
            // Turning off already counts as off. STATE_TURNING_ON matches no case, so the flag
            // becomes true only once the adapter is fully on.
            case BluetoothAdapter.STATE_TURNING_OFF:
            case BluetoothAdapter.STATE_OFF:
                statesObservable.updateBluetoothState(false);
                break;
            case BluetoothAdapter.STATE_ON:
                statesObservable.updateBluetoothState(true);
                break;
        }
    }
}
