/*
 * Wraps the login repository binding as a Dagger Factory: each get() asks the injected provider
 * for a LoginRepository, passes it through CoreRepositoryModule.provideLoginRepository, and
 * returns the result typed as ILoginRepository. The static helper turns a null result into a
 * NullPointerException, so a module method that returns null fails at the point of injection.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreRepositoryModule_ProvideLoginRepositoryFactory implements Factory<ILoginRepository> {
  private final CoreRepositoryModule module;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public CoreRepositoryModule_ProvideLoginRepositoryFactory(
      CoreRepositoryModule module, Provider<LoginRepository> loginRepositoryProvider) {
    this.module = module;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ILoginRepository get() {
    // The provider is resolved on every call, so whether callers share one repository depends on
    // the provider handed to the constructor.
    return provideLoginRepository(module, loginRepositoryProvider.get());
  }

  public static CoreRepositoryModule_ProvideLoginRepositoryFactory create(
      CoreRepositoryModule module, Provider<LoginRepository> loginRepositoryProvider) {
    return new CoreRepositoryModule_ProvideLoginRepositoryFactory(module, loginRepositoryProvider);
  }

  public static ILoginRepository provideLoginRepository(
      CoreRepositoryModule instance, LoginRepository loginRepository) {
    return Preconditions.checkNotNull(
        instance.provideLoginRepository(loginRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
