package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.StopProjectUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link IStopProjectUC} через Dagger.
 */
public final class SpeedglasUCModule_ProvideStopProjectUCFactory
        implements Factory<IStopProjectUC> {
    private final SpeedglasUCModule module;
    /**
     * The concrete StopProjectUC is resolved through this provider on each get call, not at
     * construction.
     */
    private final Provider<StopProjectUC> ucProvider;

    /**
     * Конструктор
     * @param module SpeedglasUCModule
     * @param ucProvider StopProjectUC
     */
    public SpeedglasUCModule_ProvideStopProjectUCFactory(SpeedglasUCModule module,
                                                         Provider<StopProjectUC> ucProvider) {
        this.module = module;
        this.ucProvider = ucProvider;
    }

    @Override
    public IStopProjectUC get() {
        // Fetches the concrete use case and passes it through the module, which returns the same
        // object as IStopProjectUC.
        return provideStopProjectUC(module, ucProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link SpeedglasUCModule_ProvideStopProjectUCFactory}
     * @param module SpeedglasUCModule
     * @param ucProvider StopProjectUC
     * @return {@link SpeedglasUCModule_ProvideStopProjectUCFactory}
     */
    public static SpeedglasUCModule_ProvideStopProjectUCFactory create(SpeedglasUCModule module,
                                                                       Provider<StopProjectUC> ucProvider) {
        // Stores the module and provider only. Nothing is resolved until get is called.
        return new SpeedglasUCModule_ProvideStopProjectUCFactory(module, ucProvider);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance SpeedglasUCModule
     * @param uc StopProjectUC
     * @return {@link IStopProjectUC}
     */
    public static IStopProjectUC provideStopProjectUC(SpeedglasUCModule instance,
                                                      StopProjectUC uc) {
        // If the module returns null, this throws a NullPointerException with this message, so
        // consumers of IStopProjectUC never receive null.
        return Preconditions.checkNotNull(
                instance.provideStopProjectUC(uc),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
