/*
 * Sets the equipmentRepository and bleConnector fields of an existing SpeedglasPresenter from two
 * held providers. injectMembers serves objects created elsewhere. SpeedglasPresenter_Factory
 * reuses the two static setters after its own constructor call, so both paths write the same
 * fields in the same order.
 */
package a3m.com.dsrl.ui.equipment.speedglas;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasPresenter_MembersInjector implements MembersInjector<SpeedglasPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorProvider;

  public SpeedglasPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorProvider = bleConnectorProvider;
  }

  public static MembersInjector<SpeedglasPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorProvider) {
    return new SpeedglasPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorProvider);
  }

  @Override
  public void injectMembers(SpeedglasPresenter instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectBleConnector(instance, bleConnectorProvider.get());
  }

  /**
   * Assigns the value as given, with no null check. The field must be visible from this package
   * for the direct assignment to compile.
   */
  public static void injectEquipmentRepository(SpeedglasPresenter instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectBleConnector(SpeedglasPresenter instance, IBleConnectorUC bleConnector) {
    instance.bleConnector = bleConnector;
  }
}
