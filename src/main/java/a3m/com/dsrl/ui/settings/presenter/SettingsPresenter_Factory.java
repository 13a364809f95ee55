/*
 * Builds a SettingsPresenter for Dagger. get creates an instance with the no-argument constructor,
 * then fills its four injected fields from the stored providers through the static setters of
 * SettingsPresenter_MembersInjector. Each get call asks every provider once, so whether two
 * presenters share a dependency depends on how that provider is bound.
 */
package a3m.com.dsrl.ui.settings.presenter;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.db.accessors.SyncRepository;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * The four providers match the presenter's four injected fields one to one.
   */
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IDeleteEquipmentUC> equipmentDeleterProvider;

  public SettingsPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.equipmentDeleterProvider = equipmentDeleterProvider;
  }

  @Override
  public SettingsPresenter get() {
    // newInstance leaves the injected fields null; the four assignments below must run before the
    // presenter is used.
    SettingsPresenter instance = newInstance();
    SettingsPresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    SettingsPresenter_MembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    SettingsPresenter_MembersInjector.injectStatesObservable(instance, statesObservableProvider.get());
    SettingsPresenter_MembersInjector.injectEquipmentDeleter(instance, equipmentDeleterProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same four providers in the same order.
   */
  public static SettingsPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<IDeleteEquipmentUC> equipmentDeleterProvider) {
    return new SettingsPresenter_Factory(equipmentRepositoryProvider, syncRepositoryProvider, statesObservableProvider, equipmentDeleterProvider);
  }

  /**
   * Returns a bare presenter whose injected fields are still null.
   */
  public static SettingsPresenter newInstance() {
    return new SettingsPresenter();
  }
}
