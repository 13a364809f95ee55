/*
 * Sets the equipment repository and the BLE connector use case on an already constructed
 * SpeedglasSupportPresenter. Both assignments go through BLEConnectablePresenter_MembersInjector,
 * the same helpers SpeedglasSupportPresenter_Factory uses, so both paths fill the same two fields.
 * The constructor and create only capture the two providers.
 */
package a3m.com.dsrl.ui.equipment.speedglas.support;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasSupportPresenter_MembersInjector implements MembersInjector<SpeedglasSupportPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public SpeedglasSupportPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  public static MembersInjector<SpeedglasSupportPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new SpeedglasSupportPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  @Override
  public void injectMembers(SpeedglasSupportPresenter instance) {
    // The repository is set before the connector use case, the same order as in
    // SpeedglasSupportPresenter_Factory.get, and each provider is asked once per call.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
  }
}
