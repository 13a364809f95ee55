package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link IAddProjectUC} через Dagger.
 */
public final class SpeedglasUCModule_ProvideAddProjectUCFactory
        implements Factory<IAddProjectUC> {
    private final SpeedglasUCModule module;
    /**
     * Provider of the concrete use case. It is read on each get call, not at construction.
     */
    private final Provider<AddProjectUC> ucProvider;

    /**
     * Конструктор
     * @param module SpeedglasUCModule
     * @param ucProvider AddProjectUC
     */
    public SpeedglasUCModule_ProvideAddProjectUCFactory(SpeedglasUCModule module,
                                                        Provider<AddProjectUC> ucProvider) {
        this.module = module;
        this.ucProvider = ucProvider;
    }

    @Override
    public IAddProjectUC get() {
        // The concrete use case goes through the module and comes back unchanged as IAddProjectUC.
        return provideAddProjectUC(module, ucProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link SpeedglasUCModule_ProvideAddProjectUCFactory}
     * @param module SpeedglasUCModule
     * @param ucProvider AddProjectUC
     * @return {@link SpeedglasUCModule_ProvideAddProjectUCFactory}
     */
    public static SpeedglasUCModule_ProvideAddProjectUCFactory create(SpeedglasUCModule module,
                                                                      Provider<AddProjectUC> ucProvider) {
        // Stores the module and provider without resolving anything. Work happens only in get.
        return new SpeedglasUCModule_ProvideAddProjectUCFactory(module, ucProvider);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance SpeedglasUCModule
     * @param uc AddProjectUC
     * @return {@link IAddProjectUC}
     */
    public static IAddProjectUC provideAddProjectUC(SpeedglasUCModule instance,
                                                    AddProjectUC uc) {
        // Null from the module throws a NullPointerException with this message, instead of being
        // injected as IAddProjectUC.
        return Preconditions.checkNotNull(
                instance.provideAddProjectUC(uc),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
