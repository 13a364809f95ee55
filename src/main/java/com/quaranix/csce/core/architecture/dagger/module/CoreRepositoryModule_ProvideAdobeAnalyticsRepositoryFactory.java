/*
 * Supplies the IAdobeAnalyticsRepository binding. It takes an AdobeAnalyticsRepository from an
 * injected Provider and passes it through CoreRepositoryModule.provideAdobeAnalyticsRepository,
 * which returns it unchanged. A null from the module raises the Preconditions error.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.repository.analytic.AdobeAnalyticsRepository;
import com.quaranix.csce.core.architecture.repository.analytic.IAdobeAnalyticsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreRepositoryModule_ProvideAdobeAnalyticsRepositoryFactory implements Factory<IAdobeAnalyticsRepository> {
  private final CoreRepositoryModule module;

  private final Provider<AdobeAnalyticsRepository> repositoryProvider;

  public CoreRepositoryModule_ProvideAdobeAnalyticsRepositoryFactory(CoreRepositoryModule module,
      Provider<AdobeAnalyticsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IAdobeAnalyticsRepository get() {
    // The concrete repository is resolved from its provider on each get(), so instance sharing
    // depends on that provider's scope.
    return provideAdobeAnalyticsRepository(module, repositoryProvider.get());
  }

  public static CoreRepositoryModule_ProvideAdobeAnalyticsRepositoryFactory create(
      CoreRepositoryModule module, Provider<AdobeAnalyticsRepository> repositoryProvider) {
    return new CoreRepositoryModule_ProvideAdobeAnalyticsRepositoryFactory(module, repositoryProvider);
  }

  public static IAdobeAnalyticsRepository provideAdobeAnalyticsRepository(CoreRepositoryModule instance,
      AdobeAnalyticsRepository repository) {
    // Static form that lets a caller holding a repository apply the binding without a factory.
    return Preconditions.checkNotNull(instance.provideAdobeAnalyticsRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
