package a3m.com.dsrl.architecture.repository;

import a3m.com.dsrl.db.model.DeviceLocation;

import android.location.Location;

import io.reactivex.Observable;

/**
 * getLastLocation defers the stored read until subscription, while getLastDeviceLocation reads on
 * the calling thread.
 */
public interface ILocationRepository {

    /**
     * Start location update.
     *
     * @return observable of location
     */
    Observable<Location> startUpdateLocation();

    /**
     * Stop location update
     */
    void stopUpdateLocation();

    /**
     * Get last saved location.
     *
     * @return observable of last device location
     */
    Observable<DeviceLocation> getLastLocation();

    /**
     * Get last saved location.
     *
     * @return last device location
     */
    DeviceLocation getLastDeviceLocation();
}
