package a3m.com.dsrl.architecture.dagger.modules;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Класс-фабрика для генерации {@link FusedLocationProviderClient} через Dagger.
 */
public final class LocationUtilModule_ProvideFusedLocationClientFactory
        implements Factory<FusedLocationProviderClient> {
    private final LocationUtilModule module;
    /**
     * The Context comes through a Provider, so it is resolved on every get call, not when the
     * factory is built.
     */
    private final Provider<Context> cProvider;

    /**
     * Конструктор
     * @param module {@link LocationUtilModule}
     * @param c {@link Context}
     */
    public LocationUtilModule_ProvideFusedLocationClientFactory(
            LocationUtilModule module,
            Provider<Context> c) {
        this.module = module;
        this.cProvider = c;
    }

    @Override
    public FusedLocationProviderClient get() {
        // Nothing is cached here. Every call fetches the Context and invokes the module method
        // again.
        return provideFusedLocationClient(module, cProvider.get());
    }

    /**
     * Метод фабричный для создания фабрики {@link LocationUtilModule_ProvideFusedLocationClientFactory}
     * @param module {@link LocationUtilModule}
     * @param c {@link Context}
     * @return {@link LocationUtilModule_ProvideFusedLocationClientFactory}
     */
    public static LocationUtilModule_ProvideFusedLocationClientFactory create(
            LocationUtilModule module, Provider<Context> c) {
        return new LocationUtilModule_ProvideFusedLocationClientFactory(module, c);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance {@link LocationUtilModule}
     * @param c {@link Context}
     * @return {@link FusedLocationProviderClient}
     */

    public static FusedLocationProviderClient provideFusedLocationClient(
            LocationUtilModule instance, Context c) {
        // A null client from the module fails at this point with a NullPointerException and this
        // message, instead of being injected.
        return Preconditions.checkNotNull(
                instance.provideFusedLocationClient(c),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
