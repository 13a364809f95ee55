/*
 * Assigns SettingsPresenter's four injected fields on an existing instance. injectMembers pulls
 * one value from each stored provider and hands it to the matching static setter.
 * SettingsPresenter_Factory also calls these setters directly. The setters write the fields
 * directly, which works only because the fields are not private and both classes share a package.
 */
package a3m.com.dsrl.ui.settings.presenter;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.db.accessors.SyncRepository;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IDeleteEquipmentUC> equipmentDeleterProvider;

  public SettingsPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.equipmentDeleterProvider = equipmentDeleterProvider;
  }

  /**
   * Static counterpart of the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SettingsPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    return new SettingsPresenter_MembersInjector(equipmentRepositoryProvider, syncRepositoryProvider, statesObservableProvider, equipmentDeleterProvider);
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectEquipmentDeleter(instance, equipmentDeleterProvider.get());
  }

  /**
   * Each setter is a single assignment with no checks: it replaces any earlier value and stores
   * null as given.
   */
  public static void injectEquipmentRepository(SettingsPresenter instance,
      IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectSyncRepository(SettingsPresenter instance, SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  public static void injectStatesObservable(SettingsPresenter instance, StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectEquipmentDeleter(SettingsPresenter instance, IDeleteEquipmentUC equipmentDeleter) {
    instance.equipmentDeleter = equipmentDeleter;
  }
}
