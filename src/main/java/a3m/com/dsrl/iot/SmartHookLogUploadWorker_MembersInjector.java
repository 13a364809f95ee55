/*
 * Dagger members injector that fills the four @Inject fields of a SmartHookLogUploadWorker from
 * providers. injectMembers asks each provider for a value on every call, so whether workers share
 * instances depends on how the providers are scoped. The static inject methods each set one field
 * directly, which works because those fields are package-private and this class is in the same
 * package.
 */
package a3m.com.dsrl.iot;

import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartHookLogUploadWorker_MembersInjector implements MembersInjector<SmartHookLogUploadWorker> {
  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<IotHubHelper> iotHelperProvider;

  private final Provider<IEquipmentDatasource> equipmentDatasourceProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  /**
   * Keeps the providers unresolved; no value is requested until injectMembers runs.
   */
  public SmartHookLogUploadWorker_MembersInjector(Provider<StatesObservable> statesObservableProvider,
      Provider<IotHubHelper> iotHelperProvider,
      Provider<IEquipmentDatasource> equipmentDatasourceProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    this.statesObservableProvider = statesObservableProvider;
    this.iotHelperProvider = iotHelperProvider;
    this.equipmentDatasourceProvider = equipmentDatasourceProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  /**
   * Static factory that passes the four providers to the constructor in the same order.
   */
  public static MembersInjector<SmartHookLogUploadWorker> create(
      Provider<StatesObservable> statesObservableProvider,
      Provider<IotHubHelper> iotHelperProvider,
      Provider<IEquipmentDatasource> equipmentDatasourceProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new SmartHookLogUploadWorker_MembersInjector(statesObservableProvider, iotHelperProvider, equipmentDatasourceProvider, loginRepositoryProvider);
  }

  /**
   * Sets statesObservable, iotHelper, equipmentDatasource and loginRepository in that order; a
   * provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(SmartHookLogUploadWorker instance) {
    injectStatesObservable(instance, statesObservableProvider.get());
    injectIotHelper(instance, iotHelperProvider.get());
    injectEquipmentDatasource(instance, equipmentDatasourceProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
  }

  /**
   * Each static setter assigns one field without touching any provider, so a single value can be
   * set on its own.
   */
  public static void injectStatesObservable(SmartHookLogUploadWorker instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectIotHelper(SmartHookLogUploadWorker instance, IotHubHelper iotHelper) {
    instance.iotHelper = iotHelper;
  }

  public static void injectEquipmentDatasource(SmartHookLogUploadWorker instance,
      IEquipmentDatasource equipmentDatasource) {
    instance.equipmentDatasource = equipmentDatasource;
  }

  public static void injectLoginRepository(SmartHookLogUploadWorker instance,
      ILoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
