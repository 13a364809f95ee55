package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SyncServiceEventsUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link ISyncServiceEventsUC} через Dagger.
 */
public final class SpeedglasUCModule_ProvideEventsSynchronizerFactory
        implements Factory<ISyncServiceEventsUC> {
    private final SpeedglasUCModule module;
    /**
     * The concrete synchronizer is resolved through this provider every time get is called.
     */
    private final Provider<SyncServiceEventsUC> ucProvider;

    /**
     * Конструктор
     * @param module SpeedglasUCModule
     * @param ucProvider SyncServiceEventsUC
     */
    public SpeedglasUCModule_ProvideEventsSynchronizerFactory(SpeedglasUCModule module,
                                                              Provider<SyncServiceEventsUC> ucProvider) {
        this.module = module;
        this.ucProvider = ucProvider;
    }

    @Override
    public ISyncServiceEventsUC get() {
        // Calls the module method provideEventsSynchronizer, whose name differs from the bound
        // type ISyncServiceEventsUC. Renaming either side needs both changed together.
        return provideEventsSynchronizer(module, ucProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link SpeedglasUCModule_ProvideEventsSynchronizerFactory}
     * @param module SpeedglasUCModule
     * @param ucProvider SyncServiceEventsUC
     * @return {@link SpeedglasUCModule_ProvideEventsSynchronizerFactory}
     */
    public static SpeedglasUCModule_ProvideEventsSynchronizerFactory create(SpeedglasUCModule module,
                                                                            Provider<SyncServiceEventsUC> ucProvider) {
        // Only stores its arguments. Nothing is resolved until get is called.
        return new SpeedglasUCModule_ProvideEventsSynchronizerFactory(module, ucProvider);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance SpeedglasUCModule
     * @param uc SyncServiceEventsUC
     * @return {@link ISyncServiceEventsUC}
     */
    public static ISyncServiceEventsUC provideEventsSynchronizer(SpeedglasUCModule instance,
                                                                 SyncServiceEventsUC uc) {
        // A null result from the module fails here with a NullPointerException and this message,
        // so consumers never receive null.
        return Preconditions.checkNotNull(
                instance.provideEventsSynchronizer(uc),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
