/*
 * Dagger member injection for the new-favorite fragment: injectMembers requests one presenter from
 * the provider held since construction and passes it to injectPresenter, which stores it directly
 * in the fragment's presenter field.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorNewFavoriteFragment_MembersInjector
    implements MembersInjector<PeltorNewFavoriteFragment> {
  private final Provider<PeltorNewFavoriteContract.Presenter> presenterProvider;

  public PeltorNewFavoriteFragment_MembersInjector(
      Provider<PeltorNewFavoriteContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeltorNewFavoriteFragment> create(
      Provider<PeltorNewFavoriteContract.Presenter> presenterProvider) {
    return new PeltorNewFavoriteFragment_MembersInjector(presenterProvider);
  }

  /**
   * The provider is called on every injection; sharing of presenters across fragments follows from
   * that provider's own scoping.
   */
  @Override
  public void injectMembers(PeltorNewFavoriteFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter can be assigned directly; the fragment's presenter field must be
   * accessible from this package.
   */
  public static void injectPresenter(PeltorNewFavoriteFragment instance,
      PeltorNewFavoriteContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
