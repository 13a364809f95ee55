/*
 * Fills a ConnectSpeedglasFragment with its connect presenter and a StatesObservable, each taken
 * from a held provider. Unlike SpeedglasActivity_MembersInjector, no base-type injector is called,
 * so these two fields are the only ones written here.
 */
package a3m.com.dsrl.ui.equipment.speedglas.connect;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectSpeedglasFragment_MembersInjector implements MembersInjector<ConnectSpeedglasFragment> {
  private final Provider<ConnectSpeedglasContract.Presenter> presenterProvider;

  private final Provider<StatesObservable> statesObservableProvider;

  public ConnectSpeedglasFragment_MembersInjector(
      Provider<ConnectSpeedglasContract.Presenter> presenterProvider,
      Provider<StatesObservable> statesObservableProvider) {
    this.presenterProvider = presenterProvider;
    this.statesObservableProvider = statesObservableProvider;
  }

  public static MembersInjector<ConnectSpeedglasFragment> create(
      Provider<ConnectSpeedglasContract.Presenter> presenterProvider,
      Provider<StatesObservable> statesObservableProvider) {
    return new ConnectSpeedglasFragment_MembersInjector(presenterProvider, statesObservableProvider);
  }

  /**
   * Takes one value from each provider per call, the presenter first and then the observable. Any
   * earlier values in those fields are overwritten.
   */
  @Override
  public void injectMembers(ConnectSpeedglasFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectStatesObservable(instance, statesObservableProvider.get());
  }

  /**
   * Stores the presenter as given. The static form lets other code set the field without holding
   * the providers.
   */
  public static void injectPresenter(ConnectSpeedglasFragment instance,
      ConnectSpeedglasContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStatesObservable(ConnectSpeedglasFragment instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }
}
