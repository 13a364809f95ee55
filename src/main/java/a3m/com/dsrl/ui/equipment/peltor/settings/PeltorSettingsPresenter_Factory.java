/*
 * Builds PeltorSettingsPresenter objects from five providers. get first creates a presenter with
 * the no-argument constructor. It then sets the equipment repository and BLE connector use case
 * through BLEConnectablePresenter_MembersInjector. Finally it sets the preference data source,
 * states observable and equipment deleter through the static setters of
 * PeltorSettingsPresenter_MembersInjector, so this factory depends on both injector classes
 * keeping those setters.
 */
package a3m.com.dsrl.ui.equipment.peltor.settings;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeltorSettingsPresenter_Factory implements Factory<PeltorSettingsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  /**
   * Supplies the IDeleteEquipmentUC that ends up in the presenter's equipmentDeleter field.
   */
  private final Provider<IDeleteEquipmentUC> equipmentDeleterProvider;

  /**
   * Stores the providers without checking or calling them; nothing is fetched until get runs, and
   * a null provider fails only at that point.
   */
  public PeltorSettingsPresenter_Factory(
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

  @Override
  public PeltorSettingsPresenter get() {
    PeltorSettingsPresenter instance = newInstance();
    // The two shared dependencies are assigned before the three settings-specific ones, and each
    // get call queries every provider once, five calls per presenter.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    PeltorSettingsPresenter_MembersInjector.injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    PeltorSettingsPresenter_MembersInjector.injectStatesObservable(instance, statesObservableProvider.get());
    PeltorSettingsPresenter_MembersInjector.injectEquipmentDeleter(instance, equipmentDeleterProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same effect as the constructor, taking the same five providers in
   * the same order.
   */
  public static PeltorSettingsPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    return new PeltorSettingsPresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider, preferenceDataSourceProvider, statesObservableProvider, equipmentDeleterProvider);
  }

  /**
   * Returns a presenter with none of the five dependencies assigned by this method.
   */
  public static PeltorSettingsPresenter newInstance() {
    return new PeltorSettingsPresenter();
  }
}
