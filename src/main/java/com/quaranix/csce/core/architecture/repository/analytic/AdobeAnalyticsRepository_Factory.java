/*
 * Creates the analytics repository for the injection graph: get() resolves the Application
 * provider and passes it to the constructor, while newInstance builds one directly from a given
 * Application without any provider.
 */
package com.quaranix.csce.core.architecture.repository.analytic;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdobeAnalyticsRepository_Factory implements Factory<AdobeAnalyticsRepository> {
  private final Provider<Application> applicationProvider;

  public AdobeAnalyticsRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdobeAnalyticsRepository get() {
    // Nothing is cached here, so each call yields a new repository.
    return newInstance(applicationProvider.get());
  }

  public static AdobeAnalyticsRepository_Factory create(Provider<Application> applicationProvider) {
    return new AdobeAnalyticsRepository_Factory(applicationProvider);
  }

  public static AdobeAnalyticsRepository newInstance(Application application) {
    return new AdobeAnalyticsRepository(application);
  }
}
