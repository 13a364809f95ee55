/*
 * Builds a SpeedglasSupportPresenter with its no-argument constructor, then sets its equipment
 * repository and BLE connector use case through the BLEConnectablePresenter_MembersInjector
 * helpers. Each get call creates a new presenter and calls get on both providers again, so whether
 * dependencies are shared between presenters depends on those providers, not on this factory.
 */
package a3m.com.dsrl.ui.equipment.speedglas.support;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasSupportPresenter_Factory implements Factory<SpeedglasSupportPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public SpeedglasSupportPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  @Override
  public SpeedglasSupportPresenter get() {
    // Fields are set only after construction, so the presenter's constructor cannot use the
    // repository or the connector use case.
    SpeedglasSupportPresenter instance = newInstance();
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    return instance;
  }

  public static SpeedglasSupportPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new SpeedglasSupportPresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  public static SpeedglasSupportPresenter newInstance() {
    return new SpeedglasSupportPresenter();
  }
}
