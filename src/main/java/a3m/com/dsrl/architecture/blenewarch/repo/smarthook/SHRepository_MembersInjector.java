/*
 * A Dagger members injector that fills the three @Inject fields of SHRepository. injectMembers
 * takes one value from each provider and assigns it straight to the field through the static
 * inject methods. It sets the database source first, then the equipment repository, then the BLE
 * data source manager. It only sets fields and never calls methods on the instance.
 */
package a3m.com.dsrl.architecture.blenewarch.repo.smarthook;

import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SHRepository_MembersInjector implements MembersInjector<SHRepository> {
  private final Provider<IDBDataSource> dbDataSourceProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBLEDataSourceManager> bleDataSourceManagerProvider;

  /**
   * Keeps the providers as given; none is called until injectMembers runs.
   */
  public SHRepository_MembersInjector(
      Provider<IDBDataSource> dbDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBLEDataSourceManager> bleDataSourceManagerProvider) {
    this.dbDataSourceProvider = dbDataSourceProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleDataSourceManagerProvider = bleDataSourceManagerProvider;
  }

  public static MembersInjector<SHRepository> create(
      Provider<IDBDataSource> dbDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBLEDataSourceManager> bleDataSourceManagerProvider) {
    return new SHRepository_MembersInjector(
        dbDataSourceProvider, equipmentRepositoryProvider, bleDataSourceManagerProvider);
  }

  @Override
  public void injectMembers(SHRepository instance) {
    // Each call asks the providers again, so whether instances are shared depends on how the
    // bindings are scoped.
    injectDbDataSource(instance, dbDataSourceProvider.get());
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectBleDataSourceManager(instance, bleDataSourceManagerProvider.get());
  }

  /**
   * Static setters let a single field be set on an existing instance without the other providers.
   */
  public static void injectDbDataSource(SHRepository instance, IDBDataSource dbDataSource) {
    instance.dbDataSource = dbDataSource;
  }

  public static void injectEquipmentRepository(SHRepository instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectBleDataSourceManager(SHRepository instance,
      IBLEDataSourceManager bleDataSourceManager) {
    instance.bleDataSourceManager = bleDataSourceManager;
  }
}
