/*
 * Dagger factory that builds LoginRepository through its package-private constructor and then
 * injects all seven fields through the members injector. Most dependencies are resolved with get()
 * once per build, but the login and sovereignty APIs are handed over as providers, which matches
 * the Provider fields that obtain a client on each repository call.
 */
package com.quaranix.csce.core.architecture.repository;

import android.app.Application;

import com.quaranix.csce.core.architecture.api.LoginApi;
import com.quaranix.csce.core.architecture.api.SovereigntyApi;
import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.state.IAppStateController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<ILoginDBDataSource> loginDBDataSourceProvider;

  private final Provider<LoginApi> apiProvider;

  private final Provider<SovereigntyApi> sovereigntyApiProvider;

  /**
   * Supplies the String bound under the DeviceId qualifier; the qualifier lives in the binding,
   * not in this field's type.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<IAppStateController> appStateControllerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  public LoginRepository_Factory(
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

  @Override
  public LoginRepository get() {
    // The constructor takes no arguments, so every dependency comes from the injection calls
    // below, and skipping one leaves that field null.
    LoginRepository instance = new LoginRepository();
    LoginRepository_MembersInjector.injectLoginDBDataSource(
        instance, loginDBDataSourceProvider.get());
    // The provider itself is injected, not a resolved client, because the repository declares
    // Provider fields and resolves them on each call.
    LoginRepository_MembersInjector.injectApi(instance, apiProvider);
    LoginRepository_MembersInjector.injectSovereigntyApi(instance, sovereigntyApiProvider);
    LoginRepository_MembersInjector.injectDeviceId(instance, deviceIdProvider.get());
    LoginRepository_MembersInjector.injectAppStateController(
        instance, appStateControllerProvider.get());
    LoginRepository_MembersInjector.injectApplication(instance, applicationProvider.get());
    LoginRepository_MembersInjector.injectPreferenceDataSource(
        instance, preferenceDataSourceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static LoginRepository_Factory create(
      Provider<ILoginDBDataSource> loginDBDataSourceProvider,
      Provider<LoginApi> apiProvider,
      Provider<SovereigntyApi> sovereigntyApiProvider,
      Provider<String> deviceIdProvider,
      Provider<IAppStateController> appStateControllerProvider,
      Provider<Application> applicationProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    return new LoginRepository_Factory(
        loginDBDataSourceProvider,
        apiProvider,
        sovereigntyApiProvider,
        deviceIdProvider,
        appStateControllerProvider,
        applicationProvider,
        preferenceDataSourceProvider);
  }

  /**
   * Returns a repository with no fields injected; callers must inject them before any method runs.
   */
  public static LoginRepository newInstance() {
    return new LoginRepository();
  }
}
