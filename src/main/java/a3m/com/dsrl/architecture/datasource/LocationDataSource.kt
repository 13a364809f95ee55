/*
 * Turns fused location provider callbacks into an Rx stream of Location values. connect registers
 * locationCallback for periodic updates on the main looper, and disconnect unregisters it.
 * requestLastLocation also pushes the provider's cached fix. Both paths end in onNewLocation,
 * which feeds one BehaviorSubject, so a subscriber to getLocation first receives the latest known
 * fix and then every later one. The two injected fields are filled by field injection and must be
 * set before connect or requestLastLocation runs, or the lateinit access throws.
 */
package a3m.com.dsrl.architecture.datasource

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class LocationDataSource @Inject constructor() : ILocationDataSource {

  companion object {
    internal val TAG = LocationDataSource::class.java.simpleName
  }

  @Inject
  lateinit var fusedLocationProviderClient: FusedLocationProviderClient

  @Inject
  lateinit var locationRequest: LocationRequest

  private val locationBehaviorSubject = BehaviorSubject.create<Location>()

  /**
   * Held as a single instance because removeUpdates must pass the same callback object that
   * requestUpdates registered.
   */
  private val locationCallback: LocationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      super.onLocationResult(locationResult)
      Log.i(TAG, "onLocationResult:" + locationResult.lastLocation.toString())
      // Only the newest location of a delivered batch reaches subscribers.
      onNewLocation(locationResult.lastLocation)
    }
  }

  override fun connect() {
    requestUpdates()
  }

  override fun disconnect() {
    removeUpdates()
  }

  override fun getLocation(): Observable<Location> {
    // The subject is handed out directly. Before the first fix a subscriber receives nothing, and
    // each later subscriber is replayed only the latest location.
    return locationBehaviorSubject
  }

  @SuppressLint("MissingPermission")
  override fun requestLastLocation() {
    try {
      // A revoked permission surfaces here as SecurityException and is only logged.
      // The last location is null while the phone has no fix.
      fusedLocationProviderClient.lastLocation?.addOnSuccessListener(object : OnSuccessListener<Location?> {
        override fun onSuccess(location: Location?) {
          location?.let { onNewLocation(it) }
        }
      })
    } catch (e: SecurityException) {
      Log.e(TAG, "Lost location permission. Could not request updates. " + e.message)
    }
  }

  @SuppressLint("MissingPermission")
  private fun requestUpdates() {
    Log.i(TAG, "Requesting location updates")
    try {
      fusedLocationProviderClient.requestLocationUpdates(
        locationRequest,
        locationCallback,
        Looper.getMainLooper()
      )?.addOnFailureListener({ e ->
        Log.e(TAG, e.localizedMessage, e)
      })
    } catch (e: SecurityException) {
      Log.e(TAG, "Lost location permission. Could not request updates. " + e.message)
    }
  }

  private fun removeUpdates() {
    Log.i(TAG, "Removing location updates")
    try {
      fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    } catch (e: SecurityException) {
      Log.e(TAG, "Lost location permission. Could not request updates. " + e.message)
    }
  }

  private fun onNewLocation(location: Location) {
    locationBehaviorSubject.onNext(location)
  }
}
