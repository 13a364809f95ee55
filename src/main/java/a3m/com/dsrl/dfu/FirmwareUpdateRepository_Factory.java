/*
 * Builds FirmwareUpdateRepository instances for Dagger. It holds one Provider per injected field;
 * get constructs the repository with its no-argument constructor and then sets each of the seven
 * fields through FirmwareUpdateRepository_MembersInjector. The providers are called only inside
 * get, so dependencies are resolved anew each time an instance is built.
 */
package a3m.com.dsrl.dfu;

import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.datasource.IFileSystemDataSource;
import a3m.com.dsrl.architecture.datasource.network.INetworkFirmwareDataSource;

import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.IAppStateController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpdateRepository_Factory implements Factory<FirmwareUpdateRepository> {
  private final Provider<IAppStateController> appStateControllerProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<IConfigRepository> configRepositoryProvider;

  private final Provider<INetworkFirmwareDataSource> networkFirmwareDataSourceProvider;

  private final Provider<IFileSystemDataSource> fileSystemDataSourceProvider;

  private final Provider<IDBDataSource> dbDataSourceProvider;

  private final Provider<IEquipmentDatasource> equipmentDatasourceProvider;

  /**
   * Only stores the providers; no dependency is requested here.
   */
  public FirmwareUpdateRepository_Factory(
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
   * Every call builds a new repository and calls each provider once. Whether the injected objects
   * are shared depends on each provider's binding. Fields are set after the constructor runs,
   * which works because the constructor only creates empty maps and set.
   */
  @Override
  public FirmwareUpdateRepository get() {
    FirmwareUpdateRepository instance = new FirmwareUpdateRepository();
    FirmwareUpdateRepository_MembersInjector.injectAppStateController(
        instance, appStateControllerProvider.get());
    FirmwareUpdateRepository_MembersInjector.injectLoginRepository(
        instance, loginRepositoryProvider.get());
    FirmwareUpdateRepository_MembersInjector.injectConfigRepository(
        instance, configRepositoryProvider.get());
    FirmwareUpdateRepository_MembersInjector.injectNetworkFirmwareDataSource(
        instance, networkFirmwareDataSourceProvider.get());
    FirmwareUpdateRepository_MembersInjector.injectFileSystemDataSource(
        instance, fileSystemDataSourceProvider.get());
    FirmwareUpdateRepository_MembersInjector.injectDbDataSource(
        instance, dbDataSourceProvider.get());
    FirmwareUpdateRepository_MembersInjector.injectEquipmentDatasource(
        instance, equipmentDatasourceProvider.get());
    return instance;
  }

  /**
   * Static helper that does exactly what the constructor does.
   */
  public static FirmwareUpdateRepository_Factory create(
      Provider<IAppStateController> appStateControllerProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IConfigRepository> configRepositoryProvider,
      Provider<INetworkFirmwareDataSource> networkFirmwareDataSourceProvider,
      Provider<IFileSystemDataSource> fileSystemDataSourceProvider,
      Provider<IDBDataSource> dbDataSourceProvider,
      Provider<IEquipmentDatasource> equipmentDatasourceProvider) {
    return new FirmwareUpdateRepository_Factory(appStateControllerProvider, loginRepositoryProvider,
        configRepositoryProvider, networkFirmwareDataSourceProvider, fileSystemDataSourceProvider,
        dbDataSourceProvider, equipmentDatasourceProvider);
  }

  /**
   * Returns a repository with all seven injected fields still null. Any method that reaches a data
   * source will fail until those fields are set.
   */
  public static FirmwareUpdateRepository newInstance() {
    return new FirmwareUpdateRepository();
  }
}
