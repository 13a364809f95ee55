/*
 * Dagger factory for IEquipmentDatasource. It needs only the module. Each get asks the module's
 * provideEquipmentDatasource for an instance and rejects null.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreDataSourceModule_ProvideEquipmentDatasourceFactory implements Factory<IEquipmentDatasource> {
  private final CoreDataSourceModule module;

  public CoreDataSourceModule_ProvideEquipmentDatasourceFactory(CoreDataSourceModule module) {
    this.module = module;
  }

  @Override
  public IEquipmentDatasource get() {
    // The module builds a new EquipmentDatasource on every call, so single-instance behaviour
    // depends on caching outside this factory.
    return provideEquipmentDatasource(module);
  }

  public static CoreDataSourceModule_ProvideEquipmentDatasourceFactory create(
      CoreDataSourceModule module) {
    return new CoreDataSourceModule_ProvideEquipmentDatasourceFactory(module);
  }

  public static IEquipmentDatasource provideEquipmentDatasource(CoreDataSourceModule instance) {
    // A null result from the module throws NullPointerException with this message, so it never
    // reaches a consumer.
    return Preconditions.checkNotNull(instance.provideEquipmentDatasource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
