/*
 * Dagger factory for SovereigntyApi. The constructor and create only store the module and the
 * Retrofit provider. get passes a Retrofit to the module's provideSovereigntyApi through a static
 * helper that rejects null.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.api.SovereigntyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CoreAPIServiceModule_ProvideSovereigntyApiFactory implements Factory<SovereigntyApi> {
  private final CoreAPIServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CoreAPIServiceModule_ProvideSovereigntyApiFactory(CoreAPIServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SovereigntyApi get() {
    // Each call fetches a Retrofit and runs retrofit.create again, so every get returns a new
    // proxy unless something outside caches this factory.
    return provideSovereigntyApi(module, retrofitProvider.get());
  }

  public static CoreAPIServiceModule_ProvideSovereigntyApiFactory create(CoreAPIServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreAPIServiceModule_ProvideSovereigntyApiFactory(module, retrofitProvider);
  }

  public static SovereigntyApi provideSovereigntyApi(CoreAPIServiceModule instance,
      Retrofit retrofit) {
    // A null result from the module throws NullPointerException with this message, so it never
    // reaches an injected field.
    return Preconditions.checkNotNull(instance.provideSovereigntyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
