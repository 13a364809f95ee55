/*
 * Fills the presenter field of an existing SpeedglasSupportFragment through Dagger's
 * MembersInjector contract. injectMembers takes one presenter from the stored provider on each
 * call and passes it to the static injectPresenter.
 */
package a3m.com.dsrl.ui.equipment.speedglas.support;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasSupportFragment_MembersInjector implements MembersInjector<SpeedglasSupportFragment> {
  private final Provider<SpeedglasSupportContract.Presenter> presenterProvider;

  public SpeedglasSupportFragment_MembersInjector(
      Provider<SpeedglasSupportContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpeedglasSupportFragment> create(
      Provider<SpeedglasSupportContract.Presenter> presenterProvider) {
    return new SpeedglasSupportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpeedglasSupportFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SpeedglasSupportFragment instance,
      SpeedglasSupportContract.Presenter presenter) {
    // Plain field write, so the field must be reachable from this package, and any value, null
    // included, replaces the old one.
    instance.presenter = presenter;
  }
}
