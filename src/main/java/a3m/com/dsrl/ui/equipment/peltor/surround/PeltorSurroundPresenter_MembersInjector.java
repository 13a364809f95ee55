/*
 * Sets the equipment repository and the BLE connector use case on a PeltorSurroundPresenter that
 * was built elsewhere. It uses the same BLEConnectablePresenter_MembersInjector setters as the
 * factory's get(). The providers are kept from construction and queried only when injectMembers is
 * called.
 */
package a3m.com.dsrl.ui.equipment.peltor.surround;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorSurroundPresenter_MembersInjector
        implements MembersInjector<PeltorSurroundPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public PeltorSurroundPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  public static MembersInjector<PeltorSurroundPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new PeltorSurroundPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  @Override
  public void injectMembers(PeltorSurroundPresenter instance) {
    // Both providers are asked once per call, repository first. A second call on the same
    // presenter replaces both fields with fresh provider results.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
  }
}
