/*
 * Fills the history usage fragment's presenter field from a Dagger Provider. injectMembers asks
 * the provider for a presenter on each call and writes it straight into the protected field, which
 * injectPresenter can reach because both classes share a package.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SHHistoryUsageFragment_MembersInjector
    implements MembersInjector<SHHistoryUsageFragment> {
  private final Provider<SHUsageContract.Presenter> presenterProvider;

  public SHHistoryUsageFragment_MembersInjector(
      Provider<SHUsageContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SHHistoryUsageFragment> create(
      Provider<SHUsageContract.Presenter> presenterProvider) {
    return new SHHistoryUsageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SHHistoryUsageFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SHHistoryUsageFragment instance, SHUsageContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
