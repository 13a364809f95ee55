/*
 * Sets the presenter field of a PeltorReconnectFragment from a Provider, either through an
 * instance made with create and used via injectMembers, or directly through the static
 * injectPresenter.
 */
package a3m.com.dsrl.ui.equipment.peltor.reconnect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorReconnectFragment_MembersInjector implements MembersInjector<PeltorReconnectFragment> {
  private final Provider<PeltorReconnectContract.Presenter> presenterProvider;

  public PeltorReconnectFragment_MembersInjector(
      Provider<PeltorReconnectContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeltorReconnectFragment> create(
      Provider<PeltorReconnectContract.Presenter> presenterProvider) {
    return new PeltorReconnectFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PeltorReconnectFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PeltorReconnectFragment instance,
      PeltorReconnectContract.Presenter presenter) {
    // This is a direct field write, so the fragment's presenter field must be visible from this
    // package, and any earlier value is replaced.
    instance.presenter = presenter;
  }
}
