/*
 * Fills in the two dependencies of an existing PeltorReconnectPresenter, the equipment repository
 * and the BLE connector use case, by passing each assignment to
 * BLEConnectablePresenter_MembersInjector. It makes the same assignments as
 * PeltorReconnectPresenter_Factory.get, but on an instance created elsewhere.
 */
package a3m.com.dsrl.ui.equipment.peltor.reconnect;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorReconnectPresenter_MembersInjector implements MembersInjector<PeltorReconnectPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;
  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  /**
   * The providers are stored without checks; a null one fails with NullPointerException only when
   * injectMembers calls get on it.
   */
  public PeltorReconnectPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  public static MembersInjector<PeltorReconnectPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new PeltorReconnectPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  @Override
  public void injectMembers(PeltorReconnectPresenter instance) {
    // Each call takes new values from both providers, repository first and then connector; calling
    // injectMembers again on the same presenter overwrites both fields.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
  }
}
