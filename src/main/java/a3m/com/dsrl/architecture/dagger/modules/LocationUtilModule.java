package a3m.com.dsrl.architecture.dagger.modules;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Модуль внедрения зависимостей DI для {@link dagger.Module} работы с геолокацией
 */
@dagger.Module
public class LocationUtilModule {
    /**
     * 10000 ms, so location updates are requested every ten seconds.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Half the normal interval: 10000 / 2 = 5000 ms. Updates that arrive faster than this, even
     * ones triggered by other clients, are not delivered more often.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /* **********************************************************************
    Modules
    ********************************************************************** */

    /*
    Location
     */

    /**
     * Предоставление экземпляра сервиса по работе с локацией.
     * Обычно присутствует только один источник информации по геолокации. Какой именно? Этим занимается
     * сервис {@link com.google.android.gms.location.FusedLocationProviderClient}
     * @param context Context{@link Context}
     * @return {@link FusedLocationProviderClient}
     */
    @Singleton
    @Provides
    FusedLocationProviderClient provideFusedLocationClient(Context context) {
        // Because the provider is @Singleton, all injection sites in the component share one fused
        // location client.
        return LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Предоставление настроек {@link LocationRequest} для источника локации.
     * @return {@link LocationRequest}
     */
    @Singleton
    @Provides
    LocationRequest provideLocationRequest() {
        // @Singleton means every consumer shares this one request object. Changing its settings in
        // one place changes them for all.
        LocationRequest result = new LocationRequest();

        result.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        result.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        result.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return result;
    }
}
