/*
 * Hands out DBDataSource objects, which need no dependencies, so one shared factory serves all
 * callers while each get() builds a new one.
 */
package a3m.com.dsrl.architecture.datasource;

import dagger.internal.Factory;

public final class DBDataSource_Factory implements Factory<DBDataSource> {
  private static final DBDataSource_Factory INSTANCE = new DBDataSource_Factory();

  @Override
  public DBDataSource get() {
    return new DBDataSource();
  }

  public static DBDataSource_Factory create() {
    return INSTANCE;
  }

  public static DBDataSource newInstance() {
    return new DBDataSource();
  }
}
