/*
 * Builds AppStateController in two steps: the no-argument constructor runs first, then the context
 * and navigation helper are set through the members injector's static methods. These fields are
 * still null during construction, so the constructor prepares only the handler and nothing that
 * needs them.
 */
package com.quaranix.csce.core.architecture.state;

import android.content.Context;

import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateController_Factory implements Factory<AppStateController> {
  private final Provider<Context> contextProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  public AppStateController_Factory(
      Provider<Context> contextProvider, Provider<INavigationHelper> navigationHelperProvider) {
    this.contextProvider = contextProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public AppStateController get() {
    // Each call constructs a new controller, so session state is not shared between instances
    // returned here.
    AppStateController instance = newInstance();
    AppStateController_MembersInjector.injectContext(instance, contextProvider.get());
    AppStateController_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
    return instance;
  }

  public static AppStateController_Factory create(
      Provider<Context> contextProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    return new AppStateController_Factory(contextProvider, navigationHelperProvider);
  }

  public static AppStateController newInstance() {
    return new AppStateController();
  }
}
