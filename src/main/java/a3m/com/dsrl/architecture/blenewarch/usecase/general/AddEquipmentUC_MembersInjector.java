/*
 * Writes the equipmentRepository and equipmentsUC fields of an existing AddEquipmentUC. The
 * injector keeps one provider per field, and injectMembers reads each provider once and passes the
 * value to a static setter. The factory reuses those setters, so both paths assign the fields the
 * same way.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEquipmentUC_MembersInjector implements MembersInjector<AddEquipmentUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IEquipmentsUC> equipmentsUCProvider;

  public AddEquipmentUC_MembersInjector(Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.equipmentsUCProvider = equipmentsUCProvider;
  }

  public static MembersInjector<AddEquipmentUC> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    return new AddEquipmentUC_MembersInjector(equipmentRepositoryProvider, equipmentsUCProvider);
  }

  @Override
  public void injectMembers(AddEquipmentUC instance) {
    // The repository is assigned first and equipmentsUC second, so if the second provider throws,
    // the repository is already set.
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectEquipmentsUC(instance, equipmentsUCProvider.get());
  }

  public static void injectEquipmentRepository(AddEquipmentUC instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  /**
   * Assigns without any checks, and a second call replaces the earlier value.
   */
  public static void injectEquipmentsUC(AddEquipmentUC instance,
      IEquipmentsUC equipmentsUC) {
    instance.equipmentsUC = equipmentsUC;
  }
}
