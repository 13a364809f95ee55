/*
 * Dagger factory for BLEDataSourceManager: create() hands back one shared factory, while get() and
 * newInstance() each build a new manager with its no-argument constructor, so the factory itself
 * caches nothing.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource;

import dagger.internal.Factory;

public final class BLEDataSourceManager_Factory implements Factory<BLEDataSourceManager> {
  private static final BLEDataSourceManager_Factory INSTANCE = new BLEDataSourceManager_Factory();

  @Override
  public BLEDataSourceManager get() {
    return new BLEDataSourceManager();
  }

  public static BLEDataSourceManager_Factory create() {
    return INSTANCE;
  }

  public static BLEDataSourceManager newInstance() {
    return new BLEDataSourceManager();
  }
}
