/*
 * Sets the presenter field of a PeltorSidetoneFragment from a Provider. injectMembers takes one
 * presenter per call and passes it to the static injectPresenter, which callers can also use
 * directly with a presenter they built themselves.
 */
package a3m.com.dsrl.ui.equipment.peltor.sidetone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorSidetoneFragment_MembersInjector
        implements MembersInjector<PeltorSidetoneFragment> {
  private final Provider<IPeltorSidetoneContract.Presenter> presenterProvider;

  public PeltorSidetoneFragment_MembersInjector(
      Provider<IPeltorSidetoneContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeltorSidetoneFragment> create(
      Provider<IPeltorSidetoneContract.Presenter> presenterProvider) {
    return new PeltorSidetoneFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PeltorSidetoneFragment instance) {
    // Each injection calls get() again, so whether two fragments share one presenter depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PeltorSidetoneFragment instance,
      IPeltorSidetoneContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
