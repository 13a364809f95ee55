/*
 * Sets the presenter field of an AuthFragment from a Dagger Provider, either as a MembersInjector
 * instance or through the static injectPresenter.
 */
package a3m.com.dsrl.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<AuthPresenter> presenterProvider;

  public AuthFragment_MembersInjector(Provider<AuthPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthFragment> create(Provider<AuthPresenter> presenterProvider) {
    return new AuthFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // The provider is asked once per call, so each injected fragment gets whatever instance the
    // binding's scope yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigning the field directly requires AuthFragment.presenter to be visible from this package.
   */
  public static void injectPresenter(AuthFragment instance, AuthPresenter presenter) {
    instance.presenter = presenter;
  }
}
