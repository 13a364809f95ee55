/*
 * Dagger factory for the favorites presenter. get() creates an instance through newInstance(),
 * then sets its equipment repository and BLE connector use case via the shared BLE-connectable
 * member injector, repository first. The providers passed to the constructor are kept and asked
 * again for every presenter built. create() simply forwards to the constructor.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeltorFavoritesPresenter_Factory implements Factory<PeltorFavoritesPresenter> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public PeltorFavoritesPresenter_Factory(Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  /**
   * Every call builds a separate presenter; its constructor runs before either dependency is
   * injected, so it must not depend on them.
   */
  @Override
  public PeltorFavoritesPresenter get() {
    PeltorFavoritesPresenter instance = newInstance();
    BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, bleConnectorUCProvider.get());
    return instance;
  }

  public static PeltorFavoritesPresenter_Factory create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new PeltorFavoritesPresenter_Factory(equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  /**
   * Builds the presenter alone, with its repository and connector still unset.
   */
  public static PeltorFavoritesPresenter newInstance() {
    return new PeltorFavoritesPresenter();
  }
}
