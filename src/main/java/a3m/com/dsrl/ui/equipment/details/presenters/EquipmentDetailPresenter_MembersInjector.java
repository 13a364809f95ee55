/*
 * Fills EquipmentDetailPresenter's repository field after construction. The static inject method
 * is also called by the factory, so both paths assign the field the same way. injectMembers
 * requests a new value from the provider on each call.
 */
package a3m.com.dsrl.ui.equipment.details.presenters;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentDetailPresenter_MembersInjector implements MembersInjector<EquipmentDetailPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public EquipmentDetailPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  public static MembersInjector<EquipmentDetailPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new EquipmentDetailPresenter_MembersInjector(equipmentRepositoryProvider);
  }

  @Override
  public void injectMembers(EquipmentDetailPresenter instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
  }

  /**
   * Writes the package-visible field directly, which only works from within the presenter's
   * package.
   */
  public static void injectEquipmentRepository(EquipmentDetailPresenter instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }
}
