/*
 * Gives a SpeedglasCreateEventFragment its presenter. injectMembers takes one value from the
 * single held provider and stores it in the presenter field through the static injectPresenter.
 */
package a3m.com.dsrl.ui.equipment.speedglas.createevent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasCreateEventFragment_MembersInjector implements MembersInjector<SpeedglasCreateEventFragment> {
  private final Provider<SpeedglasCreateEventContract.Presenter> presenterProvider;

  public SpeedglasCreateEventFragment_MembersInjector(
      Provider<SpeedglasCreateEventContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpeedglasCreateEventFragment> create(
      Provider<SpeedglasCreateEventContract.Presenter> presenterProvider) {
    return new SpeedglasCreateEventFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpeedglasCreateEventFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Overwrites any earlier presenter and accepts null without a check. The field must be visible
   * from this package.
   */
  public static void injectPresenter(SpeedglasCreateEventFragment instance,
      SpeedglasCreateEventContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
