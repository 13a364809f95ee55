/*
 * Fills the equipmentRepository and userProfileUC fields of an existing EquipmentsUC. Both
 * providers are held for the injector's lifetime. injectMembers asks each provider for a value and
 * passes it to the matching static setter, the same setters the factory calls after construction.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentsUC_MembersInjector implements MembersInjector<EquipmentsUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public EquipmentsUC_MembersInjector(Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  public static MembersInjector<EquipmentsUC> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    return new EquipmentsUC_MembersInjector(equipmentRepositoryProvider, userProfileUCProvider);
  }

  @Override
  public void injectMembers(EquipmentsUC instance) {
    // The order matters only on failure: if the user profile provider throws, the repository field
    // has already been written.
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectUserProfileUC(instance, userProfileUCProvider.get());
  }

  public static void injectEquipmentRepository(EquipmentsUC instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  /**
   * Overwrites the field unconditionally, and a null argument is stored as is.
   */
  public static void injectUserProfileUC(EquipmentsUC instance, IUserProfileUC userProfileUC) {
    instance.userProfileUC = userProfileUC;
  }
}
