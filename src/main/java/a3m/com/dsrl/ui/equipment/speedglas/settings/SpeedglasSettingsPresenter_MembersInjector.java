/*
 * Fills the three dependency fields of a SpeedglasSettingsPresenter that already exists.
 * injectMembers draws one instance from each provider. It assigns the repository and BLE connector
 * through BLEConnectablePresenter_MembersInjector, then the deleter through this class's own
 * static setter. The setter is public so SpeedglasSettingsPresenter_Factory can call it after
 * constructing a presenter, keeping the deleter assignment the same on both paths.
 */
package a3m.com.dsrl.ui.equipment.speedglas.settings;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasSettingsPresenter_MembersInjector implements MembersInjector<SpeedglasSettingsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<IDeleteEquipmentUC> equipmentDeleterProvider;

  public SpeedglasSettingsPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.equipmentDeleterProvider = equipmentDeleterProvider;
  }

  public static MembersInjector<SpeedglasSettingsPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    return new SpeedglasSettingsPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider, equipmentDeleterProvider);
  }

  @Override
  public void injectMembers(SpeedglasSettingsPresenter instance) {
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // Runs after the two shared setters, matching the order in the factory's get().
    injectEquipmentDeleter(instance, equipmentDeleterProvider.get());
  }

  /**
   * A direct field write with no null check, so a null argument leaves the presenter without a
   * deleter.
   */
  public static void injectEquipmentDeleter(SpeedglasSettingsPresenter instance,
      IDeleteEquipmentUC equipmentDeleter) {
    instance.equipmentDeleter = equipmentDeleter;
  }
}
