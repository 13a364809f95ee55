package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.ProjectDataUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link IProjectDataUC} через Dagger.
 */
public final class SpeedglasUCModule_ProvideProjectDataUCFactory
        implements Factory<IProjectDataUC> {
    private final SpeedglasUCModule module;
    /**
     * Provider for the concrete use case, read on each get call rather than at construction.
     */
    private final Provider<ProjectDataUC> ucProvider;

    /**
     * Конструктор
     * @param module SpeedglasUCModule
     * @param ucProvider ProjectDataUC
     */
    public SpeedglasUCModule_ProvideProjectDataUCFactory(SpeedglasUCModule module,
                                                         Provider<ProjectDataUC> ucProvider) {
        this.module = module;
        this.ucProvider = ucProvider;
    }

    @Override
    public IProjectDataUC get() {
        // Fetches ProjectDataUC and returns it through the module as IProjectDataUC, as the same
        // object.
        return provideProjectDataUC(module, ucProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link SpeedglasUCModule_ProvideProjectDataUCFactory}
     * @param module SpeedglasUCModule
     * @param ucProvider ProjectDataUC
     * @return {@link SpeedglasUCModule_ProvideProjectDataUCFactory}
     */
    public static SpeedglasUCModule_ProvideProjectDataUCFactory create(SpeedglasUCModule module,
                                                                       Provider<ProjectDataUC> ucProvider) {
        // Stores the module and provider. No use case is resolved at this point.
        return new SpeedglasUCModule_ProvideProjectDataUCFactory(module, ucProvider);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance SpeedglasUCModule
     * @param uc ProjectDataUC
     * @return {@link IProjectDataUC}
     */
    public static IProjectDataUC provideProjectDataUC(SpeedglasUCModule instance,
                                                      ProjectDataUC uc) {
        // If the module returns null, this throws a NullPointerException with the message below,
        // so IProjectDataUC is never injected as null.
        return Preconditions.checkNotNull(
                instance.provideProjectDataUC(uc),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
