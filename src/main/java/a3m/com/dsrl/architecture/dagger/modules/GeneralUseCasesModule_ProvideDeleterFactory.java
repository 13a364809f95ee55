/*
 * Produces IDeleteEquipmentUC by resolving DeleteEquipmentUC from deleterProvider and returning it
 * through GeneralUseCasesModule.provideDeleter after a null check.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.DeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralUseCasesModule_ProvideDeleterFactory implements Factory<IDeleteEquipmentUC> {
  private final GeneralUseCasesModule module;
  private final Provider<DeleteEquipmentUC> deleterProvider;

  public GeneralUseCasesModule_ProvideDeleterFactory(GeneralUseCasesModule module,
      Provider<DeleteEquipmentUC> deleterProvider) {
    this.module = module;
    this.deleterProvider = deleterProvider;
  }

  @Override public IDeleteEquipmentUC get() {
    // Resolves the provider on every call and does no caching, so the @Singleton scope of the
    // binding has to be enforced outside this class.
    return provideDeleter(module, deleterProvider.get());
  }

  public static GeneralUseCasesModule_ProvideDeleterFactory create(GeneralUseCasesModule module,
      Provider<DeleteEquipmentUC> deleterProvider) {
    return new GeneralUseCasesModule_ProvideDeleterFactory(module, deleterProvider);
  }

  /**
   * Static form of the binding, usable when an instance is already in hand. A null from the module
   * becomes a NullPointerException.
   */
  public static IDeleteEquipmentUC provideDeleter(GeneralUseCasesModule instance,
      DeleteEquipmentUC ucClass) {
    return Preconditions.checkNotNull(instance.provideDeleter(ucClass), "Cannot return null from a non-@Nullable @Provides method");
  }
}
