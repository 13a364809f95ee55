/*
 * Supplies IDBDataSource to the graph: get() asks its provider for a DBDataSource and routes it
 * through DataSourceModule.provideDBDataSource, which returns the same object.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.datasource.DBDataSource;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideDBDataSourceFactory implements Factory<IDBDataSource> {
  private final DataSourceModule module;
  private final Provider<DBDataSource> dbDataSourceProvider;

  public DataSourceModule_ProvideDBDataSourceFactory(DataSourceModule module,
      Provider<DBDataSource> dbDataSourceProvider) {
    this.module = module;
    this.dbDataSourceProvider = dbDataSourceProvider;
  }

  @Override public IDBDataSource get() {
    // Each call fetches a value from the provider and reruns the module method, so calling get()
    // twice calls dbDataSourceProvider.get() twice.
    return provideDBDataSource(module, dbDataSourceProvider.get());
  }

  public static DataSourceModule_ProvideDBDataSourceFactory create(DataSourceModule module,
      Provider<DBDataSource> dbDataSourceProvider) {
    return new DataSourceModule_ProvideDBDataSourceFactory(module, dbDataSourceProvider);
  }

  /**
   * Static, so a caller holding a module and a ready DBDataSource can apply the binding and its
   * null check without a factory instance.
   */
  public static IDBDataSource provideDBDataSource(DataSourceModule instance,
      DBDataSource dbDataSource) {
    return Preconditions.checkNotNull(instance.provideDBDataSource(dbDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
