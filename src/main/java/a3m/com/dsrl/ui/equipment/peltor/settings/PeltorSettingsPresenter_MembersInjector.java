/*
 * Injects the five dependencies of an already created PeltorSettingsPresenter. injectMembers reads
 * each provider once. It assigns the repository and BLE connector use case through
 * BLEConnectablePresenter_MembersInjector, then the preference data source, states observable and
 * equipment deleter through this class's own static setters. PeltorSettingsPresenter_Factory calls
 * those same three setters, so both ways of making a presenter share these field assignments.
 */
package a3m.com.dsrl.ui.equipment.peltor.settings;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorSettingsPresenter_MembersInjector implements MembersInjector<PeltorSettingsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;
  private final Provider<IBleConnectorUC> bleConnectorUCProvider;
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;
  private final Provider<StatesObservable> statesObservableProvider;
  private final Provider<IDeleteEquipmentUC> equipmentDeleterProvider;

  /**
   * Keeps the providers as given; none is queried until injectMembers runs.
   */
  public PeltorSettingsPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.equipmentDeleterProvider = equipmentDeleterProvider;
  }

  public static MembersInjector<PeltorSettingsPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    return new PeltorSettingsPresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider, preferenceDataSourceProvider, statesObservableProvider, equipmentDeleterProvider);
  }

  @Override
  public void injectMembers(PeltorSettingsPresenter instance) {
    // Same order as PeltorSettingsPresenter_Factory.get: the two shared fields first, then the
    // three settings fields. Repeating the call overwrites all five with new provider results.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectEquipmentDeleter(instance, equipmentDeleterProvider.get());
  }

  /**
   * Each static setter writes a presenter field directly, so these fields must be visible from
   * this package; a null argument is stored as is.
   */
  public static void injectPreferenceDataSource(PeltorSettingsPresenter instance,
      PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }

  public static void injectStatesObservable(PeltorSettingsPresenter instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  /**
   * Sets equipmentDeleter, the field that receives the IDeleteEquipmentUC from
   * equipmentDeleterProvider both in injectMembers and in the factory.
   */
  public static void injectEquipmentDeleter(PeltorSettingsPresenter instance,
      IDeleteEquipmentUC equipmentDeleter) {
    instance.equipmentDeleter = equipmentDeleter;
  }
}
