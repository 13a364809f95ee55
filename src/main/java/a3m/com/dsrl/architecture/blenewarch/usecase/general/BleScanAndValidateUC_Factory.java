/*
 * Produces BleScanAndValidateUC purely by constructor injection. get() pulls the scan repository
 * and the equipments use case from their providers and passes both to newInstance. No members
 * injector is involved, so the object has both dependencies once the constructor returns.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import a3m.com.dsrl.architecture.repository.IBleScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleScanAndValidateUC_Factory implements Factory<BleScanAndValidateUC> {
  private final Provider<IBleScanRepository> bleScanRepositoryProvider;

  private final Provider<IEquipmentsUC> equipmentsUCProvider;

  public BleScanAndValidateUC_Factory(Provider<IBleScanRepository> bleScanRepositoryProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    this.bleScanRepositoryProvider = bleScanRepositoryProvider;
    this.equipmentsUCProvider = equipmentsUCProvider;
  }

  @Override
  public BleScanAndValidateUC get() {
    // Java evaluates the arguments left to right, so the scan repository is fetched first and then
    // the equipments use case.
    return newInstance(bleScanRepositoryProvider.get(), equipmentsUCProvider.get());
  }

  public static BleScanAndValidateUC_Factory create(
      Provider<IBleScanRepository> bleScanRepositoryProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    return new BleScanAndValidateUC_Factory(bleScanRepositoryProvider, equipmentsUCProvider);
  }

  public static BleScanAndValidateUC newInstance(IBleScanRepository bleScanRepository,
      IEquipmentsUC equipmentsUC) {
    return new BleScanAndValidateUC(bleScanRepository, equipmentsUC);
  }
}
