/*
 * Dagger factory for IAppStateController. It holds the module and a provider of the concrete
 * AppStateController. Each get pulls a controller and returns it through the module's
 * provideAppStateController, with a null check.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.state.AppStateController;
import com.quaranix.csce.core.architecture.state.IAppStateController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAppStateModule_ProvideAppStateControllerFactory implements Factory<IAppStateController> {
  private final CoreAppStateModule module;

  /**
   * The concrete controller comes from this provider; the factory never builds one itself.
   */
  private final Provider<AppStateController> appStateControllerProvider;

  public CoreAppStateModule_ProvideAppStateControllerFactory(CoreAppStateModule module,
      Provider<AppStateController> appStateControllerProvider) {
    this.module = module;
    this.appStateControllerProvider = appStateControllerProvider;
  }

  @Override
  public IAppStateController get() {
    // The provider is called on every get, so whether callers share one controller depends on that
    // provider and on any caching around this factory.
    return provideAppStateController(module, appStateControllerProvider.get());
  }

  public static CoreAppStateModule_ProvideAppStateControllerFactory create(CoreAppStateModule module,
      Provider<AppStateController> appStateControllerProvider) {
    return new CoreAppStateModule_ProvideAppStateControllerFactory(module, appStateControllerProvider);
  }

  public static IAppStateController provideAppStateController(CoreAppStateModule instance,
      AppStateController appStateController) {
    // The module returns its argument unchanged, so a null would come only from the provider. That
    // null is rejected here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideAppStateController(appStateController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
