/*
 * Writes the equipmentRepository and addEquipmentUC fields of a ConnectSpeedglasPresenter from two
 * held providers. ConnectSpeedglasPresenter_Factory.get calls these same static setters after it
 * constructs the presenter. A field added here must therefore be set in both injectMembers and
 * that get method to keep the two paths in step.
 */
package a3m.com.dsrl.ui.equipment.speedglas.connect;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectSpeedglasPresenter_MembersInjector implements MembersInjector<ConnectSpeedglasPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IAddEquipmentUC> addEquipmentUCProvider;

  public ConnectSpeedglasPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IAddEquipmentUC> addEquipmentUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.addEquipmentUCProvider = addEquipmentUCProvider;
  }

  public static MembersInjector<ConnectSpeedglasPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IAddEquipmentUC> addEquipmentUCProvider) {
    return new ConnectSpeedglasPresenter_MembersInjector(equipmentRepositoryProvider, addEquipmentUCProvider);
  }

  /**
   * Takes one value per provider on each call, the repository before the use case, and stores both
   * without checking for null.
   */
  @Override
  public void injectMembers(ConnectSpeedglasPresenter instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectAddEquipmentUC(instance, addEquipmentUCProvider.get());
  }

  public static void injectEquipmentRepository(ConnectSpeedglasPresenter instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  /**
   * This is a direct field assignment, so addEquipmentUC must be accessible from this package.
   */
  public static void injectAddEquipmentUC(ConnectSpeedglasPresenter instance,
      IAddEquipmentUC addEquipmentUC) {
    instance.addEquipmentUC = addEquipmentUC;
  }
}
