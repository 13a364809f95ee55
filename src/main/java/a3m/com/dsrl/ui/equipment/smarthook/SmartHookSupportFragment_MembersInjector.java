/*
 * Fills SmartHookSupportFragment's protected presenter field from a provider, either through
 * injectMembers or through the static injectPresenter.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartHookSupportFragment_MembersInjector implements MembersInjector<SmartHookSupportFragment> {
  private final Provider<SmartHookSupportContract.Presenter> presenterProvider;

  public SmartHookSupportFragment_MembersInjector(
      Provider<SmartHookSupportContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SmartHookSupportFragment> create(Provider<SmartHookSupportContract.Presenter> presenterProvider) {
      return new SmartHookSupportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SmartHookSupportFragment instance) {
    // Each injection asks the provider again, so whether fragments share a presenter depends on
    // how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SmartHookSupportFragment instance, SmartHookSupportContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
