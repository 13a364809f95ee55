/*
 * Sets the two injected fields of an existing AppStateController. injectMembers resolves both
 * providers on each call, context first and navigation helper second. The factory reuses the
 * static setters, so both paths assign the fields the same way.
 */
package com.quaranix.csce.core.architecture.state;

import android.content.Context;

import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStateController_MembersInjector implements MembersInjector<AppStateController> {
  private final Provider<Context> contextProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  public AppStateController_MembersInjector(
      Provider<Context> contextProvider, Provider<INavigationHelper> navigationHelperProvider) {
    this.contextProvider = contextProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  public static MembersInjector<AppStateController> create(
      Provider<Context> contextProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    return new AppStateController_MembersInjector(contextProvider, navigationHelperProvider);
  }

  @Override
  public void injectMembers(AppStateController instance) {
    injectContext(instance, contextProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  /**
   * Writes the protected context field directly, which compiles because this class shares the
   * controller's package; moving either class to another package would break it.
   */
  public static void injectContext(AppStateController instance, Context context) {
    instance.context = context;
  }

  public static void injectNavigationHelper(AppStateController instance,
      INavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
