/*
 * Builds LocationDataSource objects in two steps: a no-argument construction, then filling its
 * location client and location request fields from the held providers through
 * LocationDataSource_MembersInjector's static setters.
 */
package a3m.com.dsrl.architecture.datasource;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationDataSource_Factory implements Factory<LocationDataSource> {
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  public LocationDataSource_Factory(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationRequestProvider = locationRequestProvider;
  }

  @Override
  public LocationDataSource get() {
    // Each call pulls fresh values from both providers, so whether instances share a client
    // depends on what those providers return.
    LocationDataSource instance = new LocationDataSource();
    LocationDataSource_MembersInjector.injectFusedLocationProviderClient(instance, fusedLocationProviderClientProvider.get());
    LocationDataSource_MembersInjector.injectLocationRequest(instance, locationRequestProvider.get());
    return instance;
  }

  /**
   * Each call wraps the given providers in a new factory; nothing is cached between calls.
   */
  public static LocationDataSource_Factory create(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    return new LocationDataSource_Factory(fusedLocationProviderClientProvider, locationRequestProvider);
  }

  /**
   * Unlike get(), leaves both fields unset; filling them is left to the caller.
   */
  public static LocationDataSource newInstance() {
    return new LocationDataSource();
  }
}
