/*
 * Supplies the Retrofit bound under RETROFIT_AUTH. It resolves the OkHttpClient, Gson and
 * PreferenceDataSource from providers and hands them to CoreNetworkModule.provideRetrofit, which
 * points Retrofit at the auth URL. A null from the module raises the Preconditions error instead
 * of reaching an injection site.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.google.gson.Gson;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CoreNetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final CoreNetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PreferenceDataSource> dataSourceProvider;

  public CoreNetworkModule_ProvideRetrofitFactory(CoreNetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<PreferenceDataSource> dataSourceProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public Retrofit get() {
    // Dependencies are fetched on every get(), and the module reads the environment URL each time,
    // so each new Retrofit reflects the current preference value.
    return provideRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), dataSourceProvider.get());
  }

  public static CoreNetworkModule_ProvideRetrofitFactory create(CoreNetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<PreferenceDataSource> dataSourceProvider) {
    return new CoreNetworkModule_ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider, dataSourceProvider);
  }

  public static Retrofit provideRetrofit(CoreNetworkModule instance, OkHttpClient okHttpClient,
      Gson gson, PreferenceDataSource dataSource) {
    // A caller that already holds the three dependencies can use this static form to build the
    // auth Retrofit without creating a factory.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, gson, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
