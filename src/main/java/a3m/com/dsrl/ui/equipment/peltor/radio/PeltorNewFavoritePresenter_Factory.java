/*
 * The new-favorite presenter needs no dependencies, so create() hands out one shared, stateless
 * factory, while each get() still builds a fresh presenter.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio;

import dagger.internal.Factory;

public final class PeltorNewFavoritePresenter_Factory implements Factory<PeltorNewFavoritePresenter> {
  private static final PeltorNewFavoritePresenter_Factory INSTANCE = new PeltorNewFavoritePresenter_Factory();

  @Override
  public PeltorNewFavoritePresenter get() {
    return newInstance();
  }

  public static PeltorNewFavoritePresenter_Factory create() {
    return INSTANCE;
  }

  public static PeltorNewFavoritePresenter newInstance() {
    return new PeltorNewFavoritePresenter();
  }
}
