/*
 * Fills the equipmentRepository field of a DSRLSyncTimeUC that is already constructed.
 * injectMembers takes a value from the stored provider and hands it to the static setter, and the
 * factory also calls that setter directly with its own provider's value.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.dsrl;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DSRLSyncTimeUC_MembersInjector implements MembersInjector<DSRLSyncTimeUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public DSRLSyncTimeUC_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  public static MembersInjector<DSRLSyncTimeUC> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new DSRLSyncTimeUC_MembersInjector(equipmentRepositoryProvider);
  }

  @Override
  public void injectMembers(DSRLSyncTimeUC instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
  }

  public static void injectEquipmentRepository(DSRLSyncTimeUC instance,
      IEquipmentRepository equipmentRepository) {
    // This is a plain field write with no null check, so a null repository is stored as is.
    instance.equipmentRepository = equipmentRepository;
  }
}
