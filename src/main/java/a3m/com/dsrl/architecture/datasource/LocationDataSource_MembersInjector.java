/*
 * Fills an already built LocationDataSource's location client and location request fields.
 * injectMembers takes them from the held providers, and the static setters, which the factory also
 * calls, take given values. The fields are assigned directly, so they must stay visible within
 * this package.
 */
package a3m.com.dsrl.architecture.datasource;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationDataSource_MembersInjector implements MembersInjector<LocationDataSource> {
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  public LocationDataSource_MembersInjector(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationRequestProvider = locationRequestProvider;
  }

  public static MembersInjector<LocationDataSource> create(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    return new LocationDataSource_MembersInjector(fusedLocationProviderClientProvider, locationRequestProvider);
  }

  @Override
  public void injectMembers(LocationDataSource instance) {
    // A value is fetched from each provider on every call; the client is set before the request,
    // though neither setter reads the other field.
    injectFusedLocationProviderClient(instance, fusedLocationProviderClientProvider.get());
    injectLocationRequest(instance, locationRequestProvider.get());
  }

  public static void injectFusedLocationProviderClient(LocationDataSource instance,
      FusedLocationProviderClient fusedLocationProviderClient) {
    // Plain field assignment: a null argument is stored as is, and any previous value is
    // overwritten.
    instance.fusedLocationProviderClient = fusedLocationProviderClient;
  }

  public static void injectLocationRequest(LocationDataSource instance,
      LocationRequest locationRequest) {
    instance.locationRequest = locationRequest;
  }
}
