/*
 * Assigns ProfilePresenter's two injected fields, either from stored providers in injectMembers or
 * from given values through the static methods, which ProfilePresenter_Factory also uses.
 */
package com.quaranix.csce.core.ui.profile;

import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public ProfilePresenter_MembersInjector(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  /**
   * Wraps the providers without calling them.
   */
  public static MembersInjector<ProfilePresenter> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    return new ProfilePresenter_MembersInjector(loginRepositoryProvider, userProfileUCProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // Each call asks both providers once and overwrites any earlier field values.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectUserProfileUC(instance, userProfileUCProvider.get());
  }

  public static void injectLoginRepository(
      ProfilePresenter instance, LoginRepository loginRepository) {
    // Writes the protected field directly, which is possible because this class shares the
    // presenter's package.
    instance.loginRepository = loginRepository;
  }

  public static void injectUserProfileUC(
      ProfilePresenter instance, IUserProfileUC userProfileUC) {
    // The use case set here is the one that takeView's data load subscribes to.
    instance.userProfileUC = userProfileUC;
  }
}
