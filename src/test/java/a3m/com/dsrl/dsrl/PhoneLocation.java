/*
 * Serves FusedLocationProviderClient calls under Robolectric from LocationManager's GPS provider.
 * The last location is the last known GPS fix, and each update request registers a LocationManager
 * listener that forwards every fix to the callback as a one-location LocationResult. The listeners
 * map ties each callback to its listener, so removeLocationUpdates can unregister the same
 * listener the request added.
 */
package a3m.com.dsrl.dsrl;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone's fused location provider (Play services, which Robolectric's host does not have): the
 * fixes come from the phone's GPS provider in Android's LocationManager. A test uses it with
 * {@code @Config(shadows = PhoneLocation.class, instrumentedPackages = "com.google.android.gms.location")}.
 */
@Implements(FusedLocationProviderClient.class)
public class PhoneLocation {

    /**
     * Keyed by callback, one listener per callback.
     */
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    private static LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        // Tasks.forResult gives an already completed task, whose result is null when the GPS
        // provider has no last fix.
        return Tasks.forResult(gps().getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        // The request's interval becomes the minimum time between updates and 0 the minimum
        // distance; fixes are delivered on the given looper.
        gps().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, listener, looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        // Removing a callback that was never registered does nothing and still returns a completed
        // task.
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            gps().removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
