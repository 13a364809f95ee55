/*
 * Sets the dependencies of an EquipmentActivity from four Providers, as a Dagger MembersInjector.
 * injectMembers first fills the loginRepository field declared on BaseActivity through
 * BaseActivity_MembersInjector's static setter, then sets the activity's own three fields. It asks
 * each Provider for one value per call. The static setters let single fields be assigned on their
 * own. They write package-visible fields directly, so those fields cannot be made private without
 * breaking this class.
 */
package a3m.com.dsrl.ui.equipment;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.ui.INavigationHelper;
import com.quaranix.csce.core.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentActivity_MembersInjector implements MembersInjector<EquipmentActivity> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  /**
   * Takes the providers in the same order that injectMembers uses them.
   */
  public EquipmentActivity_MembersInjector(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  public static MembersInjector<EquipmentActivity> create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<INavigationHelper> navigationHelperProvider) {
    return new EquipmentActivity_MembersInjector(
        loginRepositoryProvider,
        statesObservableProvider,
        equipmentRepositoryProvider,
        navigationHelperProvider);
  }

  @Override
  public void injectMembers(EquipmentActivity instance) {
    // Sets the inherited base-class field before the subclass fields, so every field is assigned
    // before injectMembers returns.
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  public static void injectStatesObservable(
      EquipmentActivity instance, StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectEquipmentRepository(
      EquipmentActivity instance, IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectNavigationHelper(
      EquipmentActivity instance, INavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
