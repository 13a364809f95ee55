/*
 * Builds SpeedglasOverviewPresenter objects for Dagger. get() constructs one through the
 * no-argument newInstance, then fills its equipment repository and BLE connector fields. Both
 * writes go through the static setters of BLEConnectablePresenter_MembersInjector, which accept
 * this presenter type. No other fields are set, so these two dependencies are everything the
 * presenter receives from this factory.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasOverviewPresenter_Factory implements Factory<SpeedglasOverviewPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public SpeedglasOverviewPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  @Override
  public SpeedglasOverviewPresenter get() {
    // Injection happens after construction, so the presenter's constructor cannot rely on either
    // dependency.
    SpeedglasOverviewPresenter instance = newInstance();
    // Repository first, connector second. If the repository provider throws, the connector is
    // never fetched and no presenter is returned.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    return instance;
  }

  public static SpeedglasOverviewPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new SpeedglasOverviewPresenter_Factory(equipmentRepositoryProvider,
        bleConnectorUCProvider);
  }

  /**
   * Returns a bare presenter with both injected fields still unset. Code that uses it directly
   * must assign them itself.
   */
  public static SpeedglasOverviewPresenter newInstance() {
    return new SpeedglasOverviewPresenter();
  }
}
