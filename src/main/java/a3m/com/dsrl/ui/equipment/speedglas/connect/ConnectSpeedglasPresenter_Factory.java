/*
 * Produces ConnectSpeedglasPresenter objects. newInstance calls the no-argument constructor, and
 * get then writes an equipment repository and an IAddEquipmentUC into the new object through
 * ConnectSpeedglasPresenter_MembersInjector's static setters.
 */
package a3m.com.dsrl.ui.equipment.speedglas.connect;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectSpeedglasPresenter_Factory implements Factory<ConnectSpeedglasPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IAddEquipmentUC> addEquipmentUCProvider;

  public ConnectSpeedglasPresenter_Factory(Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IAddEquipmentUC> addEquipmentUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.addEquipmentUCProvider = addEquipmentUCProvider;
  }

  /**
   * Every call builds a fresh presenter and asks both providers again. The two fields stay unset
   * until their setter runs, so nothing in the constructor can use them.
   */
  @Override
  public ConnectSpeedglasPresenter get() {
    ConnectSpeedglasPresenter instance = newInstance();
    ConnectSpeedglasPresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    ConnectSpeedglasPresenter_MembersInjector.injectAddEquipmentUC(instance, addEquipmentUCProvider.get());
    return instance;
  }

  public static ConnectSpeedglasPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IAddEquipmentUC> addEquipmentUCProvider) {
    return new ConnectSpeedglasPresenter_Factory(equipmentRepositoryProvider, addEquipmentUCProvider);
  }

  /**
   * Does no injection, so callers that use it directly must set the two fields themselves.
   */
  public static ConnectSpeedglasPresenter newInstance() {
    return new ConnectSpeedglasPresenter();
  }
}
