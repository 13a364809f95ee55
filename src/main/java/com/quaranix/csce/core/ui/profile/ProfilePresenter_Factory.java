/*
 * Dagger factory that builds a ProfilePresenter and injects its login repository and profile use
 * case through the members injector's static methods. It creates a new instance on each get.
 * newInstance returns a presenter with both fields still null.
 */
package com.quaranix.csce.core.ui.profile;

import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * Holds a provider for the concrete LoginRepository type, matching the presenter's field type.
   */
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public ProfilePresenter_Factory(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Each get asks both providers once, the repository first.
    ProfilePresenter instance = new ProfilePresenter();
    ProfilePresenter_MembersInjector.injectLoginRepository(
        instance, loginRepositoryProvider.get());
    ProfilePresenter_MembersInjector.injectUserProfileUC(instance, userProfileUCProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor.
   */
  public static ProfilePresenter_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    return new ProfilePresenter_Factory(loginRepositoryProvider, userProfileUCProvider);
  }

  public static ProfilePresenter newInstance() {
    return new ProfilePresenter();
  }
}
