/*
 * Creates BleConnectorUC for Dagger in two stages. The scan repository is passed to the
 * constructor, and the states observable is then set as a field through the members injector.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import a3m.com.dsrl.architecture.repository.IBleScanRepository;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleConnectorUC_Factory implements Factory<BleConnectorUC> {
  private final Provider<IBleScanRepository> bleScanRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  public BleConnectorUC_Factory(Provider<IBleScanRepository> bleScanRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider) {
    this.bleScanRepositoryProvider = bleScanRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
  }

  @Override
  public BleConnectorUC get() {
    // Constructor injection runs first, so this code has not yet assigned statesObservable while
    // the constructor body runs; the field is set only on the next line.
    BleConnectorUC instance = newInstance(bleScanRepositoryProvider.get());
    BleConnectorUC_MembersInjector.injectStatesObservable(instance, statesObservableProvider.get());
    return instance;
  }

  public static BleConnectorUC_Factory create(
      Provider<IBleScanRepository> bleScanRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider) {
    return new BleConnectorUC_Factory(bleScanRepositoryProvider, statesObservableProvider);
  }

  /**
   * Supplies only the constructor argument, so callers must inject statesObservable themselves.
   */
  public static BleConnectorUC newInstance(IBleScanRepository bleScanRepository) {
    return new BleConnectorUC(bleScanRepository);
  }
}
