/*
 * Builds EquipmentDetailPresenter for Dagger. get() calls the no-argument constructor and then
 * assigns the repository through the members injector, so the field is set only after
 * construction. Each get() call makes a new presenter and requests the repository from the
 * provider again.
 */
package a3m.com.dsrl.ui.equipment.details.presenters;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipmentDetailPresenter_Factory implements Factory<EquipmentDetailPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public EquipmentDetailPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  @Override
  public EquipmentDetailPresenter get() {
    EquipmentDetailPresenter instance = newInstance();
    EquipmentDetailPresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    return instance;
  }

  public static EquipmentDetailPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new EquipmentDetailPresenter_Factory(equipmentRepositoryProvider);
  }

  /**
   * Performs no injection; a presenter made here has no repository until injectEquipmentRepository
   * is called on it.
   */
  public static EquipmentDetailPresenter newInstance() {
    return new EquipmentDetailPresenter();
  }
}
