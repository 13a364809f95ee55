/*
 * Supplies the IEquipmentRepository binding. It takes an EquipmentRepository from an injected
 * Provider and passes it through CoreRepositoryModule.provideEquipmentRepository, which returns it
 * unchanged. A null from the module raises the Preconditions error.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.repository.EquipmentRepository;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreRepositoryModule_ProvideEquipmentRepositoryFactory implements Factory<IEquipmentRepository> {
  private final CoreRepositoryModule module;

  private final Provider<EquipmentRepository> repositoryProvider;

  public CoreRepositoryModule_ProvideEquipmentRepositoryFactory(CoreRepositoryModule module,
      Provider<EquipmentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IEquipmentRepository get() {
    // The repository is fetched from its provider on every get(), so sharing between calls depends
    // on that provider's scope.
    return provideEquipmentRepository(module, repositoryProvider.get());
  }

  public static CoreRepositoryModule_ProvideEquipmentRepositoryFactory create(
      CoreRepositoryModule module, Provider<EquipmentRepository> repositoryProvider) {
    return new CoreRepositoryModule_ProvideEquipmentRepositoryFactory(module, repositoryProvider);
  }

  public static IEquipmentRepository provideEquipmentRepository(CoreRepositoryModule instance,
      EquipmentRepository repository) {
    // Static form for a caller that already holds an EquipmentRepository and wants the interface
    // binding without a factory.
    return Preconditions.checkNotNull(instance.provideEquipmentRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
