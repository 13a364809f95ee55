/*
 * Injects PeltorActivity's dependencies into its fields after the activity has been created. The
 * login repository is set through the base activity's injector. The presenter, states observable
 * and navigation helper are set through the static methods here. Each injectMembers call requests
 * a value from every provider, so whether instances are shared depends on how those providers are
 * scoped. The static methods write package-visible fields directly and can also be called one at a
 * time.
 */
package a3m.com.dsrl.ui.equipment.peltor;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.ui.INavigationHelper;
import com.quaranix.csce.core.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorActivity_MembersInjector implements MembersInjector<PeltorActivity> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<PeltorContract.Presenter> presenterProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  /**
   * Keeps one provider per injected field; no values are requested until injectMembers runs.
   */
  public PeltorActivity_MembersInjector(Provider<ILoginRepository> loginRepositoryProvider,
      Provider<PeltorContract.Presenter> presenterProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  public static MembersInjector<PeltorActivity> create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<PeltorContract.Presenter> presenterProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    return new PeltorActivity_MembersInjector(
        loginRepositoryProvider,
        presenterProvider,
        statesObservableProvider,
        navigationHelperProvider);
  }

  /**
   * Fields are set in a fixed order: login repository, presenter, states observable, then
   * navigation helper.
   */
  @Override
  public void injectMembers(PeltorActivity instance) {
    // The login repository field belongs to the base activity, so that class's injector sets it.
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  /**
   * Each static method only assigns its field; it does not check for null.
   */
  public static void injectPresenter(PeltorActivity instance, PeltorContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStatesObservable(
      PeltorActivity instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectNavigationHelper(
      PeltorActivity instance,
      INavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
