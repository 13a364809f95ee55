/*
 * Dagger member injection for the overview fragment: injectMembers asks the stored provider for
 * one presenter and passes it to injectPresenter, which writes it straight into the fragment's
 * presenter field.
 */
package a3m.com.dsrl.ui.equipment.peltor.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorOverviewFragment_MembersInjector
    implements MembersInjector<PeltorOverviewFragment> {
  private final Provider<PeltorOverviewContract.Presenter> presenterProvider;

  public PeltorOverviewFragment_MembersInjector(
      Provider<PeltorOverviewContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeltorOverviewFragment> create(
      Provider<PeltorOverviewContract.Presenter> presenterProvider) {
    return new PeltorOverviewFragment_MembersInjector(presenterProvider);
  }

  /**
   * The provider is queried on every call, so whether fragments share one presenter depends on how
   * that provider is scoped.
   */
  @Override
  public void injectMembers(PeltorOverviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter can be set without a provider; the fragment's field must be reachable
   * from this package.
   */
  public static void injectPresenter(PeltorOverviewFragment instance,
      PeltorOverviewContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
