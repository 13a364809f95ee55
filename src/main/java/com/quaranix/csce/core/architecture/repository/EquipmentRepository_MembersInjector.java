/*
 * Dagger members injector that writes the data source and login repository into
 * EquipmentRepository's protected fields, which it can reach because it is in the same package.
 * injectMembers takes one value from each provider per call. The static helpers let a factory
 * inject values it has already obtained, without creating an injector.
 */
package com.quaranix.csce.core.architecture.repository;

import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentRepository_MembersInjector
    implements MembersInjector<EquipmentRepository> {
  private final Provider<IEquipmentDatasource> equipmentDataSourceProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  public EquipmentRepository_MembersInjector(
      Provider<IEquipmentDatasource> equipmentDataSourceProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    this.equipmentDataSourceProvider = equipmentDataSourceProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static MembersInjector<EquipmentRepository> create(
      Provider<IEquipmentDatasource> equipmentDataSourceProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new EquipmentRepository_MembersInjector(
        equipmentDataSourceProvider, loginRepositoryProvider);
  }

  /**
   * Data source first, then login repository; neither injection reads the other field.
   */
  @Override
  public void injectMembers(EquipmentRepository instance) {
    injectEquipmentDataSource(instance, equipmentDataSourceProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
  }

  public static void injectEquipmentDataSource(
      EquipmentRepository instance, IEquipmentDatasource equipmentDataSource) {
    // Plain field write; injecting again replaces the earlier value.
    instance.equipmentDataSource = equipmentDataSource;
  }

  public static void injectLoginRepository(
      EquipmentRepository instance, ILoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
