/*
 * Sets the presenter field of a SpeedglasOverviewFragment from a Provider, acting as Dagger's
 * MembersInjector for that fragment. The static injectPresenter can also assign the field without
 * an injector instance.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasOverviewFragment_MembersInjector implements MembersInjector<SpeedglasOverviewFragment> {
  private final Provider<SpeedglasOverviewContract.Presenter> presenterProvider;

  public SpeedglasOverviewFragment_MembersInjector(
      Provider<SpeedglasOverviewContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpeedglasOverviewFragment> create(
      Provider<SpeedglasOverviewContract.Presenter> presenterProvider) {
    return new SpeedglasOverviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpeedglasOverviewFragment instance) {
    // Each injection calls presenterProvider.get() once. Whether that returns a new presenter or a
    // shared one is decided by the provider, not here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SpeedglasOverviewFragment instance,
      SpeedglasOverviewContract.Presenter presenter) {
    // Plain field write with no null check, so a null presenter from the provider is stored as is.
    instance.presenter = presenter;
  }
}
