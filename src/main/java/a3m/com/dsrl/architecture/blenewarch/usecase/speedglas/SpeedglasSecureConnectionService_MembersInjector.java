/*
 * Sets the two injected fields of a SpeedglasSecureConnectionService, the equipment repository and
 * the BLE connector, from providers given at construction. injectMembers asks each provider for a
 * value at call time, so a provider that makes new objects gives each service its own copy. The
 * static inject methods set a single field from a value the caller already holds.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasSecureConnectionService_MembersInjector
    implements MembersInjector<SpeedglasSecureConnectionService> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IBleConnectorUC> bleConnectorProvider;

  public SpeedglasSecureConnectionService_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.bleConnectorProvider = bleConnectorProvider;
  }

  public static MembersInjector<SpeedglasSecureConnectionService> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IBleConnectorUC> bleConnectorProvider) {
    return new SpeedglasSecureConnectionService_MembersInjector(equipmentRepositoryProvider, bleConnectorProvider);
  }

  @Override
  public void injectMembers(SpeedglasSecureConnectionService instance) {
    // The repository is fetched and assigned before the connector, and both are fetched on every
    // call rather than cached here.
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectBleConnector(instance, bleConnectorProvider.get());
  }

  public static void injectEquipmentRepository(SpeedglasSecureConnectionService instance,
      IEquipmentRepository equipmentRepository) {
    // The field is written directly, so it must not be private in the service. A null argument is
    // stored as given.
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectBleConnector(SpeedglasSecureConnectionService instance,
      IBleConnectorUC bleConnector) {
    instance.bleConnector = bleConnector;
  }
}
