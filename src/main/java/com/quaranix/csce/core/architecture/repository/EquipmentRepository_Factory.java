/*
 * Dagger factory that constructs EquipmentRepository with its empty constructor and then fills
 * both injected fields through the members injector. Each get call builds a fresh repository and
 * asks each provider for a value at that moment.
 */
package com.quaranix.csce.core.architecture.repository;

import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipmentRepository_Factory implements Factory<EquipmentRepository> {
  private final Provider<IEquipmentDatasource> equipmentDataSourceProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  public EquipmentRepository_Factory(
      Provider<IEquipmentDatasource> equipmentDataSourceProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    this.equipmentDataSourceProvider = equipmentDataSourceProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public EquipmentRepository get() {
    EquipmentRepository instance = new EquipmentRepository();
    // Field injection must finish before the instance is returned; otherwise equipmentDataSource
    // stays null and every repository Observable fails with a NullPointerException when
    // subscribed.
    EquipmentRepository_MembersInjector.injectEquipmentDataSource(
        instance, equipmentDataSourceProvider.get());
    EquipmentRepository_MembersInjector.injectLoginRepository(
        instance, loginRepositoryProvider.get());
    return instance;
  }

  public static EquipmentRepository_Factory create(
      Provider<IEquipmentDatasource> equipmentDataSourceProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new EquipmentRepository_Factory(equipmentDataSourceProvider, loginRepositoryProvider);
  }

  /**
   * Skips field injection, so the caller must inject both fields before using the result.
   */
  public static EquipmentRepository newInstance() {
    return new EquipmentRepository();
  }
}
