/*
 * Dagger factory for WelcomeChoicePresenter. get pulls a BleScanAndValidateUC from the provider
 * and builds a new presenter on each call. create wraps a provider in a factory, and newInstance
 * builds a presenter from a use case the caller already holds.
 */
package a3m.com.dsrl.ui.welcome.presenter;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeChoicePresenter_Factory implements Factory<WelcomeChoicePresenter> {
  private final Provider<BleScanAndValidateUC> bleScanAndValidateUCProvider;

  public WelcomeChoicePresenter_Factory(Provider<BleScanAndValidateUC> bleScanAndValidateUCProvider) {
    this.bleScanAndValidateUCProvider = bleScanAndValidateUCProvider;
  }

  @Override
  public WelcomeChoicePresenter get() {
    // A new presenter is made on each call; any scoping or reuse must happen outside this factory.
    return new WelcomeChoicePresenter(bleScanAndValidateUCProvider.get());
  }

  public static WelcomeChoicePresenter_Factory create(
      Provider<BleScanAndValidateUC> bleScanAndValidateUCProvider) {
    return new WelcomeChoicePresenter_Factory(bleScanAndValidateUCProvider);
  }

  public static WelcomeChoicePresenter newInstance(BleScanAndValidateUC bleScanAndValidateUC) {
    return new WelcomeChoicePresenter(bleScanAndValidateUC);
  }
}
