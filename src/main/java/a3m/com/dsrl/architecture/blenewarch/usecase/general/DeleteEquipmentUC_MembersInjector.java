/*
 * Assigns the five dependency fields of a DeleteEquipmentUC that is already built. The injector
 * keeps one provider per field, and injectMembers reads each once, in a fixed order, and forwards
 * the value to a static setter. The factory for this type calls the same setters directly, so
 * within this code the fields are written only by these per-field setters.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import a3m.com.dsrl.db.accessors.SyncRepository;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteEquipmentUC_MembersInjector implements MembersInjector<DeleteEquipmentUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IEquipmentsUC> equipmentsUCProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  /**
   * Parameters come in this order: repository, sync repository, states observable, equipments use
   * case, BLE connector. create passes them through unchanged.
   */
  public DeleteEquipmentUC_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.equipmentsUCProvider = equipmentsUCProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  public static MembersInjector<DeleteEquipmentUC> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new DeleteEquipmentUC_MembersInjector(equipmentRepositoryProvider, syncRepositoryProvider, statesObservableProvider, equipmentsUCProvider, bleConnectorUCProvider);
  }

  @Override
  public void injectMembers(DeleteEquipmentUC instance) {
    // The providers are read one after another, so if a later one throws, the earlier fields stay
    // set and the object is left partly injected.
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectEquipmentsUC(instance, equipmentsUCProvider.get());
    injectBleConnectorUC(instance, bleConnectorUCProvider.get());
  }

  /**
   * Each setter writes one field with no null check and no lock, and it overwrites any previous
   * value.
   */
  public static void injectEquipmentRepository(DeleteEquipmentUC instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectSyncRepository(DeleteEquipmentUC instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  public static void injectStatesObservable(DeleteEquipmentUC instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectEquipmentsUC(DeleteEquipmentUC instance,
      IEquipmentsUC equipmentsUC) {
    instance.equipmentsUC = equipmentsUC;
  }

  /**
   * Depending on its provider's scope, the BLE connector use case supplied here may be the same
   * object that is injected into other use cases.
   */
  public static void injectBleConnectorUC(DeleteEquipmentUC instance,
      IBleConnectorUC bleConnectorUC) {
    instance.bleConnectorUC = bleConnectorUC;
  }
}
