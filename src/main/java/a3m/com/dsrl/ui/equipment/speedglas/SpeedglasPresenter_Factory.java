/*
 * Builds a SpeedglasPresenter in two steps. newInstance calls the no-argument constructor, then
 * get writes the equipment repository and the BLE connector into its fields through
 * SpeedglasPresenter_MembersInjector's static setters. Between those steps the fields are unset,
 * so the constructor cannot rely on them.
 */
package a3m.com.dsrl.ui.equipment.speedglas;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasPresenter_Factory implements Factory<SpeedglasPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorProvider;

  public SpeedglasPresenter_Factory(Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorProvider = bleConnectorProvider;
  }

  /**
   * Asks both providers on every call, so each get() returns a new presenter filled with the
   * providers' current values.
   */
  @Override
  public SpeedglasPresenter get() {
    SpeedglasPresenter instance = newInstance();
    SpeedglasPresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    SpeedglasPresenter_MembersInjector.injectBleConnector(instance, bleConnectorProvider.get());
    return instance;
  }

  public static SpeedglasPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorProvider) {
    return new SpeedglasPresenter_Factory(equipmentRepositoryProvider, bleConnectorProvider);
  }

  public static SpeedglasPresenter newInstance() {
    return new SpeedglasPresenter();
  }
}
