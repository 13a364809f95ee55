/*
 * Fills the dependency fields of a SpeedglasReconnectPresenter that already exists. injectMembers
 * pulls one repository and one BLE connector from the stored providers and assigns them through
 * BLEConnectablePresenter_MembersInjector. These are the same two steps the presenter factory
 * performs right after construction. The class adds no setter of its own, because both assignments
 * are delegated.
 */
package a3m.com.dsrl.ui.equipment.speedglas.reconnect;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasReconnectPresenter_MembersInjector implements MembersInjector<SpeedglasReconnectPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public SpeedglasReconnectPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  public static MembersInjector<SpeedglasReconnectPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new SpeedglasReconnectPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  @Override
  public void injectMembers(SpeedglasReconnectPresenter instance) {
    // Same order as the factory's get(): repository first, then connector.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
  }
}
