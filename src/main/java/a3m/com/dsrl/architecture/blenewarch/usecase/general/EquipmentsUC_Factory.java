/*
 * Creates EquipmentsUC for Dagger by calling the no-argument constructor and then setting the
 * equipment repository and the user profile use case through the members injector. Each get()
 * reads both providers, so each built instance receives whatever objects those providers return at
 * that moment.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipmentsUC_Factory implements Factory<EquipmentsUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public EquipmentsUC_Factory(Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  @Override
  public EquipmentsUC get() {
    EquipmentsUC instance = new EquipmentsUC();
    // The repository is set before the user profile use case, the same order injectMembers uses.
    EquipmentsUC_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    EquipmentsUC_MembersInjector.injectUserProfileUC(instance, userProfileUCProvider.get());
    return instance;
  }

  public static EquipmentsUC_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    return new EquipmentsUC_Factory(equipmentRepositoryProvider, userProfileUCProvider);
  }

  /**
   * The returned object still lacks both dependencies.
   */
  public static EquipmentsUC newInstance() {
    return new EquipmentsUC();
  }
}
