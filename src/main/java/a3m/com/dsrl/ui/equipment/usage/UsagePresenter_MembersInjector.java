/*
 * Sets two fields on an already built UsagePresenter: a preference data source and an equipment
 * repository. injectMembers takes one value from each provider per call and passes it to the
 * matching static setter, which writes it straight into the presenter's field. The static setters
 * can also be called directly with ready-made values, bypassing the providers.
 */
package a3m.com.dsrl.ui.equipment.usage;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsagePresenter_MembersInjector implements MembersInjector<UsagePresenter> {
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public UsagePresenter_MembersInjector(
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  public static MembersInjector<UsagePresenter> create(
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new UsagePresenter_MembersInjector(
        preferenceDataSourceProvider, equipmentRepositoryProvider);
  }

  @Override
  public void injectMembers(UsagePresenter instance) {
    // Each get() asks the provider again, so whether two injected presenters share one instance
    // depends on the provider's scope.
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
  }

  public static void injectPreferenceDataSource(
      UsagePresenter instance, PreferenceDataSource preferenceDataSource) {
    // This writes the field directly from another class, so the field in UsagePresenter must stay
    // visible to this package.
    instance.preferenceDataSource = preferenceDataSource;
  }

  public static void injectEquipmentRepository(
      UsagePresenter instance, IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }
}
