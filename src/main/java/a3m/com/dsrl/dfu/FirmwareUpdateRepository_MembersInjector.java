/*
 * Fills the seven dependency fields of an already constructed FirmwareUpdateRepository, following
 * Dagger's MembersInjector contract. The constructor, or the static create factory, keeps one
 * javax.inject Provider for each dependency. injectMembers asks each provider for a value and
 * passes it to the matching static inject method, which writes it straight into the repository's
 * field. The static inject methods can also be called on their own to set one field without any
 * provider.
 */
package a3m.com.dsrl.dfu;

import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.datasource.IFileSystemDataSource;
import a3m.com.dsrl.architecture.datasource.network.INetworkFirmwareDataSource;

import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.IAppStateController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each injectMembers call fetches its values at that
 * moment. Whether a value is shared or newly built depends on how each Provider is scoped.
 */
public final class FirmwareUpdateRepository_MembersInjector
    implements MembersInjector<FirmwareUpdateRepository> {
  /**
   * The provider fields are final and never checked for null here. A null provider only fails when
   * injectMembers calls get on it, with a NullPointerException.
   */
  private final Provider<IAppStateController> appStateControllerProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<IConfigRepository> configRepositoryProvider;

  private final Provider<INetworkFirmwareDataSource> networkFirmwareDataSourceProvider;

  private final Provider<IFileSystemDataSource> fileSystemDataSourceProvider;

  private final Provider<IDBDataSource> dbDataSourceProvider;

  private final Provider<IEquipmentDatasource> equipmentDatasourceProvider;

  public FirmwareUpdateRepository_MembersInjector(
      Provider<IAppStateController> appStateControllerProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IConfigRepository> configRepositoryProvider,
      Provider<INetworkFirmwareDataSource> networkFirmwareDataSourceProvider,
      Provider<IFileSystemDataSource> fileSystemDataSourceProvider,
      Provider<IDBDataSource> dbDataSourceProvider,
      Provider<IEquipmentDatasource> equipmentDatasourceProvider) {
    this.appStateControllerProvider = appStateControllerProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.networkFirmwareDataSourceProvider = networkFirmwareDataSourceProvider;
    this.fileSystemDataSourceProvider = fileSystemDataSourceProvider;
    this.dbDataSourceProvider = dbDataSourceProvider;
    this.equipmentDatasourceProvider = equipmentDatasourceProvider;
  }

  /**
   * Builds the same object as the constructor but returns it as the MembersInjector interface, so
   * callers depend only on that contract.
   */
  public static MembersInjector<FirmwareUpdateRepository> create(
      Provider<IAppStateController> appStateControllerProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IConfigRepository> configRepositoryProvider,
      Provider<INetworkFirmwareDataSource> networkFirmwareDataSourceProvider,
      Provider<IFileSystemDataSource> fileSystemDataSourceProvider,
      Provider<IDBDataSource> dbDataSourceProvider,
      Provider<IEquipmentDatasource> equipmentDatasourceProvider) {
    return new FirmwareUpdateRepository_MembersInjector(appStateControllerProvider, loginRepositoryProvider, configRepositoryProvider, networkFirmwareDataSourceProvider, fileSystemDataSourceProvider, dbDataSourceProvider, equipmentDatasourceProvider);
  }

  @Override
  public void injectMembers(FirmwareUpdateRepository instance) {
    // The providers are called in this fixed order. If one get throws, the fields before it keep
    // their new values and the fields after it are left as they were.
    injectAppStateController(instance, appStateControllerProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectNetworkFirmwareDataSource(instance, networkFirmwareDataSourceProvider.get());
    injectFileSystemDataSource(instance, fileSystemDataSourceProvider.get());
    injectDbDataSource(instance, dbDataSourceProvider.get());
    injectEquipmentDatasource(instance, equipmentDatasourceProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. There is no null
   * check, so a null argument leaves the field null.
   */
  public static void injectAppStateController(FirmwareUpdateRepository instance,
      IAppStateController appStateController) {
    instance.appStateController = appStateController;
  }

  public static void injectLoginRepository(FirmwareUpdateRepository instance,
      ILoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectConfigRepository(FirmwareUpdateRepository instance,
      IConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectNetworkFirmwareDataSource(FirmwareUpdateRepository instance,
      INetworkFirmwareDataSource networkFirmwareDataSource) {
    instance.networkFirmwareDataSource = networkFirmwareDataSource;
  }

  public static void injectFileSystemDataSource(FirmwareUpdateRepository instance,
      IFileSystemDataSource fileSystemDataSource) {
    instance.fileSystemDataSource = fileSystemDataSource;
  }

  public static void injectDbDataSource(FirmwareUpdateRepository instance,
      IDBDataSource dbDataSource) {
    instance.dbDataSource = dbDataSource;
  }

  public static void injectEquipmentDatasource(FirmwareUpdateRepository instance,
      IEquipmentDatasource equipmentDatasource) {
    // This is the last field that injectMembers writes, so once this returns all seven fields hold
    // provider values.
    instance.equipmentDatasource = equipmentDatasource;
  }
}
