/*
 * Builds AddEquipmentPresenter instances for Dagger. The presenter is made with its no-argument
 * constructor. Its seven dependencies are then set as fields through the static setters of
 * AddEquipmentPresenter_MembersInjector. The presenter's constructor therefore runs before any
 * dependency is present.
 */
package a3m.com.dsrl.ui.equipment.add;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per presenter dependency, in the same order used by the constructor, create
 * and get.
 */
public final class AddEquipmentPresenter_Factory implements Factory<AddEquipmentPresenter> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<ISyncServiceEventsUC> syncServiceEventsUCProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  private final Provider<IEquipmentsUC> equipmentsUCProvider;

  public AddEquipmentPresenter_Factory(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<ISyncServiceEventsUC> syncServiceEventsUCProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    this.syncServiceEventsUCProvider = syncServiceEventsUCProvider;
    this.userProfileUCProvider = userProfileUCProvider;
    this.equipmentsUCProvider = equipmentsUCProvider;
  }

  /**
   * Each call makes a new presenter and calls every provider once. Provider scoping decides
   * whether dependencies are shared between presenters.
   */
  @Override
  public AddEquipmentPresenter get() {
    // Construction comes first because the injector setters need an existing instance to write
    // into.
    AddEquipmentPresenter instance = newInstance();
    // Fields are set one by one in a fixed order: login, equipment repository, states,
    // preferences, sync events, user profile, equipment use case. Nothing runs on the presenter
    // between steps, so the order only matters if a provider itself has side effects.
    AddEquipmentPresenter_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    AddEquipmentPresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    AddEquipmentPresenter_MembersInjector.injectStatesObservable(instance, statesObservableProvider.get());
    AddEquipmentPresenter_MembersInjector.injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    AddEquipmentPresenter_MembersInjector.injectSyncServiceEventsUC(instance, syncServiceEventsUCProvider.get());
    AddEquipmentPresenter_MembersInjector.injectUserProfileUC(instance, userProfileUCProvider.get());
    AddEquipmentPresenter_MembersInjector.injectEquipmentsUC(instance, equipmentsUCProvider.get());
    return instance;
  }

  /**
   * Static entry point that only forwards to the constructor. Argument order must match the
   * constructor, because several parameters are Provider types that can be confused.
   */
  public static AddEquipmentPresenter_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<ISyncServiceEventsUC> syncServiceEventsUCProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    return new AddEquipmentPresenter_Factory(loginRepositoryProvider, equipmentRepositoryProvider, statesObservableProvider, preferenceDataSourceProvider, syncServiceEventsUCProvider, userProfileUCProvider, equipmentsUCProvider);
  }

  /**
   * Kept separate so that both get() and any caller can build a bare presenter with no fields set.
   */
  public static AddEquipmentPresenter newInstance() {
    return new AddEquipmentPresenter();
  }
}
