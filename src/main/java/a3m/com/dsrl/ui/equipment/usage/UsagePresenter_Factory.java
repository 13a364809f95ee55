/*
 * Dagger factory for UsagePresenter. get() builds the presenter with its no-argument constructor,
 * then sets the preference source and the equipment repository through
 * UsagePresenter_MembersInjector. Each call to get() constructs a new presenter, so any sharing
 * has to come from whatever wraps this factory in the component.
 */
package a3m.com.dsrl.ui.equipment.usage;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsagePresenter_Factory implements Factory<UsagePresenter> {
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public UsagePresenter_Factory(Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  @Override
  public UsagePresenter get() {
    // The fields are set only after construction, so the presenter's constructor cannot use either
    // dependency.
    UsagePresenter instance = newInstance();
    UsagePresenter_MembersInjector.injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    UsagePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    return instance;
  }

  public static UsagePresenter_Factory create(
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new UsagePresenter_Factory(preferenceDataSourceProvider, equipmentRepositoryProvider);
  }

  /**
   * Builds the presenter with no dependencies set; callers must inject its fields as get() does.
   */
  public static UsagePresenter newInstance() {
    return new UsagePresenter();
  }
}
