/*
 * Fills the two @Inject fields of SmartHookSettingsFragment from providers. injectMembers takes
 * one value from each provider and assigns it straight to the fragment's package-visible fields,
 * which is why those fields are not private. The static inject methods let a caller set a single
 * field without building an injector.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartHookSettingsFragment_MembersInjector implements MembersInjector<SmartHookSettingsFragment> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IDeleteEquipmentUC> equipmentDeleterProvider;

  /**
   * The providers are only stored here; nothing is obtained from them until injectMembers runs.
   */
  public SmartHookSettingsFragment_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.equipmentDeleterProvider = equipmentDeleterProvider;
  }

  public static MembersInjector<SmartHookSettingsFragment> create(Provider<IEquipmentRepository> equipmentRepositoryProvider, Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
      return new SmartHookSettingsFragment_MembersInjector(equipmentRepositoryProvider, equipmentDeleterProvider);
  }

  @Override
  public void injectMembers(SmartHookSettingsFragment instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectEquipmentDeleter(instance, equipmentDeleterProvider.get());
  }

  /**
   * Assigns the given value as is, null included, with no check.
   */
  public static void injectEquipmentRepository(SmartHookSettingsFragment instance, IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectEquipmentDeleter(SmartHookSettingsFragment instance, IDeleteEquipmentUC equipmentDeleter) {
    instance.equipmentDeleter = equipmentDeleter;
  }
}
