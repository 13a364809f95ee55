/*
 * Injects the presenter field of UsageGraphFragment from a Dagger provider. injectMembers fetches
 * one presenter typed by the graph contract's interface and assigns it through the static
 * injectPresenter, which can also be called on its own.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.ui.equipment.usage.graph.UsageGraphContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsageGraphFragment_MembersInjector
    implements MembersInjector<UsageGraphFragment> {
  private final Provider<UsageGraphContract.Presenter> presenterProvider;

  public UsageGraphFragment_MembersInjector(
      Provider<UsageGraphContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UsageGraphFragment> create(
      Provider<UsageGraphContract.Presenter> presenterProvider) {
    return new UsageGraphFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UsageGraphFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      UsageGraphFragment instance, UsageGraphContract.Presenter presenter) {
    // Assigns the interface-typed instance, so the fragment only sees the graph contract's
    // Presenter methods.
    instance.presenter = presenter;
  }
}
