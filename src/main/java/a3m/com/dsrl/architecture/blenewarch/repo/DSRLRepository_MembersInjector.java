/*
 * A Dagger members injector that fills four fields of a DSRLRepository from providers. The
 * providers are stored at construction. injectMembers calls each provider's get once per
 * injection, in a fixed order, and passes the value to a static setter that assigns the field
 * directly. The static setters can also be called alone to set a single field, and create is a
 * static factory equivalent to the constructor.
 */
package a3m.com.dsrl.architecture.blenewarch.repo;

import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.repository.ILocationRepository;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DSRLRepository_MembersInjector implements MembersInjector<DSRLRepository> {
    private final Provider<IDBDataSource> dbDataSourceProvider;

    private final Provider<ILocationRepository> locationRepositoryProvider;

    private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

    private final Provider<IBLEDataSourceManager> bleDataSourceManagerProvider;

    public DSRLRepository_MembersInjector(
            Provider<IDBDataSource> dbDataSourceProvider,
            Provider<ILocationRepository> locationRepositoryProvider,
            Provider<IEquipmentRepository> equipmentRepositoryProvider,
            Provider<IBLEDataSourceManager> bleDataSourceManagerProvider) {
        this.dbDataSourceProvider = dbDataSourceProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.equipmentRepositoryProvider = equipmentRepositoryProvider;
        this.bleDataSourceManagerProvider = bleDataSourceManagerProvider;
    }

    /**
     * Only stores the providers; none of them is called until injectMembers runs.
     */
    public static MembersInjector<DSRLRepository> create(
            Provider<IDBDataSource> dbDataSourceProvider,
            Provider<ILocationRepository> locationRepositoryProvider,
            Provider<IEquipmentRepository> equipmentRepositoryProvider,
            Provider<IBLEDataSourceManager> bleDataSourceManagerProvider) {
        return new DSRLRepository_MembersInjector(
                dbDataSourceProvider,
                locationRepositoryProvider,
                equipmentRepositoryProvider,
                bleDataSourceManagerProvider);
    }

    @Override
    public void injectMembers(DSRLRepository instance) {
        // get() runs at injection time, so each injected instance receives whatever the provider
        // yields then; a scoped provider may return the same object every time.
        injectDbDataSource(instance, dbDataSourceProvider.get());
        injectLocationRepository(instance, locationRepositoryProvider.get());
        injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
        injectBleDataSourceManager(instance, bleDataSourceManagerProvider.get());
    }

    /**
     * Writes the field directly, so the field must be reachable from this package; a null from the
     * provider is stored as is, with no check.
     */
    public static void injectDbDataSource(DSRLRepository instance, IDBDataSource dbDataSource) {
        instance.dbDataSource = dbDataSource;
    }

    public static void injectLocationRepository(
            DSRLRepository instance, ILocationRepository locationRepository) {
        instance.locationRepository = locationRepository;
    }

    public static void injectEquipmentRepository(
            DSRLRepository instance, IEquipmentRepository equipmentRepository) {
        instance.equipmentRepository = equipmentRepository;
    }

    public static void injectBleDataSourceManager(
            DSRLRepository instance, IBLEDataSourceManager bleDataSourceManager) {
        instance.bleDataSourceManager = bleDataSourceManager;
    }
}
