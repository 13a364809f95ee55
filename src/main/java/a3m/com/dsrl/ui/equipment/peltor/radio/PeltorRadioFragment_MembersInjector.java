/*
 * Dagger member injection for the radio fragment: injectMembers gets a presenter from the stored
 * provider and hands it to injectPresenter, which writes it into the fragment's presenter field.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorRadioFragment_MembersInjector implements MembersInjector<PeltorRadioFragment> {
  private final Provider<PeltorRadioContract.Presenter> presenterProvider;

  public PeltorRadioFragment_MembersInjector(Provider<PeltorRadioContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeltorRadioFragment> create(
      Provider<PeltorRadioContract.Presenter> presenterProvider) {
    return new PeltorRadioFragment_MembersInjector(presenterProvider);
  }

  /**
   * Each call queries the provider again; whether the same presenter returns depends on the
   * provider's scoping.
   */
  @Override
  public void injectMembers(PeltorRadioFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter can be set without a provider; the field needs package visibility.
   */
  public static void injectPresenter(PeltorRadioFragment instance,
      PeltorRadioContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
