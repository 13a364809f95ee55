/*
 * Builds PeltorPresenter for Dagger. The factory keeps one provider per dependency. On each get()
 * it calls the no-argument constructor and then fills the preference data source, equipment
 * repository and states observable fields through PeltorPresenter_MembersInjector's static
 * methods. These fields are therefore still null while the constructor runs and are set before
 * get() returns.
 */
package a3m.com.dsrl.ui.equipment.peltor;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeltorPresenter_Factory implements Factory<PeltorPresenter> {
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  /**
   * Stores the providers only; no dependency is requested until get() is called.
   */
  public PeltorPresenter_Factory(Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider) {
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
  }

  @Override
  public PeltorPresenter get() {
    // Constructed first, because the fields can only be assigned to an existing instance.
    PeltorPresenter instance = newInstance();
    PeltorPresenter_MembersInjector.injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    PeltorPresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    PeltorPresenter_MembersInjector.injectStatesObservable(instance, statesObservableProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static PeltorPresenter_Factory create(
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider) {
    return new PeltorPresenter_Factory(
        preferenceDataSourceProvider,
        equipmentRepositoryProvider,
        statesObservableProvider);
  }

  /**
   * Returns a presenter with no fields injected.
   */
  public static PeltorPresenter newInstance() {
    return new PeltorPresenter();
  }
}
