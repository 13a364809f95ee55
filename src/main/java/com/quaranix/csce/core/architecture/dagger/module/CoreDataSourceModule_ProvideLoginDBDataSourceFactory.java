/*
 * Supplies the ILoginDBDataSource binding. It takes a LoginDBDataSource from an injected Provider,
 * passes it to CoreDataSourceModule.provideLoginDBDataSource and rejects a null result. The
 * dependency graph uses get(), while create() and the static provideLoginDBDataSource let callers
 * build the factory or run the binding directly.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.datasource.LoginDBDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDataSourceModule_ProvideLoginDBDataSourceFactory implements Factory<ILoginDBDataSource> {
  private final CoreDataSourceModule module;

  private final Provider<com.quaranix.csce.core.architecture.datasource.LoginDBDataSource> loginDBDataSourceProvider;

  public CoreDataSourceModule_ProvideLoginDBDataSourceFactory(CoreDataSourceModule module,
      Provider<com.quaranix.csce.core.architecture.datasource.LoginDBDataSource> loginDBDataSourceProvider) {
    this.module = module;
    this.loginDBDataSourceProvider = loginDBDataSourceProvider;
  }

  @Override
  public ILoginDBDataSource get() {
    // The concrete data source is resolved from its provider on every call, so whether instances
    // are shared depends on that provider's scoping.
    return provideLoginDBDataSource(module, loginDBDataSourceProvider.get());
  }

  public static CoreDataSourceModule_ProvideLoginDBDataSourceFactory create(
      CoreDataSourceModule module,
      Provider<com.quaranix.csce.core.architecture.datasource.LoginDBDataSource> loginDBDataSourceProvider) {
    return new CoreDataSourceModule_ProvideLoginDBDataSourceFactory(module, loginDBDataSourceProvider);
  }

  public static ILoginDBDataSource provideLoginDBDataSource(CoreDataSourceModule instance,
      LoginDBDataSource loginDBDataSource) {
    return Preconditions.checkNotNull(instance.provideLoginDBDataSource(loginDBDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
