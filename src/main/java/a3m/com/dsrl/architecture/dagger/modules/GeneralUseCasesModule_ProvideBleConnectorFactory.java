/*
 * Supplies the IBleConnectorUC binding by resolving a BleConnectorUC from connectorProvider,
 * passing it through GeneralUseCasesModule.provideBleConnector, then rejecting a null result.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralUseCasesModule_ProvideBleConnectorFactory implements Factory<IBleConnectorUC> {
  private final GeneralUseCasesModule module;
  /**
   * Stored unresolved; the constructor does not call it, so building this factory never creates a
   * BleConnectorUC.
   */
  private final Provider<BleConnectorUC> connectorProvider;

  public GeneralUseCasesModule_ProvideBleConnectorFactory(GeneralUseCasesModule module,
      Provider<BleConnectorUC> connectorProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
  }

  @Override public IBleConnectorUC get() {
    // Example: two calls to get() make two connectorProvider.get() calls. Both results are the
    // same object only if the provider returns the same one.
    return provideBleConnector(module, connectorProvider.get());
  }

  public static GeneralUseCasesModule_ProvideBleConnectorFactory create(GeneralUseCasesModule module,
      Provider<BleConnectorUC> connectorProvider) {
    return new GeneralUseCasesModule_ProvideBleConnectorFactory(module, connectorProvider);
  }

  public static IBleConnectorUC provideBleConnector(GeneralUseCasesModule instance,
      BleConnectorUC connectorUC) {
    return Preconditions.checkNotNull(instance.provideBleConnector(connectorUC), "Cannot return null from a non-@Nullable @Provides method");
  }
}
