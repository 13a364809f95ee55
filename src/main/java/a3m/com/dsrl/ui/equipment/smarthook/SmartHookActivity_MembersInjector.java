/*
 * Sets a SmartHookActivity's injected fields. The login repository goes through the BaseActivity
 * injector's setter; statesObservable and navigationHelper go through this class's own static
 * setters, which assign the fields directly. The constructor and create only store the three
 * providers, and nothing is fetched until injectMembers runs. The activity reaches it through
 * AndroidInjection.inject at the start of its onCreate.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.ui.INavigationHelper;
import com.quaranix.csce.core.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartHookActivity_MembersInjector
        implements MembersInjector<SmartHookActivity> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  public SmartHookActivity_MembersInjector(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  public static MembersInjector<SmartHookActivity> create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    return new SmartHookActivity_MembersInjector(loginRepositoryProvider, statesObservableProvider, navigationHelperProvider);
  }

  @Override
  public void injectMembers(SmartHookActivity instance) {
    // Each call asks all three providers once, in this order. The base-class dependency is in
    // place before the activity's own two fields are set.
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  public static void injectStatesObservable(SmartHookActivity instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectNavigationHelper(SmartHookActivity instance,
      INavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
