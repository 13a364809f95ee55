/*
 * Produces SpeedglasUsagePresenter instances for Dagger: get constructs one with no arguments,
 * then fills five dependencies in a fixed order. The equipment repository and BLE connector use
 * case go through BLEConnectablePresenter_MembersInjector, while the Android Context and the
 * project data and stop-project use cases go through SpeedglasUsagePresenter_MembersInjector. The
 * constructor and create take the same five providers in the same order, so callers must pass them
 * in that order.
 */
package a3m.com.dsrl.ui.equipment.speedglas.usage;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import android.content.Context;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasUsagePresenter_Factory implements Factory<SpeedglasUsagePresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IProjectDataUC> projectDataUCProvider;

  private final Provider<IStopProjectUC> stopProjectUCProvider;

  public SpeedglasUsagePresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider, Provider<Context> contextProvider,
      Provider<IProjectDataUC> projectDataUCProvider,
      Provider<IStopProjectUC> stopProjectUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.contextProvider = contextProvider;
    this.projectDataUCProvider = projectDataUCProvider;
    this.stopProjectUCProvider = stopProjectUCProvider;
  }

  @Override
  public SpeedglasUsagePresenter get() {
    // Construction comes before injection, so none of the five fields is set while the
    // SpeedglasUsagePresenter constructor runs.
    SpeedglasUsagePresenter instance = newInstance();
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // The presenter-specific fields are set only after both shared fields, and all five are filled
    // before get returns the instance.
    SpeedglasUsagePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SpeedglasUsagePresenter_MembersInjector.injectProjectDataUC(instance, projectDataUCProvider.get());
    SpeedglasUsagePresenter_MembersInjector.injectStopProjectUC(instance, stopProjectUCProvider.get());
    return instance;
  }

  public static SpeedglasUsagePresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider, Provider<Context> contextProvider,
      Provider<IProjectDataUC> projectDataUCProvider,
      Provider<IStopProjectUC> stopProjectUCProvider) {
    return new SpeedglasUsagePresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider, contextProvider, projectDataUCProvider, stopProjectUCProvider);
  }

  /**
   * Returns a presenter whose injected fields stay unset until the injector helpers run on it.
   */
  public static SpeedglasUsagePresenter newInstance() {
    return new SpeedglasUsagePresenter();
  }
}
