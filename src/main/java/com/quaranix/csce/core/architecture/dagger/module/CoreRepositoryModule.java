/*
 * Binds four repository interfaces to their concrete classes, each method returning the injected
 * implementation unchanged under @Singleton. Because every method passes its argument straight
 * through, the interface and the concrete type resolve to the same object that was injected.
 * Callers coded against the interfaces therefore reach the concrete repositories directly.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.repository.ConfigRepository;
import com.quaranix.csce.core.architecture.repository.EquipmentRepository;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.repository.analytic.AdobeAnalyticsRepository;
import com.quaranix.csce.core.architecture.repository.analytic.IAdobeAnalyticsRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CoreRepositoryModule {
    @Provides
    @Singleton
    IAdobeAnalyticsRepository provideAdobeAnalyticsRepository(AdobeAnalyticsRepository repository) {
        // The argument is returned as is, with no wrapping or extra state, so calls through the
        // interface go straight to the concrete repository.
        return repository;
    }

    @Provides
    @Singleton
    ILoginRepository provideLoginRepository(LoginRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    IConfigRepository provideConfigRepository(ConfigRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    IEquipmentRepository provideEquipmentRepository(EquipmentRepository repository) {
        return repository;
    }
}
