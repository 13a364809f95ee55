/*
 * Supplies a SpeedglasServiceFragment with its presenter. injectMembers fetches one presenter from
 * the stored Provider and passes it to the static injectPresenter. Code that already holds a
 * presenter can call injectPresenter directly.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasServiceFragment_MembersInjector implements MembersInjector<SpeedglasServiceFragment> {
  private final Provider<SpeedglasServiceContract.Presenter> presenterProvider;

  public SpeedglasServiceFragment_MembersInjector(Provider<SpeedglasServiceContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpeedglasServiceFragment> create(Provider<SpeedglasServiceContract.Presenter> presenterProvider) {
    return new SpeedglasServiceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpeedglasServiceFragment instance) {
    // Each injection calls get() anew, so sharing a presenter across fragments depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SpeedglasServiceFragment instance, SpeedglasServiceContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
