/*
 * Supplies presenters for dependency injection: create returns one shared factory, and get and
 * newInstance each build a new presenter with no arguments.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import dagger.internal.Factory;

public final class SHSnapshotPresenter_Factory implements Factory<SHSnapshotPresenter> {
  private static final SHSnapshotPresenter_Factory INSTANCE = new SHSnapshotPresenter_Factory();

  @Override
  public SHSnapshotPresenter get() {
    return new SHSnapshotPresenter();
  }

  public static SHSnapshotPresenter_Factory create() {
    return INSTANCE;
  }

  public static SHSnapshotPresenter newInstance() {
    return new SHSnapshotPresenter();
  }
}
