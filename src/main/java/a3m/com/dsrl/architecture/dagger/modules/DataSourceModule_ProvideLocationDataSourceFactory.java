/*
 * Exposes LocationDataSource as ILocationDataSource. get() obtains the concrete instance from
 * locationDataSourceProvider and returns it after DataSourceModule's pass-through method and a
 * null check.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.datasource.ILocationDataSource;
import a3m.com.dsrl.architecture.datasource.LocationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideLocationDataSourceFactory implements Factory<ILocationDataSource> {
  private final DataSourceModule module;
  /**
   * A provider is held rather than an instance, so the dependency is obtained on demand each time
   * get() runs.
   */
  private final Provider<LocationDataSource> locationDataSourceProvider;

  public DataSourceModule_ProvideLocationDataSourceFactory(DataSourceModule module,
      Provider<LocationDataSource> locationDataSourceProvider) {
    this.module = module;
    this.locationDataSourceProvider = locationDataSourceProvider;
  }

  @Override public ILocationDataSource get() {
    return provideLocationDataSource(module, locationDataSourceProvider.get());
  }

  public static DataSourceModule_ProvideLocationDataSourceFactory create(DataSourceModule module,
      Provider<LocationDataSource> locationDataSourceProvider) {
    // Equivalent to the public constructor; both only store the module and provider without
    // calling either.
    return new DataSourceModule_ProvideLocationDataSourceFactory(module, locationDataSourceProvider);
  }

  public static ILocationDataSource provideLocationDataSource(DataSourceModule instance,
      LocationDataSource locationDataSource) {
    // Example: if the provider yields object L, the module returns L and this method returns L. If
    // the module returned null, NullPointerException is thrown.
    return Preconditions.checkNotNull(instance.provideLocationDataSource(locationDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
