/*
 * Dagger factory that builds SHUsagePresenter through its no-argument constructor; create() always
 * returns one shared factory instance.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import dagger.internal.Factory;

public final class SHUsagePresenter_Factory implements Factory<SHUsagePresenter> {
  private static final SHUsagePresenter_Factory INSTANCE = new SHUsagePresenter_Factory();

  @Override
  public SHUsagePresenter get() {
    return new SHUsagePresenter();
  }

  public static SHUsagePresenter_Factory create() {
    return INSTANCE;
  }

  public static SHUsagePresenter newInstance() {
    return new SHUsagePresenter();
  }
}
