/*
 * Injects the service's single dependency. injectMembers asks the provider for an
 * IEquipmentRepository each time it runs and writes it into the instance through the static
 * setter, which other injection code can also call directly.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.smarthook;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the service's equipmentRepository field directly, so it must stay non-private.
 */
public final class SmartHookService_MembersInjector implements MembersInjector<SmartHookService> {
  /**
   * Held unresolved, so get() runs only during injectMembers.
   */
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public SmartHookService_MembersInjector(Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<SmartHookService> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new SmartHookService_MembersInjector(equipmentRepositoryProvider);
  }

  @Override
  public void injectMembers(SmartHookService instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
  }

  public static void injectEquipmentRepository(SmartHookService instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }
}
