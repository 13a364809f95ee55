/*
 * Injects the equipment repository and BLE connector into an already constructed
 * SpeedglasOverviewPresenter. It makes the same two assignments as
 * SpeedglasOverviewPresenter_Factory.get(), in the same order, but never creates the object. Each
 * assignment is delegated to BLEConnectablePresenter_MembersInjector.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasOverviewPresenter_MembersInjector implements MembersInjector<SpeedglasOverviewPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public SpeedglasOverviewPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  /**
   * Static entry point taking the same two providers as the constructor and returning the injector
   * typed as MembersInjector.
   */
  public static MembersInjector<SpeedglasOverviewPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new SpeedglasOverviewPresenter_MembersInjector(equipmentRepositoryProvider,
        bleConnectorUCProvider);
  }

  @Override
  public void injectMembers(SpeedglasOverviewPresenter instance) {
    // Each call pulls one value from every provider, so repeating it on the same presenter
    // replaces both fields with freshly obtained values.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
  }
}
