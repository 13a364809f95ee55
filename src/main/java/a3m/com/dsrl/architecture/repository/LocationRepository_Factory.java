/*
 * Builds LocationRepository objects: it calls the empty constructor, then sets the location and
 * database data source fields from the held providers through LocationRepository_MembersInjector's
 * static setters.
 */
package a3m.com.dsrl.architecture.repository;

import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.datasource.ILocationDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<ILocationDataSource> locationDataSourceProvider;

  private final Provider<IDBDataSource> dbDataSourceProvider;

  public LocationRepository_Factory(Provider<ILocationDataSource> locationDataSourceProvider,
      Provider<IDBDataSource> dbDataSourceProvider) {
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.dbDataSourceProvider = dbDataSourceProvider;
  }

  @Override
  public LocationRepository get() {
    // The providers are read on every call, so each repository gets whatever data sources they
    // return at that time.
    LocationRepository instance = new LocationRepository();
    LocationRepository_MembersInjector.injectLocationDataSource(instance, locationDataSourceProvider.get());
    LocationRepository_MembersInjector.injectDbDataSource(instance, dbDataSourceProvider.get());
    return instance;
  }

  public static LocationRepository_Factory create(
      Provider<ILocationDataSource> locationDataSourceProvider,
      Provider<IDBDataSource> dbDataSourceProvider) {
    return new LocationRepository_Factory(locationDataSourceProvider, dbDataSourceProvider);
  }

  /**
   * Returns a repository whose data source fields are still unset, so starting location updates on
   * it would fail until they are filled.
   */
  public static LocationRepository newInstance() {
    return new LocationRepository();
  }
}
