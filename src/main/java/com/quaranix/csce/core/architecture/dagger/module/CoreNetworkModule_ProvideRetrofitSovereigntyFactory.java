/*
 * Supplies the Retrofit bound under RETROFIT_SOVEREIGNTY. It resolves the OkHttpClient, Gson and
 * PreferenceDataSource from providers and hands them to
 * CoreNetworkModule.provideRetrofitSovereignty, which uses the sovereignty base URL. A null from
 * the module becomes the Preconditions error.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.google.gson.Gson;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CoreNetworkModule_ProvideRetrofitSovereigntyFactory implements Factory<Retrofit> {
  private final CoreNetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PreferenceDataSource> dataSourceProvider;

  public CoreNetworkModule_ProvideRetrofitSovereigntyFactory(CoreNetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<PreferenceDataSource> dataSourceProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public Retrofit get() {
    // All three dependencies are fetched on every get(), and the module reads the environment URL
    // each time, so each Retrofit reflects the preference value at that moment.
    return provideRetrofitSovereignty(module, okHttpClientProvider.get(), gsonProvider.get(), dataSourceProvider.get());
  }

  public static CoreNetworkModule_ProvideRetrofitSovereigntyFactory create(
      CoreNetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<PreferenceDataSource> dataSourceProvider) {
    return new CoreNetworkModule_ProvideRetrofitSovereigntyFactory(module, okHttpClientProvider, gsonProvider, dataSourceProvider);
  }

  public static Retrofit provideRetrofitSovereignty(CoreNetworkModule instance,
      OkHttpClient okHttpClient, Gson gson, PreferenceDataSource dataSource) {
    // A caller that already holds the three dependencies can use this static form to build the
    // sovereignty Retrofit without creating a factory.
    return Preconditions.checkNotNull(instance.provideRetrofitSovereignty(okHttpClient, gson, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
