/*
 * Builds a SpeedglasReconnectPresenter on demand. get() calls the no-argument constructor and then
 * fills the equipment repository and BLE connector through
 * BLEConnectablePresenter_MembersInjector. The instance is complete only after both setters have
 * run. The two providers are stored once and each is queried once per get() call.
 */
package a3m.com.dsrl.ui.equipment.speedglas.reconnect;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasReconnectPresenter_Factory implements Factory<SpeedglasReconnectPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public SpeedglasReconnectPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  @Override
  public SpeedglasReconnectPresenter get() {
    SpeedglasReconnectPresenter instance = new SpeedglasReconnectPresenter();
    // These fields are set after construction, so the presenter's constructor cannot rely on the
    // repository or the connector.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    return instance;
  }

  public static SpeedglasReconnectPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new SpeedglasReconnectPresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  /**
   * Returns a presenter without running either setter, leaving both fields as the constructor left
   * them.
   */
  public static SpeedglasReconnectPresenter newInstance() {
    return new SpeedglasReconnectPresenter();
  }
}
