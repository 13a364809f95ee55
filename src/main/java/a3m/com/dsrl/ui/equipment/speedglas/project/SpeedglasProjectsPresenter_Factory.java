/*
 * Creates SpeedglasProjectsPresenter objects. get() runs the no-argument constructor, then assigns
 * four dependencies in turn. The equipment repository and BLE connector are set through
 * BLEConnectablePresenter_MembersInjector. The add-project and project-data use cases are set
 * through SpeedglasProjectsPresenter_MembersInjector's static setters. Each provider is queried
 * once for every presenter built.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedglasProjectsPresenter_Factory implements Factory<SpeedglasProjectsPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  /**
   * Provider for the addProjectUC field, passed on through injectAddProjectUC.
   */
  private final Provider<IAddProjectUC> addProjectUCProvider;

  private final Provider<IProjectDataUC> projectDataUCProvider;

  public SpeedglasProjectsPresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IAddProjectUC> addProjectUCProvider,
      Provider<IProjectDataUC> projectDataUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
    this.addProjectUCProvider = addProjectUCProvider;
    this.projectDataUCProvider = projectDataUCProvider;
  }

  @Override
  public SpeedglasProjectsPresenter get() {
    // The instance exists before any dependency is assigned, so its constructor sees all four
    // fields unset.
    SpeedglasProjectsPresenter instance = newInstance();
    // Inherited connection dependencies come first. An exception here aborts get() before either
    // use case is fetched.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    // Add-project before project-data, matching the order used by
    // SpeedglasProjectsPresenter_MembersInjector.injectMembers.
    SpeedglasProjectsPresenter_MembersInjector.injectAddProjectUC(instance, addProjectUCProvider.get());
    SpeedglasProjectsPresenter_MembersInjector.injectProjectDataUC(instance, projectDataUCProvider.get());
    return instance;
  }

  /**
   * Argument order matters: all four parameters are Providers, and they must line up with the
   * constructor's positions.
   */
  public static SpeedglasProjectsPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider,
      Provider<IAddProjectUC> addProjectUCProvider,
      Provider<IProjectDataUC> projectDataUCProvider) {
    return new SpeedglasProjectsPresenter_Factory(equipmentRepositoryProvider,
        bleConnectorUCProvider, addProjectUCProvider, projectDataUCProvider);
  }

  /**
   * Returns a presenter with none of its four dependencies set. Callers bypassing get() must
   * inject them separately.
   */
  public static SpeedglasProjectsPresenter newInstance() {
    return new SpeedglasProjectsPresenter();
  }
}
