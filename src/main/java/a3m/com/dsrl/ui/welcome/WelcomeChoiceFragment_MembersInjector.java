/*
 * Dagger member injector for WelcomeChoiceFragment that sets its presenter field. injectMembers
 * asks the provider for a presenter on each call and passes it to injectPresenter, which can also
 * be called directly.
 */
package a3m.com.dsrl.ui.welcome;

import a3m.com.dsrl.ui.welcome.presenter.WelcomeChoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeChoiceFragment_MembersInjector implements MembersInjector<WelcomeChoiceFragment> {
  private final Provider<WelcomeChoicePresenter> presenterProvider;

  public WelcomeChoiceFragment_MembersInjector(Provider<WelcomeChoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeChoiceFragment> create(
      Provider<WelcomeChoicePresenter> presenterProvider) {
    return new WelcomeChoiceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeChoiceFragment instance) {
    // Whether each fragment gets a new or a shared presenter depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      WelcomeChoiceFragment instance, WelcomeChoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
