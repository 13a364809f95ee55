/*
 * Dagger factory for LoginApi. The constructor and create only store the module and the Retrofit
 * provider. get then passes a Retrofit to the module's provideLoginApi through a static helper
 * that rejects null.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CoreAPIServiceModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final CoreAPIServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CoreAPIServiceModule_ProvideLoginApiFactory(CoreAPIServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    // Each call fetches a Retrofit and runs retrofit.create again, so every get returns a new
    // proxy unless something outside caches this factory.
    return provideLoginApi(module, retrofitProvider.get());
  }

  public static CoreAPIServiceModule_ProvideLoginApiFactory create(CoreAPIServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreAPIServiceModule_ProvideLoginApiFactory(module, retrofitProvider);
  }

  public static LoginApi provideLoginApi(CoreAPIServiceModule instance, Retrofit retrofit) {
    // A null result from the module throws NullPointerException with this message, so it never
    // reaches an injected field.
    return Preconditions.checkNotNull(instance.provideLoginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
