/*
 * Fills the two repository fields of a FirmwareUpdater from Dagger Providers. The providers are
 * held from construction, either through the constructor or through create. injectMembers calls
 * get() on each provider and hands the results to the static inject helpers, which assign the
 * fields directly. Because of that direct assignment, FirmwareUpdater's fields must stay reachable
 * from this package.
 */
package a3m.com.dsrl.dfu;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareUpdater_MembersInjector implements MembersInjector<FirmwareUpdater> {
  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  private final Provider<IFirmwareUpdateRepository> firmwareUpdateRepositoryProvider;

  public FirmwareUpdater_MembersInjector(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IFirmwareUpdateRepository> firmwareUpdateRepositoryProvider) {
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.firmwareUpdateRepositoryProvider = firmwareUpdateRepositoryProvider;
  }

  public static MembersInjector<FirmwareUpdater> create(
      Provider<IEquipmentRepository> equipmentRepositoryProvider,
      Provider<IFirmwareUpdateRepository> firmwareUpdateRepositoryProvider) {
    return new FirmwareUpdater_MembersInjector(
        equipmentRepositoryProvider, firmwareUpdateRepositoryProvider);
  }

  @Override
  public void injectMembers(FirmwareUpdater instance) {
    // Each injection calls get() once per provider, so the provider's scope decides whether
    // FirmwareUpdater instances share a repository; the equipment repository is always set before
    // the firmware update repository.
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    injectFirmwareUpdateRepository(instance, firmwareUpdateRepositoryProvider.get());
  }

  /**
   * Plain field assignment, so whatever value is passed, null included, is stored unchanged;
   * callers may use these helpers without the providers.
   */
  public static void injectEquipmentRepository(
      FirmwareUpdater instance, IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }

  public static void injectFirmwareUpdateRepository(
      FirmwareUpdater instance, IFirmwareUpdateRepository firmwareUpdateRepository) {
    instance.firmwareUpdateRepository = firmwareUpdateRepository;
  }
}
