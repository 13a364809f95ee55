/*
 * Injects five dependencies into an existing SpeedglasProjectSessionsPresenter. The equipment
 * repository and BLE connector are assigned by BLEConnectablePresenter_MembersInjector. The three
 * project use cases are assigned by this class's own static setters, which
 * SpeedglasProjectSessionsPresenter_Factory also calls after constructing a presenter. These
 * setters write directly to the presenter's fields, so those fields must be accessible from this
 * package.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectSessionUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasProjectSessionsPresenter_MembersInjector implements MembersInjector<SpeedglasProjectSessionsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<IProjectDataUC> projectDateUCProvider;

  private final Provider<IAddProjectSessionUC> addProjectSessionUCProvider;

  private final Provider<IStopProjectUC> stopProjectUCProvider;

  public SpeedglasProjectSessionsPresenter_MembersInjector(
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

  /**
   * Static counterpart of the constructor. It returns the injector through the MembersInjector
   * interface and takes the providers in the same five-position order.
   */
  public static MembersInjector<SpeedglasProjectSessionsPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IProjectDataUC> projectDateUCProvider,
      Provider<IAddProjectSessionUC> addProjectSessionUCProvider,
      Provider<IStopProjectUC> stopProjectUCProvider) {
    return new SpeedglasProjectSessionsPresenter_MembersInjector(equipmentRepositoryProvider,
        bleConnectorUCProvider, projectDateUCProvider, addProjectSessionUCProvider,
        stopProjectUCProvider);
  }

  @Override
  public void injectMembers(SpeedglasProjectSessionsPresenter instance) {
    // Same order as the factory's get(): connection dependencies first, then the project use
    // cases. Calling this again on the same instance overwrites all five fields.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // projectDateUC receives the IProjectDataUC value obtained from projectDateUCProvider.
    injectProjectDateUC(instance, projectDateUCProvider.get());
    injectAddProjectSessionUC(instance, addProjectSessionUCProvider.get());
    injectStopProjectUC(instance, stopProjectUCProvider.get());
  }

  /**
   * Plain field write with no null check. Passing null leaves the presenter without a project data
   * use case.
   */
  public static void injectProjectDateUC(SpeedglasProjectSessionsPresenter instance,
      IProjectDataUC projectDateUC) {
    instance.projectDateUC = projectDateUC;
  }

  /**
   * Overwrites any add-session use case already held by the presenter. The previous value is
   * simply dropped.
   */
  public static void injectAddProjectSessionUC(SpeedglasProjectSessionsPresenter instance,
      IAddProjectSessionUC addProjectSessionUC) {
    instance.addProjectSessionUC = addProjectSessionUC;
  }

  /**
   * Same pattern as the other setters: one direct assignment, usable on its own without building
   * an injector.
   */
  public static void injectStopProjectUC(SpeedglasProjectSessionsPresenter instance,
      IStopProjectUC stopProjectUC) {
    instance.stopProjectUC = stopProjectUC;
  }
}
