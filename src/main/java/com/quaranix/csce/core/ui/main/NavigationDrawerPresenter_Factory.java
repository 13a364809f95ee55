/*
 * Dagger factory that builds a NavigationDrawerPresenter and fills its four injected fields from
 * providers stored at construction. get creates a fresh instance on each call and sets the fields
 * through the members injector's static setters. newInstance only calls the constructor.
 */
package com.quaranix.csce.core.ui.main;

import android.app.Application;

import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationDrawerPresenter_Factory implements Factory<NavigationDrawerPresenter> {
  /**
   * The providers are only queried inside get, so constructing the factory resolves no
   * dependencies.
   */
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<IConfigRepository> repositoryProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  private final Provider<Application> applicationProvider;

  public NavigationDrawerPresenter_Factory(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IConfigRepository> repositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<Application> applicationProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProfileUCProvider = userProfileUCProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NavigationDrawerPresenter get() {
    // Each get call yields a new presenter and asks every provider once, in field order.
    NavigationDrawerPresenter instance = new NavigationDrawerPresenter();
    NavigationDrawerPresenter_MembersInjector.injectLoginRepository(
        instance, loginRepositoryProvider.get());
    NavigationDrawerPresenter_MembersInjector.injectRepository(
        instance, repositoryProvider.get());
    NavigationDrawerPresenter_MembersInjector.injectUserProfileUC(
        instance, userProfileUCProvider.get());
    NavigationDrawerPresenter_MembersInjector.injectApplication(
        instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling any of them.
   */
  public static NavigationDrawerPresenter_Factory create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IConfigRepository> repositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<Application> applicationProvider) {
    return new NavigationDrawerPresenter_Factory(
        loginRepositoryProvider,
        repositoryProvider,
        userProfileUCProvider,
        applicationProvider);
  }

  /**
   * Returns a presenter whose injected fields are still null, so a caller must inject them before
   * use.
   */
  public static NavigationDrawerPresenter newInstance() {
    return new NavigationDrawerPresenter();
  }
}
