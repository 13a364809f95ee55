/*
 * Builds UserProfileUC objects for Dagger. get() makes a bare instance with the no-argument
 * constructor, then fills its four fields from the stored providers through the static setters of
 * UserProfileUC_MembersInjector. The constructor and create() only store the providers, and
 * nothing is resolved until get() runs. get() asks every provider again on each call, so whether
 * the repositories, preference source and context are shared between instances depends on how
 * those providers are bound.
 */
package com.quaranix.csce.core.architecture.usecase;

import android.content.Context;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileUC_Factory implements Factory<UserProfileUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<Context> contextProvider;

  public UserProfileUC_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<Context> contextProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserProfileUC get() {
    // Fields are set only after construction, so the UserProfileUC constructor cannot use any of
    // the four dependencies; they are unset until the inject calls below finish.
    UserProfileUC instance = newInstance();
    UserProfileUC_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    UserProfileUC_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    UserProfileUC_MembersInjector.injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    UserProfileUC_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static UserProfileUC_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<Context> contextProvider) {
    return new UserProfileUC_Factory(equipmentRepositoryProvider, loginRepositoryProvider, preferenceDataSourceProvider, contextProvider);
  }

  /**
   * Returns an instance with no dependencies set; a caller using it directly must set the four
   * fields itself.
   */
  public static UserProfileUC newInstance() {
    return new UserProfileUC();
  }
}
