/*
 * Injects five dependencies into an already built SpeedglasUsagePresenter: equipment repository,
 * BLE connector use case, Android Context, project data use case and stop-project use case. The
 * first two are set through BLEConnectablePresenter_MembersInjector, the other three through this
 * class's own static setters, which SpeedglasUsagePresenter_Factory also calls. injectMembers asks
 * each provider once per call and assigns in the same order the factory uses.
 */
package a3m.com.dsrl.ui.equipment.speedglas.usage;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import android.content.Context;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasUsagePresenter_MembersInjector implements MembersInjector<SpeedglasUsagePresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IProjectDataUC> projectDataUCProvider;

  private final Provider<IStopProjectUC> stopProjectUCProvider;

  public SpeedglasUsagePresenter_MembersInjector(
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

  public static MembersInjector<SpeedglasUsagePresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider, Provider<Context> contextProvider,
      Provider<IProjectDataUC> projectDataUCProvider,
      Provider<IStopProjectUC> stopProjectUCProvider) {
    return new SpeedglasUsagePresenter_MembersInjector(equipmentRepositoryProvider, bleConnectorUCProvider, contextProvider, projectDataUCProvider, stopProjectUCProvider);
  }

  @Override
  public void injectMembers(SpeedglasUsagePresenter instance) {
    // The shared fields go first through the BLE-connectable helper, then the three setters below
    // fill the fields specific to this presenter.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    injectContext(instance, contextProvider.get());
    injectProjectDataUC(instance, projectDataUCProvider.get());
    injectStopProjectUC(instance, stopProjectUCProvider.get());
  }

  /**
   * Stores the given Context reference in the field as is; a null argument is stored unchanged.
   */
  public static void injectContext(SpeedglasUsagePresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectProjectDataUC(SpeedglasUsagePresenter instance,
      IProjectDataUC projectDataUC) {
    instance.projectDataUC = projectDataUC;
  }

  public static void injectStopProjectUC(SpeedglasUsagePresenter instance,
      IStopProjectUC stopProjectUC) {
    // Like the other setters, this replaces any earlier value without checks, so calling it twice
    // leaves only the last use case.
    instance.stopProjectUC = stopProjectUC;
  }
}
