/*
 * Builds AuthPresenter objects for Dagger in two steps. The repository, device id, device name and
 * Gson go through the constructor via newInstance. Then four more dependencies are written into
 * fields through the static methods of AuthPresenter_MembersInjector. Because those fields are set
 * only after the constructor returns, the constructor cannot rely on them.
 */
package a3m.com.dsrl.ui.login;

import com.google.gson.Gson;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.IAppStateController;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private final Provider<ILoginRepository> repositoryProvider;

  /**
   * The device id and the device name are both Provider<String>, so they are told apart only by
   * parameter position. Swapping them in the constructor or in create would still compile.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<String> deviceNameProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IAppStateController> appStateControllerProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public AuthPresenter_Factory(
      Provider<ILoginRepository> repositoryProvider,
      Provider<String> deviceIdProvider,
      Provider<String> deviceNameProvider,
      Provider<Gson> gsonProvider,
      Provider<IAppStateController> appStateControllerProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.deviceNameProvider = deviceNameProvider;
    this.gsonProvider = gsonProvider;
    this.appStateControllerProvider = appStateControllerProvider;
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  @Override
  public AuthPresenter get() {
    // Each get() queries all eight providers once and returns a fully injected presenter. The
    // constructor arguments are resolved first, then the field values.
    AuthPresenter instance =
        newInstance(
            repositoryProvider.get(),
            deviceIdProvider.get(),
            deviceNameProvider.get(),
            gsonProvider.get());
    // The field injections reuse the injector's static methods rather than an injector instance.
    // This keeps the field-assignment logic in one place.
    AuthPresenter_MembersInjector.injectAppStateController(
        instance, appStateControllerProvider.get());
    AuthPresenter_MembersInjector.injectPreferenceDataSource(
        instance, preferenceDataSourceProvider.get());
    AuthPresenter_MembersInjector.injectStatesObservable(
        instance, statesObservableProvider.get());
    AuthPresenter_MembersInjector.injectUserProfileUC(
        instance, userProfileUCProvider.get());
    return instance;
  }

  /**
   * Takes its arguments in the same order as the constructor, which matters for the two String
   * providers.
   */
  public static AuthPresenter_Factory create(
      Provider<ILoginRepository> repositoryProvider,
      Provider<String> deviceIdProvider,
      Provider<String> deviceNameProvider,
      Provider<Gson> gsonProvider,
      Provider<IAppStateController> appStateControllerProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    return new AuthPresenter_Factory(
        repositoryProvider,
        deviceIdProvider,
        deviceNameProvider,
        gsonProvider,
        appStateControllerProvider,
        preferenceDataSourceProvider,
        statesObservableProvider,
        userProfileUCProvider);
  }

  /**
   * Only runs the constructor. A presenter obtained here has none of the four field injections
   * that get() performs, so a caller using it directly must inject those fields itself.
   */
  public static AuthPresenter newInstance(
      ILoginRepository repository, String deviceId, String deviceName, Gson gson) {
    return new AuthPresenter(repository, deviceId, deviceName, gson);
  }
}
