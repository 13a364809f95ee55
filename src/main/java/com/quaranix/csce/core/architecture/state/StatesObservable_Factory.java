/*
 * Supplies StatesObservable through constructor injection from four dependencies: context, login
 * repository, navigation helper and user profile use case. create stores the providers without
 * resolving them. get() resolves all four in that order and passes them to newInstance, and
 * newInstance calls the constructor directly, which also lets callers build one with hand-made
 * dependencies.
 */
package com.quaranix.csce.core.architecture.state;

import android.content.Context;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatesObservable_Factory implements Factory<StatesObservable> {
  private final Provider<Context> contextProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public StatesObservable_Factory(
      Provider<Context> contextProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<INavigationHelper> navigationHelperProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.contextProvider = contextProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  @Override
  public StatesObservable get() {
    // All four providers are resolved anew on each call and a new StatesObservable is built each
    // time, so any instance state belongs to that one object.
    return newInstance(contextProvider.get(), loginRepositoryProvider.get(), navigationHelperProvider.get(), userProfileUCProvider.get());
  }

  public static StatesObservable_Factory create(Provider<Context> contextProvider,
                                                Provider<ILoginRepository> loginRepositoryProvider,
                                                Provider<INavigationHelper> navigationHelperProvider,
                                                Provider<IUserProfileUC> userProfileUCProvider) {
    return new StatesObservable_Factory(contextProvider, loginRepositoryProvider,
        navigationHelperProvider,
        userProfileUCProvider);
  }

  /**
   * The argument order must match the StatesObservable constructor exactly.
   */
  public static StatesObservable newInstance(Context context, ILoginRepository loginRepository,
                                             INavigationHelper navigationHelper, IUserProfileUC userProfileUC) {
    return new StatesObservable(context, loginRepository,
        navigationHelper,
        userProfileUC);
  }
}
