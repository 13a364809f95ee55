/*
 * Builds a SpeedglasSettingsPresenter in three stages. It constructs the presenter with no
 * arguments, then sets the equipment repository and BLE connector through
 * BLEConnectablePresenter_MembersInjector. Last, it sets the equipment deleter through
 * SpeedglasSettingsPresenter_MembersInjector. Every provider is queried once per get() call, so
 * each new presenter receives whatever instances the providers hand out at that moment.
 */
package a3m.com.dsrl.ui.equipment.speedglas.settings;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasSettingsPresenter_Factory implements Factory<SpeedglasSettingsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<IDeleteEquipmentUC> equipmentDeleterProvider;

  public SpeedglasSettingsPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.equipmentDeleterProvider = equipmentDeleterProvider;
  }

  @Override
  public SpeedglasSettingsPresenter get() {
    // The constructor runs before any field is set, so it cannot use the repository, connector or
    // deleter.
    SpeedglasSettingsPresenter instance = new SpeedglasSettingsPresenter();
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // Reuses the public static setter from this package's members injector, so construction and
    // later injection assign the deleter identically.
    SpeedglasSettingsPresenter_MembersInjector.injectEquipmentDeleter(instance, equipmentDeleterProvider.get());
    return instance;
  }

  public static SpeedglasSettingsPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    return new SpeedglasSettingsPresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider, equipmentDeleterProvider);
  }

  /**
   * Skips every assignment, so the returned presenter has no repository, connector or deleter set.
   */
  public static SpeedglasSettingsPresenter newInstance() {
    return new SpeedglasSettingsPresenter();
  }
}
