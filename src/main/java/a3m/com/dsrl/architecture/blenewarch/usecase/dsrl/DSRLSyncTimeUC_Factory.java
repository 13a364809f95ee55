/*
 * Builds DSRLSyncTimeUC objects for Dagger. get() calls the no-argument constructor and then
 * passes the repository from its provider to the members injector, so the use case has its
 * repository only after that field write.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.dsrl;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DSRLSyncTimeUC_Factory implements Factory<DSRLSyncTimeUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public DSRLSyncTimeUC_Factory(Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  @Override
  public DSRLSyncTimeUC get() {
    DSRLSyncTimeUC instance = new DSRLSyncTimeUC();
    // Every get() asks the provider again, so whether instances share one repository depends on
    // the provider's scope.
    DSRLSyncTimeUC_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    return instance;
  }

  public static DSRLSyncTimeUC_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new DSRLSyncTimeUC_Factory(equipmentRepositoryProvider);
  }

  /**
   * Returns an object without the repository set; the caller must inject it.
   */
  public static DSRLSyncTimeUC newInstance() {
    return new DSRLSyncTimeUC();
  }
}
