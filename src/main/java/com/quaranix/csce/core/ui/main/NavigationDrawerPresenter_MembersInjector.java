/*
 * Assigns the four injected fields of NavigationDrawerPresenter in one of two ways. injectMembers
 * takes the values from the stored providers. The static inject methods take given values, and the
 * factory also calls them. Assigning the fields directly works because they are protected and this
 * class shares their package.
 */
package com.quaranix.csce.core.ui.main;

import android.app.Application;

import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerPresenter_MembersInjector
    implements MembersInjector<NavigationDrawerPresenter> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<IConfigRepository> repositoryProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  private final Provider<Application> applicationProvider;

  public NavigationDrawerPresenter_MembersInjector(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IConfigRepository> repositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<Application> applicationProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProfileUCProvider = userProfileUCProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds an injector around the providers without calling them.
   */
  public static MembersInjector<NavigationDrawerPresenter> create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IConfigRepository> repositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<Application> applicationProvider) {
    return new NavigationDrawerPresenter_MembersInjector(
        loginRepositoryProvider,
        repositoryProvider,
        userProfileUCProvider,
        applicationProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerPresenter instance) {
    // Each call asks every provider once, so the providers' scoping decides whether instances are
    // shared between presenters.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectUserProfileUC(instance, userProfileUCProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Stores the value as given, overwriting any earlier one.
   */
  public static void injectLoginRepository(
      NavigationDrawerPresenter instance, ILoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  /**
   * The repository set here is the IConfigRepository that checkCredentials reads.
   */
  public static void injectRepository(
      NavigationDrawerPresenter instance, IConfigRepository repository) {
    instance.repository = repository;
  }

  /**
   * Supplies the use case behind both the user data load and logout.
   */
  public static void injectUserProfileUC(
      NavigationDrawerPresenter instance, IUserProfileUC userProfileUC) {
    instance.userProfileUC = userProfileUC;
  }

  /**
   * The presenter casts this Application to BaseApplication for its guest mode calls.
   */
  public static void injectApplication(NavigationDrawerPresenter instance, Application application) {
    instance.application = application;
  }
}
