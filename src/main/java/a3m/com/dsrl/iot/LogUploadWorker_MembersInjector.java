/*
 * Dagger members injector that fills the three @Inject fields of a LogUploadWorker from providers.
 * injectMembers asks each provider for a value on every call, so whether workers share instances
 * depends on how the providers are scoped. The static inject methods each set one field directly,
 * which works because those fields are package-private and this class is in the same package.
 */
package a3m.com.dsrl.iot;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogUploadWorker_MembersInjector implements MembersInjector<LogUploadWorker> {
  private final Provider<IotHubHelper> helperProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  public LogUploadWorker_MembersInjector(Provider<IotHubHelper> helperProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    this.helperProvider = helperProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static MembersInjector<LogUploadWorker> create(Provider<IotHubHelper> helperProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new LogUploadWorker_MembersInjector(helperProvider, statesObservableProvider, loginRepositoryProvider);
  }

  /**
   * Sets helper, then statesObservable, then loginRepository; a provider that throws leaves the
   * fields after it unset.
   */
  @Override
  public void injectMembers(LogUploadWorker instance) {
    injectHelper(instance, helperProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
  }

  public static void injectHelper(LogUploadWorker instance, IotHubHelper helper) {
    instance.helper = helper;
  }

  public static void injectStatesObservable(LogUploadWorker instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectLoginRepository(LogUploadWorker instance,
      ILoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
