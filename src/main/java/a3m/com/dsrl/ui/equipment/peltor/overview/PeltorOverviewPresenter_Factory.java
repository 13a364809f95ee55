/*
 * Dagger factory that builds an overview presenter on demand. get() constructs it with the
 * no-argument constructor and then fills in the equipment repository and the BLE connector use
 * case through the shared BLE-connectable member injector. Both providers are kept from
 * construction and queried again on every get(). create() only wraps the constructor.
 */
package a3m.com.dsrl.ui.equipment.peltor.overview;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeltorOverviewPresenter_Factory implements Factory<PeltorOverviewPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public PeltorOverviewPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  /**
   * Each call returns a new presenter. The dependencies arrive after construction, so the
   * presenter's constructor cannot use them; they are set only by the time get() returns.
   */
  @Override
  public PeltorOverviewPresenter get() {
    PeltorOverviewPresenter instance = newInstance();
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    return instance;
  }

  public static PeltorOverviewPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new PeltorOverviewPresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  /**
   * Plain construction with no injection, which leaves the repository and connector fields unset.
   */
  public static PeltorOverviewPresenter newInstance() {
    return new PeltorOverviewPresenter();
  }
}
