/*
 * Supplies the OkHttpClient. It resolves ConfigRepository, IAppStateController and
 * ILoginDBDataSource from three providers and passes them to
 * CoreNetworkModule.provideOkHttpClient, which captures them in the client's auth interceptor. A
 * null client from the module is rejected through Preconditions.checkNotNull.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.repository.ConfigRepository;
import com.quaranix.csce.core.architecture.state.IAppStateController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CoreNetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final CoreNetworkModule module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<IAppStateController> controllerProvider;

  private final Provider<ILoginDBDataSource> loginDBDataSourceProvider;

  public CoreNetworkModule_ProvideOkHttpClientFactory(CoreNetworkModule module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<IAppStateController> controllerProvider,
      Provider<ILoginDBDataSource> loginDBDataSourceProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.controllerProvider = controllerProvider;
    this.loginDBDataSourceProvider = loginDBDataSourceProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three dependencies are resolved on each get(), before the client is built, so they exist
    // even if no request ever returns 401.
    return provideOkHttpClient(module, configRepositoryProvider.get(), controllerProvider.get(), loginDBDataSourceProvider.get());
  }

  public static CoreNetworkModule_ProvideOkHttpClientFactory create(CoreNetworkModule module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<IAppStateController> controllerProvider,
      Provider<ILoginDBDataSource> loginDBDataSourceProvider) {
    return new CoreNetworkModule_ProvideOkHttpClientFactory(module, configRepositoryProvider, controllerProvider, loginDBDataSourceProvider);
  }

  public static OkHttpClient provideOkHttpClient(CoreNetworkModule instance,
      ConfigRepository configRepository, IAppStateController appStateController,
      ILoginDBDataSource loginDbDataSource) {
    // Each call builds a new client with its own interceptor and timeouts, so a caller wanting one
    // shared client must keep the result.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(configRepository, appStateController, loginDbDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
