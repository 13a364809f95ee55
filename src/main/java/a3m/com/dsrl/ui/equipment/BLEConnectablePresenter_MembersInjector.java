/*
 * Supplies a BLEConnectablePresenter with its equipment repository and BLE connector use case by
 * assigning them directly to the presenter's fields, as a Dagger MembersInjector. injectMembers
 * asks each Provider for one value per call and passes it to the matching static setter, with the
 * repository first. The static setters can also be called on their own with values already in
 * hand. The type parameters R and V only carry the presenter's own generics through to the
 * setters.
 */
package a3m.com.dsrl.ui.equipment;

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BLEConnectablePresenter_MembersInjector<R extends IBaseRepository, V>
    implements MembersInjector<BLEConnectablePresenter<R, V>> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorUCProvider;

  public BLEConnectablePresenter_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorUCProvider = bleConnectorUCProvider;
  }

  public static <R extends IBaseRepository, V> MembersInjector<BLEConnectablePresenter<R, V>> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorUCProvider) {
    return new BLEConnectablePresenter_MembersInjector<R, V>(
        equipmentRepositoryProvider, bleConnectorUCProvider);
  }

  @Override
  public void injectMembers(BLEConnectablePresenter<R, V> instance) {
    // Each Provider is queried again on every injectMembers call, so injecting the same presenter
    // twice asks the providers twice.
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectBleConnectorUC(instance, bleConnectorUCProvider.get());
  }

  public static <R extends IBaseRepository, V> void injectEquipmentRepository(
      BLEConnectablePresenter<R, V> instance, IEquipmentRepository equipmentRepository) {
    // Assigns the field directly, so equipmentRepository and bleConnectorUC must stay non-private
    // and in this package for this class to compile.
    instance.equipmentRepository = equipmentRepository;
  }

  public static <R extends IBaseRepository, V> void injectBleConnectorUC(
      BLEConnectablePresenter<R, V> instance, IBleConnectorUC bleConnectorUC) {
    instance.bleConnectorUC = bleConnectorUC;
  }
}
