/*
 * Assigns a PeltorSettingsContract.Presenter to a PeltorSettingsFragment's presenter field. The
 * presenter comes from the stored Provider in injectMembers, or from the caller in the static
 * injectPresenter.
 */
package a3m.com.dsrl.ui.equipment.peltor.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorSettingsFragment_MembersInjector implements
    MembersInjector<PeltorSettingsFragment> {
  private final Provider<PeltorSettingsContract.Presenter> presenterProvider;

  public PeltorSettingsFragment_MembersInjector(
      Provider<PeltorSettingsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeltorSettingsFragment> create(
      Provider<PeltorSettingsContract.Presenter> presenterProvider) {
    return new PeltorSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PeltorSettingsFragment instance) {
    // Fetches a presenter from the provider on each call and hands it to injectPresenter, so both
    // injection paths end in the same assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PeltorSettingsFragment instance,
      PeltorSettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
