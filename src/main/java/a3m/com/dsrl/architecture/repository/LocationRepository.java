/*
 * Obtains one location fix and stores it. startUpdateLocation keeps a single internal subscription
 * that saves the first non-null fix to the database, then calls stopUpdateLocation to dispose it
 * and disconnect the source. The last stored location is read back from the database lazily or
 * directly.
 */
package a3m.com.dsrl.architecture.repository;

import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.datasource.ILocationDataSource;
import a3m.com.dsrl.db.model.DeviceLocation;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LocationRepository implements ILocationRepository {
    private static final String TAG = LocationRepository.class.getSimpleName();

    @Inject
    protected ILocationDataSource locationDataSource;

    @Inject
    protected IDBDataSource dbDataSource;

    /**
     * Non-null only while a fix is awaited; startUpdateLocation checks it so repeated calls do not
     * add a second saving subscription.
     */
    private Disposable locationSubscription;
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    @Inject
    public LocationRepository() {
    }

    @Override
    public Observable<Location> startUpdateLocation() {
        if (locationSubscription == null || locationSubscription.isDisposed()) {
            locationSubscription = locationDataSource.getLocation().subscribeOn(Schedulers.io()).subscribe((Location location) -> {
                // Null fixes are ignored, keeping the subscription alive until a real one arrives;
                // an error is only logged and ends the subscription, after which isDisposed lets
                // the next start subscribe again.
                if (location != null) {
                    DeviceLocation deviceLocation = new DeviceLocation();
                    deviceLocation.setLatitude(location.getLatitude());
                    deviceLocation.setLongitude(location.getLongitude());
                    deviceLocation.setAccuracy(location.getAccuracy());
                    deviceLocation.setTimestamp(location.getTime());
                    dbDataSource.updateDeviceLocation(deviceLocation);
                    stopUpdateLocation();
                }
            }, e -> Log.e(TAG, "location subscription error:" + e.getMessage()));
        }
        mainThreadHandler.post(() -> {
            locationDataSource.connect();
        });
        locationDataSource.requestLastLocation();
        locationDataSource.connect();

        return locationDataSource.getLocation();
    }

    @Override
    public void stopUpdateLocation() {
        if (locationSubscription != null) {
            locationSubscription.dispose();
            locationSubscription = null;
        }
        // Posted to the main looper, so disconnect runs later on the main thread, not before this
        // method returns.
        mainThreadHandler.post(() -> {
            locationDataSource.disconnect();
        });
    }

    @Override
    public Observable<DeviceLocation> getLastLocation() {
        // fromCallable defers the database read until subscription; in RxJava 2 a null result
        // reaches the subscriber as a NullPointerException error.
        return Observable.fromCallable(() -> dbDataSource.getLastDeviceLocation());
    }

    @Override
    public DeviceLocation getLastDeviceLocation() {
        return dbDataSource.getLastDeviceLocation();
    }
}
