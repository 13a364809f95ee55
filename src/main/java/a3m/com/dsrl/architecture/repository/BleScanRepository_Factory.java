/*
 * Supplies BleScanRepository objects; having no dependencies, one shared factory instance serves
 * every create() call, while get() and newInstance() each build a fresh repository.
 */
package a3m.com.dsrl.architecture.repository;

import dagger.internal.Factory;

public final class BleScanRepository_Factory implements Factory<BleScanRepository> {
  private static final BleScanRepository_Factory INSTANCE = new BleScanRepository_Factory();

  @Override
  public BleScanRepository get() {
    return new BleScanRepository();
  }

  public static BleScanRepository_Factory create() {
    return INSTANCE;
  }

  public static BleScanRepository newInstance() {
    return new BleScanRepository();
  }
}
