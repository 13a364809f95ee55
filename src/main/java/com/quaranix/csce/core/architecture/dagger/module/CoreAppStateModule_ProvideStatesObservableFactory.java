/*
 * Dagger factory for IStatesObservable. It holds the module and four providers. Each get fetches
 * the context, login repository, navigation helper and profile use case, and hands them to the
 * module's provideStatesObservable through a static helper that rejects null.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import android.content.Context;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.IStatesObservable;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAppStateModule_ProvideStatesObservableFactory implements Factory<IStatesObservable> {
  private final CoreAppStateModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get is called.
   */
  public CoreAppStateModule_ProvideStatesObservableFactory(CoreAppStateModule module,
      Provider<Context> contextProvider, Provider<ILoginRepository> loginRepositoryProvider,
      Provider<INavigationHelper> navigationHelperProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  @Override
  public IStatesObservable get() {
    // The providers are queried in argument order on every call, and the module builds a new
    // StatesObservable each time. Calling get twice directly therefore gives two observables, so
    // the @Singleton guarantee must come from whatever caches this factory.
    return provideStatesObservable(module, contextProvider.get(), loginRepositoryProvider.get(), navigationHelperProvider.get(), userProfileUCProvider.get());
  }

  public static CoreAppStateModule_ProvideStatesObservableFactory create(CoreAppStateModule module,
      Provider<Context> contextProvider, Provider<ILoginRepository> loginRepositoryProvider,
      Provider<INavigationHelper> navigationHelperProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    // create performs the same storing as the constructor and is the form a component uses to get
    // a factory.
    return new CoreAppStateModule_ProvideStatesObservableFactory(module, contextProvider, loginRepositoryProvider, navigationHelperProvider, userProfileUCProvider);
  }

  public static IStatesObservable provideStatesObservable(CoreAppStateModule instance,
      Context context, ILoginRepository loginRepository, INavigationHelper navigationHelper,
      IUserProfileUC userProfileUseCase) {
    // A null result from the module throws NullPointerException with this message, so it never
    // reaches a consumer.
    return Preconditions.checkNotNull(instance.provideStatesObservable(context, loginRepository, navigationHelper, userProfileUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
