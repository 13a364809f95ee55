package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.CreateEventUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ICreateEventUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link ICreateEventUC} через Dagger.
 */
public final class SpeedglasUCModule_ProvideSaverFactory
        implements Factory<ICreateEventUC> {
    private final SpeedglasUCModule module;
    /**
     * Provider of the concrete CreateEventUC, read on every get call.
     */
    private final Provider<CreateEventUC> ucProvider;

    /**
     * Конструктор
     * @param module SpeedglasUCModule
     * @param ucProvider CreateEventUC
     */
    public SpeedglasUCModule_ProvideSaverFactory(SpeedglasUCModule module,
                                                 Provider<CreateEventUC> ucProvider) {
        this.module = module;
        this.ucProvider = ucProvider;
    }

    @Override
    public ICreateEventUC get() {
        // Goes through the module method provideSaver, whose name does not match ICreateEventUC.
        // Renaming it requires changing this call too.
        return provideSaver(module, ucProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link SpeedglasUCModule_ProvideSaverFactory}
     * @param module SpeedglasUCModule
     * @param ucProvider CreateEventUC
     * @return {@link SpeedglasUCModule_ProvideSaverFactory}
     */
    public static SpeedglasUCModule_ProvideSaverFactory create(SpeedglasUCModule module,
                                                               Provider<CreateEventUC> ucProvider) {
        // Only stores its arguments. No use case is created until get is called.
        return new SpeedglasUCModule_ProvideSaverFactory(module, ucProvider);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance SpeedglasUCModule
     * @param saver CreateEventUC
     * @return {@link ICreateEventUC}
     */
    public static ICreateEventUC provideSaver(SpeedglasUCModule instance,
                                              CreateEventUC saver) {
        // Null from the module becomes a NullPointerException with this message here, rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(
                instance.provideSaver(saver),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
