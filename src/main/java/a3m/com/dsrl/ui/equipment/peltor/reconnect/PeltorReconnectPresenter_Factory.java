/*
 * Builds PeltorReconnectPresenter objects. get creates one with the no-argument constructor, then
 * sets the equipment repository and the BLE connector use case through the static setters of
 * BLEConnectablePresenter_MembersInjector. The two providers are kept from construction and
 * queried once per get call.
 */
package a3m.com.dsrl.ui.equipment.peltor.reconnect;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeltorReconnectPresenter_Factory implements Factory<PeltorReconnectPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public PeltorReconnectPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  @Override
  public PeltorReconnectPresenter get() {
    // newInstance sets neither dependency here; they are assigned only by the two lines that
    // follow, so a presenter made by newInstance alone does not have them.
    PeltorReconnectPresenter instance = newInstance();
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    return instance;
  }

  public static PeltorReconnectPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new PeltorReconnectPresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  /**
   * Static, so a caller can make a bare presenter without building a factory or supplying
   * providers.
   */
  public static PeltorReconnectPresenter newInstance() {
    return new PeltorReconnectPresenter();
  }
}
