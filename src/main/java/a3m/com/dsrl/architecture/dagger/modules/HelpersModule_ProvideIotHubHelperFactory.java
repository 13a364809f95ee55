/*
 * Builds IotHubHelper instances for the graph. The factory keeps the HelpersModule and five
 * providers, one per parameter of provideIotHubHelper. get() resolves all five and hands them to
 * the static method, which calls the module and rejects a null result. The binding is unscoped and
 * nothing here caches, so each get() yields a newly constructed IotHubHelper.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.repository.ILocationRepository;
import a3m.com.dsrl.iot.IotHubHelper;
import a3m.com.dsrl.utils.FileHelper;

import com.google.gson.Gson;
import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpersModule_ProvideIotHubHelperFactory implements Factory<IotHubHelper> {
  private final HelpersModule module;
  private final Provider<IEquipmentDatasource> equipmentDatasourceProvider;
  private final Provider<IConfigRepository> configRepositoryProvider;
  private final Provider<ILocationRepository> locationRepositoryProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * Stored in the same order as the module method's parameters; the constructor only assigns them
   * and resolves nothing.
   */
  private final Provider<FileHelper> fileHelperProvider;

  public HelpersModule_ProvideIotHubHelperFactory(HelpersModule module,
      Provider<IEquipmentDatasource> equipmentDatasourceProvider,
      Provider<IConfigRepository> configRepositoryProvider,
      Provider<ILocationRepository> locationRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.module = module;
    this.equipmentDatasourceProvider = equipmentDatasourceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override public IotHubHelper get() {
    // Providers are resolved left to right, equipment data source first and FileHelper last; if
    // one throws, the ones after it are never called. Because the FileHelper binding is unscoped,
    // each call also brings a new FileHelper.
    return provideIotHubHelper(module, equipmentDatasourceProvider.get(), configRepositoryProvider.get(), locationRepositoryProvider.get(), gsonProvider.get(), fileHelperProvider.get());
  }

  public static HelpersModule_ProvideIotHubHelperFactory create(HelpersModule module,
      Provider<IEquipmentDatasource> equipmentDatasourceProvider,
      Provider<IConfigRepository> configRepositoryProvider,
      Provider<ILocationRepository> locationRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new HelpersModule_ProvideIotHubHelperFactory(module, equipmentDatasourceProvider, configRepositoryProvider, locationRepositoryProvider, gsonProvider, fileHelperProvider);
  }

  public static IotHubHelper provideIotHubHelper(HelpersModule instance,
      IEquipmentDatasource equipmentDatasource, IConfigRepository configRepository,
      ILocationRepository iLocationRepository, Gson gson, FileHelper fileHelper) {
    // Checks the module result for null and throws NullPointerException with this message if it
    // is.
    return Preconditions.checkNotNull(instance.provideIotHubHelper(equipmentDatasource, configRepository, iLocationRepository, gson, fileHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
