/*
 * Fills the four dependency fields of an existing UserProfileUC. injectMembers() takes one value
 * from each stored provider and passes it to the matching static setter, which writes straight
 * into a field of the instance. UserProfileUC_Factory.get() calls the same static setters, so both
 * paths set the fields in one order: equipment repository, login repository, preference data
 * source, then context. The setters assign fields directly, so those fields must stay visible from
 * this package. Calling injectMembers() again replaces every field with fresh provider values.
 */
package com.quaranix.csce.core.architecture.usecase;

import android.content.Context;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileUC_MembersInjector implements MembersInjector<UserProfileUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<Context> contextProvider;

  public UserProfileUC_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<Context> contextProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UserProfileUC> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<Context> contextProvider) {
    return new UserProfileUC_MembersInjector(equipmentRepositoryProvider, loginRepositoryProvider, preferenceDataSourceProvider, contextProvider);
  }

  @Override
  public void injectMembers(UserProfileUC instance) {
    // Each provider is queried once per call; if one throws, the fields set before it keep their
    // new values and the fields after it are left untouched.
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectEquipmentRepository(UserProfileUC instance,
      IEquipmentRepository equipmentRepository) {
    // The setter itself does no null check, so whatever value it is given is stored as is.
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectLoginRepository(UserProfileUC instance,
      ILoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectPreferenceDataSource(UserProfileUC instance,
      PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }

  public static void injectContext(UserProfileUC instance, Context context) {
    instance.context = context;
  }
}
