/*
 * Sets the injected presenter field of ProfileActivity in one of two ways: injectMembers takes it
 * from the stored provider, and the static injectPresenter takes a given value. Each injectMembers
 * call asks the provider once.
 */
package com.quaranix.csce.core.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfileContract.Presenter> presenterProvider;

  public ProfileActivity_MembersInjector(Provider<ProfileContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfileContract.Presenter> presenterProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ProfileActivity instance, ProfileContract.Presenter presenter) {
    // A direct field write, allowed because the field is package-private.
    instance.presenter = presenter;
  }
}
