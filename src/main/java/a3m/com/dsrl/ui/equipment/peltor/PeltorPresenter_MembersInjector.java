/*
 * Fills PeltorPresenter's preference data source, equipment repository and states observable
 * fields after construction. injectMembers requests one value from each provider and assigns them
 * in that order. The static inject methods are also called by PeltorPresenter_Factory, so the same
 * assignments run whether the presenter comes from the factory or is injected on its own. Each
 * method writes a package-visible field directly.
 */
package a3m.com.dsrl.ui.equipment.peltor;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorPresenter_MembersInjector implements MembersInjector<PeltorPresenter> {
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  /**
   * Only keeps the providers; values are requested on every injectMembers call, not here.
   */
  public PeltorPresenter_MembersInjector(Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider) {
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<PeltorPresenter> create(
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider) {
    return new PeltorPresenter_MembersInjector(
        preferenceDataSourceProvider,
        equipmentRepositoryProvider,
        statesObservableProvider);
  }

  /**
   * Requests a value from all three providers in turn; a provider that fails stops the fields
   * after it from being set.
   */
  @Override
  public void injectMembers(PeltorPresenter instance) {
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
  }

  /**
   * Writes the package-visible field directly, which only works from within the presenter's
   * package.
   */
  public static void injectPreferenceDataSource(PeltorPresenter instance,
      PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }

  public static void injectEquipmentRepository(PeltorPresenter instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectStatesObservable(PeltorPresenter instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }
}
