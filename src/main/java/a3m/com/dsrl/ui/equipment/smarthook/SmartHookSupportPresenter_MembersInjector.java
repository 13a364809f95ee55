/*
 * Assigns the repository field of SmartHookSupportPresenter from a provider, either through
 * injectMembers or through the static injectEquipmentRepository, which the factory calls right
 * after construction.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartHookSupportPresenter_MembersInjector implements MembersInjector<SmartHookSupportPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public SmartHookSupportPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  public static MembersInjector<SmartHookSupportPresenter> create(Provider<IEquipmentRepository> equipmentRepositoryProvider) {
      return new SmartHookSupportPresenter_MembersInjector(equipmentRepositoryProvider);
  }

  @Override
  public void injectMembers(SmartHookSupportPresenter instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class shares the presenter's
   * package.
   */
  public static void injectEquipmentRepository(SmartHookSupportPresenter instance, IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }
}
