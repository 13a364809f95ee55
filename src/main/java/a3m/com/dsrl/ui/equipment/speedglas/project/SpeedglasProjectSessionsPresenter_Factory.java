/*
 * Creates SpeedglasProjectSessionsPresenter objects. get() calls the no-argument constructor, then
 * assigns five dependencies in a fixed sequence. The equipment repository and BLE connector go in
 * through BLEConnectablePresenter_MembersInjector. The project data, add-session and stop-project
 * use cases go in through SpeedglasProjectSessionsPresenter_MembersInjector's static setters. Each
 * provider is asked once per get() call.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectSessionUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasProjectSessionsPresenter_Factory implements Factory<SpeedglasProjectSessionsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  /**
   * Feeds the projectDateUC field through injectProjectDateUC. Its type is IProjectDataUC.
   */
  private final Provider<IProjectDataUC> projectDateUCProvider;

  private final Provider<IAddProjectSessionUC> addProjectSessionUCProvider;

  private final Provider<IStopProjectUC> stopProjectUCProvider;

  public SpeedglasProjectSessionsPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IProjectDataUC> projectDateUCProvider,
      Provider<IAddProjectSessionUC> addProjectSessionUCProvider,
      Provider<IStopProjectUC> stopProjectUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.projectDateUCProvider = projectDateUCProvider;
    this.addProjectSessionUCProvider = addProjectSessionUCProvider;
    this.stopProjectUCProvider = stopProjectUCProvider;
  }

  @Override
  public SpeedglasProjectSessionsPresenter get() {
    // Construction comes first, so none of the five fields are available inside the presenter's
    // constructor.
    SpeedglasProjectSessionsPresenter instance = newInstance();
    // Connection dependencies are set before the three use cases. A provider that throws stops the
    // sequence, and the partly filled instance is never returned.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // These three setters belong to the presenter's own injector. Sharing them keeps factory
    // creation and later member injection writing the same fields.
    SpeedglasProjectSessionsPresenter_MembersInjector.injectProjectDateUC(instance, projectDateUCProvider.get());
    SpeedglasProjectSessionsPresenter_MembersInjector.injectAddProjectSessionUC(instance, addProjectSessionUCProvider.get());
    SpeedglasProjectSessionsPresenter_MembersInjector.injectStopProjectUC(instance, stopProjectUCProvider.get());
    return instance;
  }

  /**
   * Wraps the five providers in a new factory. Argument order must match the constructor's,
   * because several parameters share the Provider type and differ only in their type argument.
   */
  public static SpeedglasProjectSessionsPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IProjectDataUC> projectDateUCProvider,
      Provider<IAddProjectSessionUC> addProjectSessionUCProvider,
      Provider<IStopProjectUC> stopProjectUCProvider) {
    return new SpeedglasProjectSessionsPresenter_Factory(equipmentRepositoryProvider,
        bleConnectorUCProvider, projectDateUCProvider, addProjectSessionUCProvider,
        stopProjectUCProvider);
  }

  /**
   * Returns an uninjected presenter. All five fields stay at their defaults until the setters run.
   */
  public static SpeedglasProjectSessionsPresenter newInstance() {
    return new SpeedglasProjectSessionsPresenter();
  }
}
