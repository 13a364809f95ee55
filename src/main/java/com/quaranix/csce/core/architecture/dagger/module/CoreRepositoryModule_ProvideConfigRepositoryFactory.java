/*
 * Supplies the IConfigRepository binding. It takes a ConfigRepository from an injected Provider
 * and passes it through CoreRepositoryModule.provideConfigRepository, which returns it unchanged.
 * A null result is rejected by Preconditions.checkNotNull.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.repository.ConfigRepository;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreRepositoryModule_ProvideConfigRepositoryFactory implements Factory<IConfigRepository> {
  private final CoreRepositoryModule module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public CoreRepositoryModule_ProvideConfigRepositoryFactory(CoreRepositoryModule module,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public IConfigRepository get() {
    // The concrete repository is resolved on each get(), so whether calls share one object depends
    // on that provider's scope.
    return provideConfigRepository(module, configRepositoryProvider.get());
  }

  public static CoreRepositoryModule_ProvideConfigRepositoryFactory create(
      CoreRepositoryModule module, Provider<ConfigRepository> configRepositoryProvider) {
    return new CoreRepositoryModule_ProvideConfigRepositoryFactory(module, configRepositoryProvider);
  }

  public static IConfigRepository provideConfigRepository(CoreRepositoryModule instance,
      ConfigRepository configRepository) {
    // Static form for a caller that already holds a ConfigRepository and wants the interface
    // binding without a factory.
    return Preconditions.checkNotNull(instance.provideConfigRepository(configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
