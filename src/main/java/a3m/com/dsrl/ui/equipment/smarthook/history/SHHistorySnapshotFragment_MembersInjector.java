/*
 * Fills the history snapshot fragment's presenter field from a Dagger Provider. injectMembers asks
 * the provider for a presenter on each call and writes it straight into the protected field, which
 * injectPresenter can reach because both classes share a package.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SHHistorySnapshotFragment_MembersInjector
    implements MembersInjector<SHHistorySnapshotFragment> {
  private final Provider<SHSnapshotContract.Presenter> presenterProvider;

  public SHHistorySnapshotFragment_MembersInjector(
      Provider<SHSnapshotContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SHHistorySnapshotFragment> create(
      Provider<SHSnapshotContract.Presenter> presenterProvider) {
    return new SHHistorySnapshotFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SHHistorySnapshotFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SHHistorySnapshotFragment instance, SHSnapshotContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
