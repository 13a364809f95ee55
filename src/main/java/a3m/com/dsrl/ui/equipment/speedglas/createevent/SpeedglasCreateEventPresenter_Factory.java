/*
 * Builds a SpeedglasCreateEventPresenter and fills three dependencies. newInstance calls the
 * no-argument constructor. get then writes the equipment repository and BLE connector through
 * BLEConnectablePresenter_MembersInjector's static setters, which accept this presenter, and
 * writes the ICreateEventUC through this package's own injector.
 * SpeedglasCreateEventPresenter_MembersInjector uses the same three providers and setters, so both
 * construction paths end with identical fields.
 */
package a3m.com.dsrl.ui.equipment.speedglas.createevent;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ICreateEventUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasCreateEventPresenter_Factory implements Factory<SpeedglasCreateEventPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  /**
   * Supplies the ICreateEventUC that is stored in the presenter's eventSaver field.
   */
  private final Provider<ICreateEventUC> eventSaverProvider;

  public SpeedglasCreateEventPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<ICreateEventUC> eventSaverProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.eventSaverProvider = eventSaverProvider;
  }

  /**
   * The fields handled by BLEConnectablePresenter_MembersInjector are written before eventSaver.
   * Each call asks all three providers again and returns a new object.
   */
  @Override
  public SpeedglasCreateEventPresenter get() {
    SpeedglasCreateEventPresenter instance = newInstance();
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    SpeedglasCreateEventPresenter_MembersInjector.injectEventSaver(instance, eventSaverProvider.get());
    return instance;
  }

  public static SpeedglasCreateEventPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<ICreateEventUC> eventSaverProvider) {
    return new SpeedglasCreateEventPresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider, eventSaverProvider);
  }

  public static SpeedglasCreateEventPresenter newInstance() {
    return new SpeedglasCreateEventPresenter();
  }
}
