/*
 * Builds PeltorSidetonePresenter instances. get() calls the no-argument constructor, then sets the
 * equipment repository and the BLE connector use case through the setters of
 * BLEConnectablePresenter_MembersInjector, and returns the object once both are set. create only
 * wraps the two providers. newInstance returns a bare presenter with nothing injected.
 */
package a3m.com.dsrl.ui.equipment.peltor.sidetone;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeltorSidetonePresenter_Factory
        implements Factory<PeltorSidetonePresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public PeltorSidetonePresenter_Factory(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  @Override
  public PeltorSidetonePresenter get() {
    PeltorSidetonePresenter instance = new PeltorSidetonePresenter();
    // Injection happens after construction, so the presenter's constructor cannot use either
    // dependency; the repository is set first, then the connector.
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    return instance;
  }

  public static PeltorSidetonePresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new PeltorSidetonePresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  public static PeltorSidetonePresenter newInstance() {
    // Neither the repository nor the connector is set here; the caller has to inject both before
    // using the presenter.
    return new PeltorSidetonePresenter();
  }
}
