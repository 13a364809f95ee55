/*
 * Dagger member injector for an overview presenter that already exists. injectMembers fetches the
 * equipment repository and the BLE connector use case from the providers held since construction.
 * It writes both in through the shared BLE-connectable injector, the same two steps the presenter
 * factory's get() runs, but on an instance built elsewhere.
 */
package a3m.com.dsrl.ui.equipment.peltor.overview;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorOverviewPresenter_MembersInjector implements MembersInjector<PeltorOverviewPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public PeltorOverviewPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  public static MembersInjector<PeltorOverviewPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new PeltorOverviewPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  /**
   * The repository is written first, then the connector; if the connector provider throws, the
   * repository has already been set on the instance.
   */
  @Override
  public void injectMembers(PeltorOverviewPresenter instance) {
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
  }
}
