/*
 * Injects the seven fields of AddEquipmentPresenter through Dagger's MembersInjector contract.
 * injectMembers pulls one value from each provider and passes it to a static setter. The factory
 * calls the same setters directly after constructing the presenter. The setters write the
 * presenter's fields without reflection, so those fields must be visible from this package.
 */
package a3m.com.dsrl.ui.equipment.add;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Instance state is only the seven providers. The static setters keep no state and can be called
 * without an injector.
 */
public final class AddEquipmentPresenter_MembersInjector implements MembersInjector<AddEquipmentPresenter> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  private final Provider<ISyncServiceEventsUC> syncServiceEventsUCProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  private final Provider<IEquipmentsUC> equipmentsUCProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until injectMembers runs.
   */
  public AddEquipmentPresenter_MembersInjector(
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
   * Forwards to the constructor and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<AddEquipmentPresenter> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider,
      Provider<ISyncServiceEventsUC> syncServiceEventsUCProvider,
      Provider<IUserProfileUC> userProfileUCProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider) {
    return new AddEquipmentPresenter_MembersInjector(loginRepositoryProvider, equipmentRepositoryProvider, statesObservableProvider, preferenceDataSourceProvider, syncServiceEventsUCProvider, userProfileUCProvider, equipmentsUCProvider);
  }

  /**
   * Overwrites all seven fields on each call, even ones already set, using fresh get() results.
   * The order matches the factory's get(). A provider that throws leaves the earlier fields set
   * and the later ones unchanged.
   */
  @Override
  public void injectMembers(AddEquipmentPresenter instance) {
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    injectSyncServiceEventsUC(instance, syncServiceEventsUCProvider.get());
    injectUserProfileUC(instance, userProfileUCProvider.get());
    injectEquipmentsUC(instance, equipmentsUCProvider.get());
  }

  /**
   * Plain field assignment: a null argument is stored as null, with no check here.
   */
  public static void injectLoginRepository(AddEquipmentPresenter instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  /**
   * Called by both injectMembers and AddEquipmentPresenter_Factory.get.
   */
  public static void injectEquipmentRepository(AddEquipmentPresenter instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  /**
   * Sets the states observable the presenter reads from.
   */
  public static void injectStatesObservable(AddEquipmentPresenter instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  /**
   * Sets the preference data source.
   */
  public static void injectPreferenceDataSource(AddEquipmentPresenter instance,
      PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }

  /**
   * Sets the sync-service events use case.
   */
  public static void injectSyncServiceEventsUC(AddEquipmentPresenter instance,
      ISyncServiceEventsUC syncServiceEventsUC) {
    instance.syncServiceEventsUC = syncServiceEventsUC;
  }

  /**
   * Sets the user profile use case.
   */
  public static void injectUserProfileUC(AddEquipmentPresenter instance,
      IUserProfileUC userProfileUC) {
    instance.userProfileUC = userProfileUC;
  }

  /**
   * Last setter in the injection order; it sets the equipment use case field.
   */
  public static void injectEquipmentsUC(AddEquipmentPresenter instance, IEquipmentsUC equipmentsUC) {
    instance.equipmentsUC = equipmentsUC;
  }
}
