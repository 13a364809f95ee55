/*
 * Produces IAddEquipmentUC: get() obtains an AddEquipmentUC from ucProvider and passes it through
 * GeneralUseCasesModule.provideAdder, whose result must be non-null.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.AddEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralUseCasesModule_ProvideAdderFactory implements Factory<IAddEquipmentUC> {
  private final GeneralUseCasesModule module;
  private final Provider<AddEquipmentUC> ucProvider;

  public GeneralUseCasesModule_ProvideAdderFactory(GeneralUseCasesModule module,
      Provider<AddEquipmentUC> ucProvider) {
    this.module = module;
    this.ucProvider = ucProvider;
  }

  @Override public IAddEquipmentUC get() {
    // The provider is queried on every call, so on its own this factory returns whatever the
    // provider returns each time, with no caching.
    return provideAdder(module, ucProvider.get());
  }

  public static GeneralUseCasesModule_ProvideAdderFactory create(GeneralUseCasesModule module,
      Provider<AddEquipmentUC> ucProvider) {
    return new GeneralUseCasesModule_ProvideAdderFactory(module, ucProvider);
  }

  public static IAddEquipmentUC provideAdder(GeneralUseCasesModule instance, AddEquipmentUC uc) {
    // A null result throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideAdder(uc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
