/*
 * Dagger member injection for the favorites fragment: injectMembers takes a presenter from the
 * stored provider and hands it to injectPresenter, which assigns it directly to the fragment's
 * presenter field.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorFavoritesFragment_MembersInjector implements MembersInjector<PeltorFavoritesFragment> {
  private final Provider<PeltorFavoritesContract.Presenter> presenterProvider;

  public PeltorFavoritesFragment_MembersInjector(Provider<PeltorFavoritesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeltorFavoritesFragment> create(
      Provider<PeltorFavoritesContract.Presenter> presenterProvider) {
    return new PeltorFavoritesFragment_MembersInjector(presenterProvider);
  }

  /**
   * A fresh provider lookup happens on every call; whether repeated calls give the same presenter
   * is decided by the provider's scoping.
   */
  @Override
  public void injectMembers(PeltorFavoritesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a ready presenter can be assigned without a provider; the target field must be
   * visible within this package.
   */
  public static void injectPresenter(PeltorFavoritesFragment instance,
      PeltorFavoritesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
