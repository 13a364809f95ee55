package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectSessionUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectSessionUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link IAddProjectSessionUC} через Dagger.
 */
public final class SpeedglasUCModule_ProvideAddProjectSessionUCFactory
        implements Factory<IAddProjectSessionUC> {
    private final SpeedglasUCModule module;
    /**
     * The concrete use case is resolved through this provider on each get call, not when the
     * factory is built.
     */
    private final Provider<AddProjectSessionUC> ucProvider;

    /**
     * Конструктор
     * @param module SpeedglasUCModule
     * @param ucProvider AddProjectSessionUC
     */
    public SpeedglasUCModule_ProvideAddProjectSessionUCFactory(SpeedglasUCModule module,
                                                               Provider<AddProjectSessionUC> ucProvider) {
        this.module = module;
        this.ucProvider = ucProvider;
    }

    @Override
    public IAddProjectSessionUC get() {
        // Fetches the concrete use case and passes it through the module, which returns that same
        // object as IAddProjectSessionUC.
        return provideAddProjectSessionUC(module, ucProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link SpeedglasUCModule_ProvideAddProjectSessionUCFactory}
     * @param module SpeedglasUCModule
     * @param ucProvider AddProjectSessionUC
     * @return {@link SpeedglasUCModule_ProvideAddProjectSessionUCFactory}
     */
    public static SpeedglasUCModule_ProvideAddProjectSessionUCFactory create(SpeedglasUCModule module,
                                                                             Provider<AddProjectSessionUC> ucProvider) {
        // Only stores its arguments. No use case is created until get is called.
        return new SpeedglasUCModule_ProvideAddProjectSessionUCFactory(module, ucProvider);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance SpeedglasUCModule
     * @param uc AddProjectSessionUC
     * @return {@link IAddProjectSessionUC}
     */
    public static IAddProjectSessionUC provideAddProjectSessionUC(SpeedglasUCModule instance,
                                                                  AddProjectSessionUC uc) {
        // If the module returns null, this throws a NullPointerException with this message, so
        // injection sites never receive null.
        return Preconditions.checkNotNull(
                instance.provideAddProjectSessionUC(uc),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
