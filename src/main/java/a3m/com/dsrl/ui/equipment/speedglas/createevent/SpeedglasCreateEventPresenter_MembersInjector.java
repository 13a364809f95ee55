/*
 * Fills the three dependency fields of an existing SpeedglasCreateEventPresenter. Two of them, the
 * equipment repository and the BLE connector, are written through
 * BLEConnectablePresenter_MembersInjector's static setters; eventSaver is the only one this class
 * sets itself. SpeedglasCreateEventPresenter_Factory calls the same setters after construction, so
 * a new dependency needs wiring in both places.
 */
package a3m.com.dsrl.ui.equipment.speedglas.createevent;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ICreateEventUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasCreateEventPresenter_MembersInjector implements MembersInjector<SpeedglasCreateEventPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<ICreateEventUC> eventSaverProvider;

  public SpeedglasCreateEventPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<ICreateEventUC> eventSaverProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.eventSaverProvider = eventSaverProvider;
  }

  public static MembersInjector<SpeedglasCreateEventPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<ICreateEventUC> eventSaverProvider) {
    return new SpeedglasCreateEventPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider, eventSaverProvider);
  }

  /**
   * Takes one value from each provider per call and writes the two shared fields first, then
   * eventSaver. None of the values is checked for null.
   */
  @Override
  public void injectMembers(SpeedglasCreateEventPresenter instance) {
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    injectEventSaver(instance, eventSaverProvider.get());
  }

  /**
   * Static, so the Factory can set eventSaver on an object it has just built without holding a
   * MembersInjector instance.
   */
  public static void injectEventSaver(SpeedglasCreateEventPresenter instance,
      ICreateEventUC eventSaver) {
    instance.eventSaver = eventSaver;
  }
}
