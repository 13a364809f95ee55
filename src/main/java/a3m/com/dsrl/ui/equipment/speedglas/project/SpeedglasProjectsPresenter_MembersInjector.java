/*
 * Injects four dependencies into an already built SpeedglasProjectsPresenter. The equipment
 * repository and BLE connector are delegated to BLEConnectablePresenter_MembersInjector. The
 * add-project and project-data use cases are written by this class's static setters, which
 * SpeedglasProjectsPresenter_Factory reuses when creating a presenter. Both paths therefore assign
 * the same fields in the same order.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasProjectsPresenter_MembersInjector implements MembersInjector<SpeedglasProjectsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  private final Provider<IAddProjectUC> addProjectUCProvider;

  private final Provider<IProjectDataUC> projectDataUCProvider;

  public SpeedglasProjectsPresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IAddProjectUC> addProjectUCProvider,
      Provider<IProjectDataUC> projectDataUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.addProjectUCProvider = addProjectUCProvider;
    this.projectDataUCProvider = projectDataUCProvider;
  }

  /**
   * Static creation path returning the injector as a MembersInjector. It takes the same four
   * providers in constructor order.
   */
  public static MembersInjector<SpeedglasProjectsPresenter> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IAddProjectUC> addProjectUCProvider,
      Provider<IProjectDataUC> projectDataUCProvider) {
    return new SpeedglasProjectsPresenter_MembersInjector(equipmentRepositoryProvider,
        bleConnectorUCProvider, addProjectUCProvider, projectDataUCProvider);
  }

  @Override
  public void injectMembers(SpeedglasProjectsPresenter instance) {
    // Each injectMembers call fetches a fresh value from every provider. Repeated calls overwrite
    // previously injected fields.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // Use cases follow the connection dependencies. A failure in addProjectUCProvider leaves
    // projectDataUC unassigned.
    injectAddProjectUC(instance, addProjectUCProvider.get());
    injectProjectDataUC(instance, projectDataUCProvider.get());
  }

  /**
   * Direct field write with no validation. Null is stored if supplied.
   */
  public static void injectAddProjectUC(SpeedglasProjectsPresenter instance,
      IAddProjectUC addProjectUC) {
    instance.addProjectUC = addProjectUC;
  }

  /**
   * Assigns projectDataUC alone, leaving the presenter's other fields untouched.
   */
  public static void injectProjectDataUC(SpeedglasProjectsPresenter instance,
      IProjectDataUC projectDataUC) {
    instance.projectDataUC = projectDataUC;
  }
}
