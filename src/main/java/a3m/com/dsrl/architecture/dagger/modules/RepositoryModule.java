package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.repository.ILocationRepository;
import a3m.com.dsrl.architecture.repository.LocationRepository;
import a3m.com.dsrl.dfu.FirmwareUpdateRepository;
import a3m.com.dsrl.dfu.IFirmwareUpdateRepository;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Модуль внедрения зависимостей DI для {@link dagger.Module} репозитория через Dagger.
 */
@dagger.Module
public class RepositoryModule {

    /* **********************************************************************
    Modules
    ********************************************************************** */

    /**
     * Предоставление экземпляра {@link IFirmwareUpdateRepository}
     * @param repository {@link FirmwareUpdateRepository}
     * @return {@link IFirmwareUpdateRepository}
     */
    @Singleton
    @Provides
    IFirmwareUpdateRepository provideFirmwareUpdateRepository(FirmwareUpdateRepository repository) {
        // Returns the injected implementation unchanged, which binds the interface to
        // FirmwareUpdateRepository. With @Singleton, all interface users share that one instance.
        return repository;
    }

    /**
     * Предоставление экземпляра {@link ILocationRepository}
     * @param repository {@link LocationRepository}
     * @return {@link ILocationRepository}
     */
    @Singleton
    @Provides
    ILocationRepository provideLocationRepository(LocationRepository repository) {
        // Binds ILocationRepository to the injected LocationRepository as is. @Singleton keeps a
        // single shared instance for every consumer of the interface.
        return repository;
    }
}
