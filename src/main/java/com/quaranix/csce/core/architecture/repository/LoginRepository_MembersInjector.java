/*
 * Fills the dependency fields of an already constructed LoginRepository from seven providers.
 * injectMembers is the entry point required by Dagger's MembersInjector. It resolves five
 * providers at once and hands over their values. For LoginApi and SovereigntyApi it passes the
 * providers themselves, so the repository resolves those when it needs them. Each static inject
 * method sets one field and can be called on its own, for example by a factory that builds the
 * instance first and injects afterwards.
 */
package com.quaranix.csce.core.architecture.repository;

import android.app.Application;

import com.quaranix.csce.core.architecture.api.LoginApi;
import com.quaranix.csce.core.architecture.api.SovereigntyApi;
import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.state.IAppStateController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRepository_MembersInjector implements MembersInjector<LoginRepository> {
  private final Provider<ILoginDBDataSource> loginDBDataSourceProvider;

  private final Provider<LoginApi> apiProvider;

  private final Provider<SovereigntyApi> sovereigntyApiProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<IAppStateController> appStateControllerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  public LoginRepository_MembersInjector(
      Provider<ILoginDBDataSource> loginDBDataSourceProvider,
      Provider<LoginApi> apiProvider,
      Provider<SovereigntyApi> sovereigntyApiProvider,
      Provider<String> deviceIdProvider,
      Provider<IAppStateController> appStateControllerProvider,
      Provider<Application> applicationProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    this.loginDBDataSourceProvider = loginDBDataSourceProvider;
    this.apiProvider = apiProvider;
    this.sovereigntyApiProvider = sovereigntyApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.appStateControllerProvider = appStateControllerProvider;
    this.applicationProvider = applicationProvider;
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and only wraps the providers, so
   * nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<LoginRepository> create(
      Provider<ILoginDBDataSource> loginDBDataSourceProvider,
      Provider<LoginApi> apiProvider,
      Provider<SovereigntyApi> sovereigntyApiProvider,
      Provider<String> deviceIdProvider,
      Provider<IAppStateController> appStateControllerProvider,
      Provider<Application> applicationProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    return new LoginRepository_MembersInjector(
        loginDBDataSourceProvider,
        apiProvider,
        sovereigntyApiProvider,
        deviceIdProvider,
        appStateControllerProvider,
        applicationProvider,
        preferenceDataSourceProvider);
  }

  @Override
  public void injectMembers(LoginRepository instance) {
    // Each get() here is evaluated at injection time, so the repository holds the values current
    // at that moment; a provider that later returns something else is not seen unless
    // injectMembers runs again.
    injectLoginDBDataSource(instance, loginDBDataSourceProvider.get());
    // Unlike the neighbouring lines, the provider is stored rather than its value, because the api
    // field is typed as Provider<LoginApi>; the repository must call get() on it itself, and may
    // get a new or the same object each time depending on the binding.
    injectApi(instance, apiProvider);
    injectSovereigntyApi(instance, sovereigntyApiProvider);
    injectDeviceId(instance, deviceIdProvider.get());
    injectAppStateController(instance, appStateControllerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
  }

  public static void injectLoginDBDataSource(
      LoginRepository instance, ILoginDBDataSource loginDBDataSource) {
    instance.loginDBDataSource = loginDBDataSource;
  }

  /**
   * Assigns the field directly, so LoginRepository must keep api visible to this package; making
   * it private would stop this class from compiling.
   */
  public static void injectApi(LoginRepository instance, Provider<LoginApi> api) {
    instance.api = api;
  }

  public static void injectSovereigntyApi(
      LoginRepository instance, Provider<SovereigntyApi> sovereigntyApi) {
    instance.sovereigntyApi = sovereigntyApi;
  }

  public static void injectDeviceId(LoginRepository instance, String deviceId) {
    instance.deviceId = deviceId;
  }

  public static void injectAppStateController(
      LoginRepository instance, IAppStateController appStateController) {
    instance.appStateController = appStateController;
  }

  public static void injectApplication(LoginRepository instance, Application application) {
    instance.application = application;
  }

  public static void injectPreferenceDataSource(
      LoginRepository instance, PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }
}
