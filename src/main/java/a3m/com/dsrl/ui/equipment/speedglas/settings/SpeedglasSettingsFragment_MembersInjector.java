/*
 * Supplies a SpeedglasSettingsFragment with its presenter. injectMembers fetches one presenter
 * from the stored Provider and passes it to the static injectPresenter. Code that already holds a
 * presenter can call injectPresenter directly.
 */
package a3m.com.dsrl.ui.equipment.speedglas.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasSettingsFragment_MembersInjector implements MembersInjector<SpeedglasSettingsFragment> {
  private final Provider<SpeedglasSettingsContract.Presenter> presenterProvider;

  public SpeedglasSettingsFragment_MembersInjector(Provider<SpeedglasSettingsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpeedglasSettingsFragment> create(Provider<SpeedglasSettingsContract.Presenter> presenterProvider) {
    return new SpeedglasSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpeedglasSettingsFragment instance) {
    // Each injection calls get() anew, so sharing a presenter across fragments depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SpeedglasSettingsFragment instance, SpeedglasSettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
