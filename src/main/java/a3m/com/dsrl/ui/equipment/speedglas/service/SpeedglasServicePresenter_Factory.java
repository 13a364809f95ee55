/*
 * Builds a SpeedglasServicePresenter in three stages. It constructs the presenter with no
 * arguments, then sets the equipment repository and BLE connector through
 * BLEConnectablePresenter_MembersInjector. Last, it sets the service-events synchronizer through
 * SpeedglasServicePresenter_MembersInjector. Each get() call queries every provider once, so a
 * fresh presenter receives whatever instances the providers supply at that moment.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasServicePresenter_Factory implements Factory<SpeedglasServicePresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<ISyncServiceEventsUC> serviceEventsSynchronizerProvider;

  public SpeedglasServicePresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<ISyncServiceEventsUC> serviceEventsSynchronizerProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.serviceEventsSynchronizerProvider = serviceEventsSynchronizerProvider;
  }

  @Override
  public SpeedglasServicePresenter get() {
    // Construction takes no arguments, so none of the three dependencies is available inside the
    // constructor.
    SpeedglasServicePresenter instance = new SpeedglasServicePresenter();
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // Reuses the static setter from this package's members injector. Building a presenter here and
    // injecting an existing one therefore assign this field the same way.
    SpeedglasServicePresenter_MembersInjector.injectServiceEventsSynchronizer(instance, serviceEventsSynchronizerProvider.get());
    return instance;
  }

  public static SpeedglasServicePresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<ISyncServiceEventsUC> serviceEventsSynchronizerProvider) {
    return new SpeedglasServicePresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider, serviceEventsSynchronizerProvider);
  }

  /**
   * Skips all three assignments, so the result has no repository, connector or synchronizer set.
   */
  public static SpeedglasServicePresenter newInstance() {
    return new SpeedglasServicePresenter();
  }
}
