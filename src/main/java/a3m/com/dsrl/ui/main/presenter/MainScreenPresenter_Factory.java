/*
 * Builds MainScreenPresenter instances for Dagger by implementing its Factory interface. An
 * instance holds nine Providers, one for each presenter dependency. get() pulls one value from
 * each provider and passes them to the static newInstance, which calls the presenter's
 * constructor. create() is a static alternative to the constructor and returns a factory over the
 * same providers. newInstance can also be called directly with ready-made dependencies, which
 * skips the providers entirely.
 */
package a3m.com.dsrl.ui.main.presenter;

import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.IDSRLSyncTimeUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;
import a3m.com.dsrl.dfu.IFirmwareUpdateRepository;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainScreenPresenter_Factory implements Factory<MainScreenPresenter> {
  /**
   * Each field holds a Provider, not a resolved dependency, so nothing is looked up until get()
   * runs.
   */
  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<BleScanAndValidateUC> bleScanAndValidateUCProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorProvider;

  private final Provider<IDSRLSyncTimeUC> dsrlTimeSyncherProvider;

  private final Provider<IDeleteEquipmentUC> equipmentDeleterProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  private final Provider<IEquipmentsUC> equipmentsUCProvider;

  private final Provider<IFirmwareUpdateRepository> firmwareUpdateRepositoryProvider;

  /**
   * Only stores the nine providers and calls none of them. A provider that would fail to supply
   * its value only fails later, inside get().
   */
  public MainScreenPresenter_Factory(Provider<StatesObservable> statesObservableProvider,
      Provider<BleScanAndValidateUC> bleScanAndValidateUCProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorProvider,
      Provider<IDSRLSyncTimeUC> dsrlTimeSyncherProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider,
      Provider<IFirmwareUpdateRepository> firmwareUpdateRepositoryProvider) {
    this.statesObservableProvider = statesObservableProvider;
    this.bleScanAndValidateUCProvider = bleScanAndValidateUCProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorProvider = bleConnectorProvider;
    this.dsrlTimeSyncherProvider = dsrlTimeSyncherProvider;
    this.equipmentDeleterProvider = equipmentDeleterProvider;
    this.userProfileUCProvider = userProfileUCProvider;
    this.equipmentsUCProvider = equipmentsUCProvider;
    this.firmwareUpdateRepositoryProvider = firmwareUpdateRepositoryProvider;
  }

  @Override
  public MainScreenPresenter get() {
    // Each call asks all nine providers again and builds a new presenter. Whether the
    // dependencies are shared between presenters depends on how each provider is scoped, not on
    // this factory.
    return newInstance(statesObservableProvider.get(), bleScanAndValidateUCProvider.get(), equipmentRepositoryProvider.get(), bleConnectorProvider.get(), dsrlTimeSyncherProvider.get(), equipmentDeleterProvider.get(), userProfileUCProvider.get(), equipmentsUCProvider.get(), firmwareUpdateRepositoryProvider.get());
  }

  /**
   * Same result as the constructor, exposed as a static method so callers can build the factory
   * without using new.
   */
  public static MainScreenPresenter_Factory create(
      Provider<StatesObservable> statesObservableProvider,
      Provider<BleScanAndValidateUC> bleScanAndValidateUCProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorProvider,
      Provider<IDSRLSyncTimeUC> dsrlTimeSyncherProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider,
      Provider<IFirmwareUpdateRepository> firmwareUpdateRepositoryProvider) {
    return new MainScreenPresenter_Factory(statesObservableProvider, bleScanAndValidateUCProvider, equipmentRepositoryProvider, bleConnectorProvider, dsrlTimeSyncherProvider, equipmentDeleterProvider, userProfileUCProvider, equipmentsUCProvider, firmwareUpdateRepositoryProvider);
  }

  /**
   * The arguments are handed to the presenter constructor in this same order. All nine parameter
   * types differ, so a change to the presenter's constructor signature causes a compile error here
   * rather than a silent mix-up.
   */
  public static MainScreenPresenter newInstance(StatesObservable statesObservable,
      BleScanAndValidateUC bleScanAndValidateUC, IEquipmentRepository equipmentRepository,
      IBleConnectorUC bleConnector, IDSRLSyncTimeUC dsrlTimeSyncher,
      IDeleteEquipmentUC equipmentDeleter, IUserProfileUC userProfileUC,
      IEquipmentsUC equipmentsUC, IFirmwareUpdateRepository firmwareUpdateRepository) {
    // A new presenter is built on every call, and nothing is cached in this factory.
    return new MainScreenPresenter(statesObservable, bleScanAndValidateUC, equipmentRepository, bleConnector, dsrlTimeSyncher, equipmentDeleter, userProfileUC, equipmentsUC, firmwareUpdateRepository);
  }
}
