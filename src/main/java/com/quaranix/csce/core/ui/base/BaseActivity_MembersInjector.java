/*
 * Dagger member injector that writes an ILoginRepository taken from its Provider into
 * BaseActivity.loginRepository. The static injectLoginRepository holds the single assignment, so
 * subclass injectors can reuse it.
 */
package com.quaranix.csce.core.ui.base;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public BaseActivity_MembersInjector(Provider<ILoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new BaseActivity_MembersInjector(loginRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Provider.get is called on each injection; whether instances are shared depends on how the
    // provider is bound.
    injectLoginRepository(instance, loginRepositoryProvider.get());
  }

  public static void injectLoginRepository(
      BaseActivity instance, ILoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
