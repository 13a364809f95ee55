/*
 * Dagger members injector for SpeedglasRepository. It holds one Provider per @Inject field, and in
 * injectMembers it takes a value from each provider and assigns it directly to the matching field.
 * Both SpeedglasRepository constructors trigger this through the application component, and both
 * fields must be set before getDataSource or initConnectionObservable runs.
 */
package a3m.com.dsrl.architecture.blenewarch.repo.speedglas;

import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasRepository_MembersInjector implements MembersInjector<SpeedglasRepository> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBLEDataSourceManager> bleDataSourceManagerProvider;

  public SpeedglasRepository_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBLEDataSourceManager> bleDataSourceManagerProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleDataSourceManagerProvider = bleDataSourceManagerProvider;
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers.
   */
  public static MembersInjector<SpeedglasRepository> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBLEDataSourceManager> bleDataSourceManagerProvider) {
    return new SpeedglasRepository_MembersInjector(equipmentRepositoryProvider, bleDataSourceManagerProvider);
  }

  @Override
  public void injectMembers(SpeedglasRepository instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectBleDataSourceManager(instance, bleDataSourceManagerProvider.get());
  }

  public static void injectEquipmentRepository(
      SpeedglasRepository instance, IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectBleDataSourceManager(
      SpeedglasRepository instance, IBLEDataSourceManager bleDataSourceManager) {
    instance.bleDataSourceManager = bleDataSourceManager;
  }
}
