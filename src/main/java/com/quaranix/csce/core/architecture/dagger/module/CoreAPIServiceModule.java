/*
 * Dagger module that builds the login and sovereignty API interfaces with Retrofit.create. Each
 * one uses the Retrofit bound under its own @Named qualifier.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.api.LoginApi;
import com.quaranix.csce.core.architecture.api.SovereigntyApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class CoreAPIServiceModule {
    @Provides
    public LoginApi provideLoginApi(@Named("RETROFIT_AUTH") Retrofit retrofit) {
        return retrofit.create(LoginApi.class);
    }

    /**
     * The qualifier must match a Retrofit binding named RETROFIT_SOVEREIGNTY in the graph, or the
     * component cannot be built.
     */
    @Provides
    public SovereigntyApi provideSovereigntyApi(@Named("RETROFIT_SOVEREIGNTY") Retrofit retrofit) {
        return retrofit.create(SovereigntyApi.class);
    }
}
