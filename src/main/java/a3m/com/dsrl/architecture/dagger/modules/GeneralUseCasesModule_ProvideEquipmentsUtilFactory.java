/*
 * Supplies IEquipmentsUC by taking an EquipmentsUC from ucProvider and passing it through
 * GeneralUseCasesModule.provideEquipmentsUtil, which returns it unchanged.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.EquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralUseCasesModule_ProvideEquipmentsUtilFactory implements Factory<IEquipmentsUC> {
  private final GeneralUseCasesModule module;
  private final Provider<EquipmentsUC> ucProvider;

  public GeneralUseCasesModule_ProvideEquipmentsUtilFactory(GeneralUseCasesModule module,
      Provider<EquipmentsUC> ucProvider) {
    this.module = module;
    this.ucProvider = ucProvider;
  }

  @Override public IEquipmentsUC get() {
    // Each call goes back to ucProvider; if the provider yields object E, this returns E.
    return provideEquipmentsUtil(module, ucProvider.get());
  }

  public static GeneralUseCasesModule_ProvideEquipmentsUtilFactory create(
      GeneralUseCasesModule module, Provider<EquipmentsUC> ucProvider) {
    return new GeneralUseCasesModule_ProvideEquipmentsUtilFactory(module, ucProvider);
  }

  public static IEquipmentsUC provideEquipmentsUtil(GeneralUseCasesModule instance,
      EquipmentsUC ucClass) {
    // Rejects a null module result with NullPointerException and the message shown, so injection
    // sites do not receive null from this binding.
    return Preconditions.checkNotNull(instance.provideEquipmentsUtil(ucClass), "Cannot return null from a non-@Nullable @Provides method");
  }
}
