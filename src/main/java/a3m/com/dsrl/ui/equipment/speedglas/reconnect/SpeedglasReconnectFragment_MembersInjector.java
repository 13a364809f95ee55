/*
 * Supplies a SpeedglasReconnectFragment with its presenter. injectMembers fetches one presenter
 * from the stored Provider and passes it to the static injectPresenter. Code that already holds a
 * presenter can call injectPresenter directly.
 */
package a3m.com.dsrl.ui.equipment.speedglas.reconnect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasReconnectFragment_MembersInjector implements MembersInjector<SpeedglasReconnectFragment> {
  private final Provider<SpeedglasReconnectContract.Presenter> presenterProvider;

  public SpeedglasReconnectFragment_MembersInjector(Provider<SpeedglasReconnectContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpeedglasReconnectFragment> create(Provider<SpeedglasReconnectContract.Presenter> presenterProvider) {
    return new SpeedglasReconnectFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpeedglasReconnectFragment instance) {
    // Each injection calls get() anew, so whether fragments share a presenter depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SpeedglasReconnectFragment instance, SpeedglasReconnectContract.Presenter presenter) {
    // A plain field write with no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
