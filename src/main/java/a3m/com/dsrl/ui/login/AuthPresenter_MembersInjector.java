/*
 * Fills the four field dependencies of AuthPresenter: app state controller, preference data
 * source, states observable and user profile use case. injectMembers pulls each from its Provider
 * and hands it to a static setter. AuthPresenter_Factory calls those same static setters right
 * after constructing a presenter, so both paths assign identical fields.
 */
package a3m.com.dsrl.ui.login;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.state.IAppStateController;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPresenter_MembersInjector implements MembersInjector<AuthPresenter> {
  private final Provider<IAppStateController> appStateControllerProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public AuthPresenter_MembersInjector(
      Provider<IAppStateController> appStateControllerProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.appStateControllerProvider = appStateControllerProvider;
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  public static MembersInjector<AuthPresenter> create(
      Provider<IAppStateController> appStateControllerProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    return new AuthPresenter_MembersInjector(
        appStateControllerProvider,
        preferenceDataSourceProvider,
        statesObservableProvider,
        userProfileUCProvider);
  }

  @Override
  public void injectMembers(AuthPresenter instance) {
    // Each dependency is fetched from its provider at injection time, one provider call per field.
    // The four assignments are independent of one another, so their order has no effect on the
    // result.
    injectAppStateController(instance, appStateControllerProvider.get());
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectUserProfileUC(instance, userProfileUCProvider.get());
  }

  /**
   * These static setters write the presenter's fields directly, which requires the fields to be
   * accessible from this package. They are called both here and from AuthPresenter_Factory.get.
   */
  public static void injectAppStateController(
      AuthPresenter instance, IAppStateController appStateController) {
    instance.appStateController = appStateController;
  }

  public static void injectPreferenceDataSource(
      AuthPresenter instance, PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }

  public static void injectStatesObservable(
      AuthPresenter instance, StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectUserProfileUC(
      AuthPresenter instance, IUserProfileUC userProfileUC) {
    instance.userProfileUC = userProfileUC;
  }
}
