/*
 * Assembles AddEquipmentUC for Dagger by calling its no-argument constructor and then setting its
 * two fields through the members injector's static setters. The repository is set before the
 * equipments use case. Each get() asks both providers again, so instances are shared only if the
 * providers return shared objects.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEquipmentUC_Factory implements Factory<AddEquipmentUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IEquipmentsUC> equipmentsUCProvider;

  public AddEquipmentUC_Factory(Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.equipmentsUCProvider = equipmentsUCProvider;
  }

  @Override
  public AddEquipmentUC get() {
    AddEquipmentUC instance = new AddEquipmentUC();
    AddEquipmentUC_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    AddEquipmentUC_MembersInjector.injectEquipmentsUC(instance, equipmentsUCProvider.get());
    return instance;
  }

  public static AddEquipmentUC_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    return new AddEquipmentUC_Factory(equipmentRepositoryProvider, equipmentsUCProvider);
  }

  /**
   * Skips both injections, so the returned object lacks repository and equipmentsUC until
   * injectMembers or the setters run.
   */
  public static AddEquipmentUC newInstance() {
    return new AddEquipmentUC();
  }
}
