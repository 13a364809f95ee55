/*
 * Fills the dependency fields of a SpeedglasActivity that already exists: three providers are
 * held, and injectMembers takes one value from each and writes it into the activity. The login
 * repository goes through BaseActivity_MembersInjector, so the base type's field is set before the
 * statesObservable and presenter fields set here. The static inject methods assign the fields
 * directly, so those fields must be visible from this package.
 */
package a3m.com.dsrl.ui.equipment.speedglas;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasActivity_MembersInjector implements MembersInjector<SpeedglasActivity> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<SpeedglasContract.Presenter> presenterProvider;

  public SpeedglasActivity_MembersInjector(Provider<ILoginRepository> loginRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<SpeedglasContract.Presenter> presenterProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.statesObservableProvider = statesObservableProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpeedglasActivity> create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<StatesObservable> statesObservableProvider,
      Provider<SpeedglasContract.Presenter> presenterProvider) {
    return new SpeedglasActivity_MembersInjector(loginRepositoryProvider, statesObservableProvider, presenterProvider);
  }

  /**
   * Each call asks every provider again through get(), so a second injection overwrites the fields
   * with whatever the providers return then. Nothing is checked for null, so a provider that
   * returns null leaves its field null.
   */
  @Override
  public void injectMembers(SpeedglasActivity instance) {
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectStatesObservable(SpeedglasActivity instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }

  public static void injectPresenter(SpeedglasActivity instance,
      SpeedglasContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
