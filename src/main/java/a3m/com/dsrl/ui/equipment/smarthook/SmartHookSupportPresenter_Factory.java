/*
 * Builds SmartHookSupportPresenter instances: get calls the no-argument constructor and then sets
 * the repository field through the presenter's members injector, because that field is injected
 * rather than passed to the constructor.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartHookSupportPresenter_Factory implements Factory<SmartHookSupportPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public SmartHookSupportPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  @Override
  public SmartHookSupportPresenter get() {
    SmartHookSupportPresenter instance = new SmartHookSupportPresenter();
    SmartHookSupportPresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    return instance;
  }

  public static SmartHookSupportPresenter_Factory create(Provider<IEquipmentRepository> equipmentRepositoryProvider) {
      return new SmartHookSupportPresenter_Factory(equipmentRepositoryProvider);
  }

  /**
   * Returns a presenter whose equipmentRepository is still unset; it must be injected before
   * loadEquipment is called.
   */
  public static SmartHookSupportPresenter newInstance() {
      return new SmartHookSupportPresenter();
  }
}
