/*
 * Supplies the Retrofit bound under RETROFIT_FUSION_MOBILE. It resolves the OkHttpClient, Gson and
 * PreferenceDataSource from providers and hands them to CoreNetworkModule.provideRetrofitFusion,
 * which sets the fusion base URL. A null from the module is turned into the Preconditions error.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.google.gson.Gson;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CoreNetworkModule_ProvideRetrofitFusionFactory implements Factory<Retrofit> {
  private final CoreNetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PreferenceDataSource> dataSourceProvider;

  public CoreNetworkModule_ProvideRetrofitFusionFactory(CoreNetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<PreferenceDataSource> dataSourceProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() fetches all three dependencies and lets the module read the environment URL
    // again, so the base URL follows the current stored preference.
    return provideRetrofitFusion(module, okHttpClientProvider.get(), gsonProvider.get(), dataSourceProvider.get());
  }

  public static CoreNetworkModule_ProvideRetrofitFusionFactory create(CoreNetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<PreferenceDataSource> dataSourceProvider) {
    return new CoreNetworkModule_ProvideRetrofitFusionFactory(module, okHttpClientProvider, gsonProvider, dataSourceProvider);
  }

  public static Retrofit provideRetrofitFusion(CoreNetworkModule instance,
      OkHttpClient okHttpClient, Gson gson, PreferenceDataSource dataSource) {
    // A caller that already holds the dependencies can use this static form to build the fusion
    // Retrofit without a factory instance.
    return Preconditions.checkNotNull(instance.provideRetrofitFusion(okHttpClient, gson, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
