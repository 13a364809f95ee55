/*
 * Fills the three dependency fields of a SpeedglasServicePresenter that already exists.
 * injectMembers draws from each provider once. It assigns the repository and BLE connector through
 * BLEConnectablePresenter_MembersInjector, then the synchronizer through this class's own static
 * setter. That setter is public so SpeedglasServicePresenter_Factory can call it after
 * constructing a presenter, which keeps the synchronizer assignment identical on both paths.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasServicePresenter_MembersInjector implements MembersInjector<SpeedglasServicePresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<ISyncServiceEventsUC> serviceEventsSynchronizerProvider;

  public SpeedglasServicePresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<ISyncServiceEventsUC> serviceEventsSynchronizerProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.serviceEventsSynchronizerProvider = serviceEventsSynchronizerProvider;
  }

  public static MembersInjector<SpeedglasServicePresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<ISyncServiceEventsUC> serviceEventsSynchronizerProvider) {
    return new SpeedglasServicePresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider, serviceEventsSynchronizerProvider);
  }

  @Override
  public void injectMembers(SpeedglasServicePresenter instance) {
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // Runs after the two shared setters, the same order used in the factory's get().
    injectServiceEventsSynchronizer(instance, serviceEventsSynchronizerProvider.get());
  }

  /**
   * A direct field write with no null check, so passing null leaves the presenter without a
   * synchronizer.
   */
  public static void injectServiceEventsSynchronizer(SpeedglasServicePresenter instance,
      ISyncServiceEventsUC serviceEventsSynchronizer) {
    instance.serviceEventsSynchronizer = serviceEventsSynchronizer;
  }
}
