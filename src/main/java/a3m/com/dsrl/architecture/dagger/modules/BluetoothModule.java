package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.repository.BleScanRepository;
import a3m.com.dsrl.architecture.repository.IBleScanRepository;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module that binds the Bluetooth scan repository.
 */
@dagger.Module
public class BluetoothModule {

    /**
     * Provides {@link IBleScanRepository}.
     * @param repository {@link BleScanRepository}
     * @return {@link IBleScanRepository}
     */
    @Singleton
    @Provides
    IBleScanRepository provideBleScanRepository(BleScanRepository repository) {
        // Hands back the injected implementation; @Singleton keeps one scan repository for all.
        return repository;
    }
}
