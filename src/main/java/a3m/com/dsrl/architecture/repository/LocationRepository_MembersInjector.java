/*
 * Sets the location and database data source fields of an existing LocationRepository.
 * injectMembers draws both from providers, and the static setters, which the factory also uses,
 * take given values. LocationRepository reads both fields in its update and lookup methods, so
 * they need to be set before those run.
 */
package a3m.com.dsrl.architecture.repository;

import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.datasource.ILocationDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationRepository_MembersInjector implements MembersInjector<LocationRepository> {
  private final Provider<ILocationDataSource> locationDataSourceProvider;

  private final Provider<IDBDataSource> dbDataSourceProvider;

  public LocationRepository_MembersInjector(
      Provider<ILocationDataSource> locationDataSourceProvider,
      Provider<IDBDataSource> dbDataSourceProvider) {
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.dbDataSourceProvider = dbDataSourceProvider;
  }

  public static MembersInjector<LocationRepository> create(
      Provider<ILocationDataSource> locationDataSourceProvider,
      Provider<IDBDataSource> dbDataSourceProvider) {
    return new LocationRepository_MembersInjector(locationDataSourceProvider, dbDataSourceProvider);
  }

  @Override
  public void injectMembers(LocationRepository instance) {
    // Each call fetches new values from the providers and overwrites whatever the fields held
    // before.
    injectLocationDataSource(instance, locationDataSourceProvider.get());
    injectDbDataSource(instance, dbDataSourceProvider.get());
  }

  public static void injectLocationDataSource(LocationRepository instance,
      ILocationDataSource locationDataSource) {
    // A null argument is stored unchecked.
    instance.locationDataSource = locationDataSource;
  }

  public static void injectDbDataSource(LocationRepository instance, IDBDataSource dbDataSource) {
    instance.dbDataSource = dbDataSource;
  }
}
