/*
 * Publishes network connectivity to the shared StatesObservable once when constructed and again on
 * every broadcast it receives. In both cases it reads NetworkUtils.isConnected instead of the
 * intent's contents.
 */
package com.quaranix.csce.core.architecture.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.utils.NetworkUtils;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Inject protected StatesObservable statesObservable;

    public ConnectivityReceiver(Context context) {
        // Injecting inside the constructor lets the initial state be published at once, so
        // observers see a value before the first broadcast arrives.
        AndroidInjection.inject(this, context);
        statesObservable.updateConnectionState(NetworkUtils.isConnected(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not checked, so any intent delivered here causes a fresh connectivity
        // read.
        statesObservable.updateConnectionState(NetworkUtils.isConnected(context));
    }
}
