/*
 * Builds the shared HTTP stack: a singleton Gson, a singleton OkHttpClient and three Retrofit
 * instances under @Named keys that differ only in the base URL read from PreferenceDataSource. The
 * client's interceptor adds a bearer token from ConfigRepository when one is set. When a 401 comes
 * back from any endpoint except device login, it clears the active-user credentials and tells
 * IAppStateController the user is not authorized.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.EnvironmentsUrl;
import com.quaranix.csce.core.architecture.repository.ConfigRepository;
import com.quaranix.csce.core.architecture.state.IAppStateController;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class CoreNetworkModule {

    public static final String RETROFIT_FUSION_MOBILE = "RETROFIT_FUSION_MOBILE";
    public static final String RETROFIT_AUTH = "RETROFIT_AUTH";
    public static final String RETROFIT_SOVEREIGNTY = "RETROFIT_SOVEREIGNTY";

    /**
     * Stored in milliseconds: 15 s becomes 15000 and 25 s becomes 25000. The longer value applies
     * only to writes, that is, sending request bodies.
     */
    private static final long DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(15);
    private static final long DEFAULT_UPLOAD_TIMEOUT = TimeUnit.SECONDS.toMillis(25);

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(ConfigRepository configRepository, IAppStateController appStateController, ILoginDBDataSource loginDbDataSource) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_UPLOAD_TIMEOUT, TimeUnit.MILLISECONDS);

        // add interceptors
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // Init request
            if (configRepository != null) {
                String auth = configRepository.getToken();
                // A null or empty token leaves the request without an Authorization header rather
                // than sending "Bearer " with nothing after it.
                if (!TextUtils.isEmpty(auth)) {
                    // set auth header
                    requestBuilder.addHeader("Authorization", "Bearer " + auth);
                }
            }

            Response response = chain.proceed(requestBuilder.build());

            // Only status 401 triggers logout handling; other errors pass through untouched, and
            // the response is returned to the caller in every case.
            if (response.code() == 401) {
                // Calls to the device login endpoint are excluded, so a rejected login attempt
                // neither clears stored credentials nor raises the unauthorized state. The test
                // compares the URL's ending, so .../api/v10/DeviceLogin matches.
                if (!original.url().toString().endsWith("/api/v10/DeviceLogin")) {
                    // Credentials are cleared first, so the controller is notified only after the
                    // stored user is gone.
                    loginDbDataSource.clearActiveUserCredentials();
                    appStateController.onUserNotAuthorized();
                }
            }

            return response;
        });

        return builder.build();
    }

    @Provides
    @Named(RETROFIT_FUSION_MOBILE)
    Retrofit provideRetrofitFusion(OkHttpClient okHttpClient, Gson gson, PreferenceDataSource dataSource) {
        // The base URL is read at build time, so a later environment change affects only Retrofit
        // instances built afterwards.
        EnvironmentsUrl environmentsUrls = dataSource.getEnvironmentUrl();

        return new Retrofit.Builder()
                .baseUrl(environmentsUrls.getFusionUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Named(RETROFIT_AUTH)
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson, PreferenceDataSource dataSource) {
        EnvironmentsUrl environmentsUrls = dataSource.getEnvironmentUrl();

        return new Retrofit.Builder()
                .baseUrl(environmentsUrls.getAuthUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Named(RETROFIT_SOVEREIGNTY)
    Retrofit provideRetrofitSovereignty(OkHttpClient okHttpClient, Gson gson, PreferenceDataSource dataSource) {
        EnvironmentsUrl environmentsUrls = dataSource.getEnvironmentUrl();

        return new Retrofit.Builder()
                .baseUrl(environmentsUrls.getSovereigntyUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
