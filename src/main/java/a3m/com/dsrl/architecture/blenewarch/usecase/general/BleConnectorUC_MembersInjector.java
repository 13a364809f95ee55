/*
 * Sets the statesObservable field on a BleConnectorUC that already exists, for example one built
 * by its factory's newInstance. injectMembers takes a value from the provider and forwards it to
 * the static setter that the factory also uses.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleConnectorUC_MembersInjector implements MembersInjector<BleConnectorUC> {
  private final Provider<StatesObservable> statesObservableProvider;

  public BleConnectorUC_MembersInjector(Provider<StatesObservable> statesObservableProvider) {
    this.statesObservableProvider = statesObservableProvider;
  }

  public static MembersInjector<BleConnectorUC> create(
      Provider<StatesObservable> statesObservableProvider) {
    return new BleConnectorUC_MembersInjector(statesObservableProvider);
  }

  @Override
  public void injectMembers(BleConnectorUC instance) {
    injectStatesObservable(instance, statesObservableProvider.get());
  }

  public static void injectStatesObservable(BleConnectorUC instance,
      StatesObservable statesObservable) {
    // Has no null check, and each call overwrites the previous value.
    instance.statesObservable = statesObservable;
  }
}
