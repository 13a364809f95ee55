/*
 * A Dagger members injector that keeps two providers. On each injectMembers call it gets the
 * equipment repository and then the BLE data source manager, and assigns them through static
 * setters that write the repository's fields directly.
 */
package a3m.com.dsrl.architecture.blenewarch.repo;

import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorRepository_MembersInjector implements MembersInjector<PeltorRepository> {
    private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

    private final Provider<IBLEDataSourceManager> bleDataSourceManagerProvider;

    public PeltorRepository_MembersInjector(
            Provider<IEquipmentRepository> equipmentRepositoryProvider,
            Provider<IBLEDataSourceManager> bleDataSourceManagerProvider) {
        this.equipmentRepositoryProvider = equipmentRepositoryProvider;
        this.bleDataSourceManagerProvider = bleDataSourceManagerProvider;
    }

    public static MembersInjector<PeltorRepository> create(
            Provider<IEquipmentRepository> equipmentRepositoryProvider,
            Provider<IBLEDataSourceManager> bleDataSourceManagerProvider) {
        return new PeltorRepository_MembersInjector(
                equipmentRepositoryProvider, bleDataSourceManagerProvider);
    }

    @Override
    public void injectMembers(PeltorRepository instance) {
        // Providers are queried at injection time, so depending on their scope each call may
        // receive a fresh object or a shared one.
        injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
        injectBleDataSourceManager(instance, bleDataSourceManagerProvider.get());
    }

    public static void injectEquipmentRepository(
            PeltorRepository instance, IEquipmentRepository equipmentRepository) {
        // A direct field write with no null check; the setter can be called on its own to set just
        // this field.
        instance.equipmentRepository = equipmentRepository;
    }

    public static void injectBleDataSourceManager(
            PeltorRepository instance, IBLEDataSourceManager bleDataSourceManager) {
        instance.bleDataSourceManager = bleDataSourceManager;
    }
}
