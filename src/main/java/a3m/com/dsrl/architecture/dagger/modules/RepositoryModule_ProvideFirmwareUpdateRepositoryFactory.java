package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.dfu.FirmwareUpdateRepository;
import a3m.com.dsrl.dfu.IFirmwareUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link IFirmwareUpdateRepository} через Dagger.
 */
public final class RepositoryModule_ProvideFirmwareUpdateRepositoryFactory
        implements Factory<IFirmwareUpdateRepository> {
    private final RepositoryModule module;
    /**
     * The concrete repository is obtained lazily through this provider, on each get call, not at
     * construction.
     */
    private final Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider;

    /**
     * Конструктор
     *
     * @param module {@link RepositoryModule}
     * @param firmwareUpdateRepositoryProvider {@link FirmwareUpdateRepository}
     */
    public RepositoryModule_ProvideFirmwareUpdateRepositoryFactory(
            RepositoryModule module,
            Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider) {
        this.module = module;
        this.firmwareUpdateRepositoryProvider = firmwareUpdateRepositoryProvider;
    }

    @Override
    public IFirmwareUpdateRepository get() {
        // The concrete repository is fetched first and then handed to the module. The module
        // returns that same object as the interface type.
        return provideFirmwareUpdateRepository(
                module, firmwareUpdateRepositoryProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link RepositoryModule_ProvideFirmwareUpdateRepositoryFactory}
     * @param module {@link RepositoryModule}
     * @param firmwareUpdateRepositoryProvider {@link FirmwareUpdateRepository}
     * @return {@link RepositoryModule_ProvideFirmwareUpdateRepositoryFactory}
     */
    public static RepositoryModule_ProvideFirmwareUpdateRepositoryFactory create(
            RepositoryModule module,
            Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider) {
        // Only stores the module and the provider. Nothing is resolved until get is called.
        return new RepositoryModule_ProvideFirmwareUpdateRepositoryFactory(
                module, firmwareUpdateRepositoryProvider);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance {@link RepositoryModule}
     * @param firmwareUpdateRepository {@link FirmwareUpdateRepository}
     * @return {@link IFirmwareUpdateRepository}
     */
    public static IFirmwareUpdateRepository provideFirmwareUpdateRepository(
            RepositoryModule instance, FirmwareUpdateRepository firmwareUpdateRepository) {
        // Fails with a NullPointerException and this message if the module returns null, so the
        // interface binding never yields null.
        return Preconditions.checkNotNull(
                instance.provideFirmwareUpdateRepository(firmwareUpdateRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
