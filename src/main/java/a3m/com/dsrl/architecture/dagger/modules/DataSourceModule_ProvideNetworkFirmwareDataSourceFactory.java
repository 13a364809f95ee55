/*
 * Factory for the INetworkFirmwareDataSource binding. It keeps the DataSourceModule and a provider
 * of NetworkFirmwareDataSource. On each get() it resolves the provider, passes the result to
 * provideNetworkFirmwareDataSource on the module, and returns it once checkNotNull confirms it is
 * non-null.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.datasource.network.INetworkFirmwareDataSource;
import a3m.com.dsrl.architecture.datasource.network.NetworkFirmwareDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideNetworkFirmwareDataSourceFactory implements Factory<INetworkFirmwareDataSource> {
  private final DataSourceModule module;
  private final Provider<NetworkFirmwareDataSource> networkFirmwareDataSourceProvider;

  public DataSourceModule_ProvideNetworkFirmwareDataSourceFactory(DataSourceModule module,
      Provider<NetworkFirmwareDataSource> networkFirmwareDataSourceProvider) {
    this.module = module;
    this.networkFirmwareDataSourceProvider = networkFirmwareDataSourceProvider;
  }

  @Override public INetworkFirmwareDataSource get() {
    // No caching here: two calls mean two provider lookups and two module calls. The result is
    // shared only if the provider or an outer wrapper shares it.
    return provideNetworkFirmwareDataSource(module, networkFirmwareDataSourceProvider.get());
  }

  public static DataSourceModule_ProvideNetworkFirmwareDataSourceFactory create(
      DataSourceModule module,
      Provider<NetworkFirmwareDataSource> networkFirmwareDataSourceProvider) {
    return new DataSourceModule_ProvideNetworkFirmwareDataSourceFactory(module, networkFirmwareDataSourceProvider);
  }

  public static INetworkFirmwareDataSource provideNetworkFirmwareDataSource(DataSourceModule instance,
      NetworkFirmwareDataSource networkFirmwareDataSource) {
    // The module returns its argument unchanged, so this check fails only if the provider itself
    // produced null.
    return Preconditions.checkNotNull(instance.provideNetworkFirmwareDataSource(networkFirmwareDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
