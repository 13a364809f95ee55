package a3m.com.dsrl.architecture.dagger.modules;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Класс-фабрика для генерации {@link LocationRequest} через Dagger.
 */
public final class LocationUtilModule_ProvideLocationRequestFactory
        implements Factory<LocationRequest> {
    /**
     * The module instance that builds the LocationRequest. It is fixed at construction.
     */
    private final LocationUtilModule module;

    /**
     * Конструктор
     * @param module {@link LocationUtilModule}
     */
    public LocationUtilModule_ProvideLocationRequestFactory(LocationUtilModule module) {
        this.module = module;
    }

    @Override
    public LocationRequest get() {
        // Each call asks the module again. This factory stores no request of its own.
        return provideLocationRequest(module);
    }

    /**
     * Метод фабричный для создания фабрики {@link LocationUtilModule_ProvideLocationRequestFactory}
     * @param module {@link LocationUtilModule}
     * @return {@link LocationUtilModule_ProvideLocationRequestFactory}
     */
    public static LocationUtilModule_ProvideLocationRequestFactory create(
            LocationUtilModule module) {
        return new LocationUtilModule_ProvideLocationRequestFactory(module);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance {@link LocationUtilModule}
     * @return {@link LocationRequest}
     */
    public static LocationRequest provideLocationRequest(LocationUtilModule instance) {
        // If the module returns null, this throws a NullPointerException with the message below,
        // so consumers never see a null request.
        return Preconditions.checkNotNull(
                instance.provideLocationRequest(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
