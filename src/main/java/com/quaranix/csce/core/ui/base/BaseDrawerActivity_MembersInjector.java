/*
 * Dagger member injector for BaseDrawerActivity. Its only injected field is inherited from
 * BaseActivity, so injectMembers delegates to BaseActivity_MembersInjector.injectLoginRepository
 * with a value from its Provider.
 */
package com.quaranix.csce.core.ui.base;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDrawerActivity_MembersInjector implements MembersInjector<BaseDrawerActivity> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public BaseDrawerActivity_MembersInjector(Provider<ILoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static MembersInjector<BaseDrawerActivity> create(
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new BaseDrawerActivity_MembersInjector(loginRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseDrawerActivity instance) {
    // Reusing the base injector's static method keeps the write to loginRepository in one place
    // for both activities.
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
  }
}
