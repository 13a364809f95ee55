/*
 * Sets the presenter field of a PeltorSurroundFragment from a Provider. injectMembers fetches one
 * presenter per call and passes it to the static injectPresenter, which can also be called
 * directly with a presenter built elsewhere.
 */
package a3m.com.dsrl.ui.equipment.peltor.surround;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorSurroundFragment_MembersInjector
        implements MembersInjector<PeltorSurroundFragment> {
  private final Provider<IPeltorSurroundContract.Presenter> presenterProvider;

  public PeltorSurroundFragment_MembersInjector(
      Provider<IPeltorSurroundContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeltorSurroundFragment> create(
      Provider<IPeltorSurroundContract.Presenter> presenterProvider) {
    return new PeltorSurroundFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PeltorSurroundFragment instance) {
    // get() runs on every injection, so the provider's scope decides whether fragments receive the
    // same presenter or separate ones.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PeltorSurroundFragment instance,
      IPeltorSurroundContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
