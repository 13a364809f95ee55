/*
 * Turns location-provider change broadcasts into one enabled flag on the shared StatesObservable.
 * After injection, onReceive checks the action, asks LocationManager about the GPS and network
 * providers, and publishes whether either one is on.
 */
package com.quaranix.csce.core.architecture.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class LocationStateReceiver extends BroadcastReceiver {
    @Inject
    protected StatesObservable statesObservable;

    @Override
    public void onReceive(Context context, Intent intent) {
        AndroidInjection.inject(this, context);

        // The null check skips intents that have no action; any other action is ignored.
        if (intent.getAction() != null && intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Location counts as available when at least one provider is enabled. For example, GPS
            // off and network on gives true, and both off gives false.
            statesObservable.updateLocationState(gpsEnabled || networkEnabled);
        }
    }
}
