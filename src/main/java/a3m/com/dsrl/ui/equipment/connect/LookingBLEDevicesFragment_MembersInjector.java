/*
 * Injects three fields of LookingBLEDevicesFragment for Dagger: the equipment repository, the
 * states observable and the add-equipment use case. injectMembers resolves each provider once per
 * call and hands the value to a static setter. The setters assign the fragment's fields directly,
 * so those fields cannot be private.
 */
package a3m.com.dsrl.ui.equipment.connect;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only providers; values are fetched lazily when injectMembers runs, not at construction.
 */
public final class LookingBLEDevicesFragment_MembersInjector implements MembersInjector<LookingBLEDevicesFragment> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IAddEquipmentUC> addEquipmentUCProvider;

  /**
   * Stores the three providers in the same order that create and injectMembers use.
   */
  public LookingBLEDevicesFragment_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IAddEquipmentUC> addEquipmentUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.addEquipmentUCProvider = addEquipmentUCProvider;
  }

  /**
   * Static constructor wrapper returning the MembersInjector interface type.
   */
  public static MembersInjector<LookingBLEDevicesFragment> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IAddEquipmentUC> addEquipmentUCProvider) {
    return new LookingBLEDevicesFragment_MembersInjector(equipmentRepositoryProvider, statesObservableProvider, addEquipmentUCProvider);
  }

  /**
   * Each call overwrites all three fields with freshly provided values. Calling it again on the
   * same fragment replaces earlier references.
   */
  @Override
  public void injectMembers(LookingBLEDevicesFragment instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectAddEquipmentUC(instance, addEquipmentUCProvider.get());
  }

  /**
   * Direct field write with no null check.
   */
  public static void injectEquipmentRepository(LookingBLEDevicesFragment instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  /**
   * Sets the states observable field on the fragment.
   */
  public static void injectStatesObservable(LookingBLEDevicesFragment instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  /**
   * Sets the add-equipment use case field; it is last in the injection order.
   */
  public static void injectAddEquipmentUC(LookingBLEDevicesFragment instance,
      IAddEquipmentUC addEquipmentUC) {
    instance.addEquipmentUC = addEquipmentUC;
  }
}
