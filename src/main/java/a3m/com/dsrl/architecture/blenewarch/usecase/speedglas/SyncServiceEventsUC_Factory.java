/*
 * Supplies SyncServiceEventsUC objects to Dagger. Both get and newInstance construct a new one on
 * each call, and create returns the single shared factory.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas;

import dagger.internal.Factory;

public final class SyncServiceEventsUC_Factory implements Factory<SyncServiceEventsUC> {
  private static final SyncServiceEventsUC_Factory INSTANCE = new SyncServiceEventsUC_Factory();

  @Override
  public SyncServiceEventsUC get() {
    return new SyncServiceEventsUC();
  }

  public static SyncServiceEventsUC_Factory create() {
    return INSTANCE;
  }

  public static SyncServiceEventsUC newInstance() {
    return new SyncServiceEventsUC();
  }
}
