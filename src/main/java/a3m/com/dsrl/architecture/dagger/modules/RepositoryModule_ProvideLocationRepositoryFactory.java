package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.repository.ILocationRepository;
import a3m.com.dsrl.architecture.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link ILocationRepository} через Dagger.
 */
public final class RepositoryModule_ProvideLocationRepositoryFactory
        implements Factory<ILocationRepository> {
    private final RepositoryModule module;
    /**
     * This provider is read on every get call. The concrete repository is never resolved at
     * construction.
     */
    private final Provider<LocationRepository> repositoryProvider;

    /**
     * Конструктор
     * @param module {@link RepositoryModule}
     * @param repositoryProvider {@link LocationRepository}
     */
    public RepositoryModule_ProvideLocationRepositoryFactory(
            RepositoryModule module,
            Provider<LocationRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ILocationRepository get() {
        // The concrete repository comes from the provider and passes through the module unchanged
        // as ILocationRepository.
        return provideLocationRepository(module, repositoryProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link RepositoryModule_ProvideLocationRepositoryFactory}
     * @param module RepositoryModule
     * @param repositoryProvider LocationRepository
     * @return {@link RepositoryModule_ProvideLocationRepositoryFactory}
     */
    public static RepositoryModule_ProvideLocationRepositoryFactory create(
            RepositoryModule module,
            Provider<LocationRepository> repositoryProvider) {
        return new RepositoryModule_ProvideLocationRepositoryFactory(module, repositoryProvider);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance RepositoryModule
     * @param repository LocationRepository
     * @return {@link ILocationRepository}
     */
    public static ILocationRepository provideLocationRepository(RepositoryModule instance,
                                                                LocationRepository repository) {
        // A null from the module throws a NullPointerException with this message here, rather than
        // reaching consumers of ILocationRepository.
        return Preconditions.checkNotNull(
                instance.provideLocationRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
