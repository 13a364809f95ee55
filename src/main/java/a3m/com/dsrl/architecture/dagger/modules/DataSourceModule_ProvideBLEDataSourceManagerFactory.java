/*
 * Produces the IBLEDataSourceManager binding by taking a BLEDataSourceManager from its provider
 * and passing it through DataSourceModule.provideBLEDataSourceManager. get() keeps no cache, so
 * any single-instance behaviour for the @Singleton binding has to come from whatever wraps this
 * factory.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.datasource.BLEDataSourceManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideBLEDataSourceManagerFactory implements Factory<IBLEDataSourceManager> {
  private final DataSourceModule module;
  /**
   * Resolved only inside get(), not when the factory is built, so constructing the factory never
   * creates a BLEDataSourceManager.
   */
  private final Provider<BLEDataSourceManager> dataSourceManagerProvider;

  public DataSourceModule_ProvideBLEDataSourceManagerFactory(DataSourceModule module,
      Provider<BLEDataSourceManager> dataSourceManagerProvider) {
    this.module = module;
    this.dataSourceManagerProvider = dataSourceManagerProvider;
  }

  @Override public IBLEDataSourceManager get() {
    return provideBLEDataSourceManager(module, dataSourceManagerProvider.get());
  }

  public static DataSourceModule_ProvideBLEDataSourceManagerFactory create(DataSourceModule module,
      Provider<BLEDataSourceManager> dataSourceManagerProvider) {
    return new DataSourceModule_ProvideBLEDataSourceManagerFactory(module, dataSourceManagerProvider);
  }

  public static IBLEDataSourceManager provideBLEDataSourceManager(DataSourceModule instance,
      BLEDataSourceManager dataSourceManager) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of letting null reach the injection site.
    return Preconditions.checkNotNull(instance.provideBLEDataSourceManager(dataSourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
