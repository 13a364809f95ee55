/*
 * Supplies MainActivity's four injected fields. The login repository is set through
 * BaseActivity_MembersInjector, and the presenter, states observable and navigation helper through
 * this class's own static setters. Each injectMembers call pulls one value from every Provider and
 * assigns it directly to the activity.
 */
package a3m.com.dsrl.ui.main;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.ui.INavigationHelper;
import com.quaranix.csce.core.ui.base.BaseActivity_MembersInjector;
import com.quaranix.csce.core.ui.main.NavigationDrawerContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<NavigationDrawerContract.Presenter> presenterProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  public MainActivity_MembersInjector(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<NavigationDrawerContract.Presenter> presenterProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<NavigationDrawerContract.Presenter> presenterProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    return new MainActivity_MembersInjector(
        loginRepositoryProvider,
        presenterProvider,
        statesObservableProvider,
        navigationHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The login repository is assigned through BaseActivity_MembersInjector's setter, which
    // accepts this MainActivity. It is set before the three fields handled in this class.
    BaseActivity_MembersInjector.injectLoginRepository(
        instance, loginRepositoryProvider.get());
    // Providers are queried once each per injection, in the order listed here.
    injectPresenter(instance, presenterProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  /**
   * The presenter is typed as NavigationDrawerContract.Presenter, so any binding for that
   * interface can be injected.
   */
  public static void injectPresenter(
      MainActivity instance, NavigationDrawerContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStatesObservable(
      MainActivity instance, StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  /**
   * These static setters let other code assign a single field without building an injector. Each
   * requires the field to be accessible from a3m.com.dsrl.ui.main.
   */
  public static void injectNavigationHelper(
      MainActivity instance, INavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
