/*
 * Provides IBleScanAndValidateUC: each get() fetches a BleScanAndValidateUC, hands it to
 * GeneralUseCasesModule.provideBleScanAndValidateUC and returns the non-null result.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleScanAndValidateUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralUseCasesModule_ProvideBleScanAndValidateUCFactory implements Factory<IBleScanAndValidateUC> {
  private final GeneralUseCasesModule module;
  /**
   * Supplies BleScanAndValidateUC instances and is read only in get().
   */
  private final Provider<BleScanAndValidateUC> connectorProvider;

  public GeneralUseCasesModule_ProvideBleScanAndValidateUCFactory(GeneralUseCasesModule module,
      Provider<BleScanAndValidateUC> connectorProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
  }

  @Override public IBleScanAndValidateUC get() {
    return provideBleScanAndValidateUC(module, connectorProvider.get());
  }

  public static GeneralUseCasesModule_ProvideBleScanAndValidateUCFactory create(
      GeneralUseCasesModule module, Provider<BleScanAndValidateUC> connectorProvider) {
    // Same as calling the constructor; neither the module nor the provider is used until get().
    return new GeneralUseCasesModule_ProvideBleScanAndValidateUCFactory(module, connectorProvider);
  }

  public static IBleScanAndValidateUC provideBleScanAndValidateUC(GeneralUseCasesModule instance,
      BleScanAndValidateUC scanUC) {
    // Throws NullPointerException with this message if the module method yields null, which with
    // the pass-through module happens only when scanUC is null.
    return Preconditions.checkNotNull(instance.provideBleScanAndValidateUC(scanUC), "Cannot return null from a non-@Nullable @Provides method");
  }
}
