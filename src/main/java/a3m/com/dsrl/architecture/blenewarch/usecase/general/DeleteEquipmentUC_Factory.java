/*
 * Builds DeleteEquipmentUC for Dagger from five providers: equipment repository, sync repository,
 * states observable, equipments use case and BLE connector use case. get() constructs the object
 * with no arguments and then sets all five fields through the members injector's static setters,
 * in the same order as that injector's injectMembers. The factory and the injector take the same
 * providers in the same order, so a new dependency has to be added to both.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import a3m.com.dsrl.db.accessors.SyncRepository;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteEquipmentUC_Factory implements Factory<DeleteEquipmentUC> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IEquipmentsUC> equipmentsUCProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public DeleteEquipmentUC_Factory(Provider<IEquipmentRepository> equipmentRepositoryProvider,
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

  @Override
  public DeleteEquipmentUC get() {
    // The object lacks its dependencies until all five setters below have run. Each get() calls
    // every provider once, so the providers decide whether objects are shared.
    DeleteEquipmentUC instance = new DeleteEquipmentUC();
    DeleteEquipmentUC_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    DeleteEquipmentUC_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    DeleteEquipmentUC_MembersInjector.injectStatesObservable(instance, statesObservableProvider.get());
    DeleteEquipmentUC_MembersInjector.injectEquipmentsUC(instance, equipmentsUCProvider.get());
    DeleteEquipmentUC_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    return instance;
  }

  public static DeleteEquipmentUC_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IEquipmentsUC> equipmentsUCProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    // Argument order must match the constructor parameters; the five provider types differ, so
    // swapping two of them fails to compile.
    return new DeleteEquipmentUC_Factory(equipmentRepositoryProvider, syncRepositoryProvider, statesObservableProvider, equipmentsUCProvider, bleConnectorUCProvider);
  }

  /**
   * Leaves all five fields for the caller to inject.
   */
  public static DeleteEquipmentUC newInstance() {
    return new DeleteEquipmentUC();
  }
}
