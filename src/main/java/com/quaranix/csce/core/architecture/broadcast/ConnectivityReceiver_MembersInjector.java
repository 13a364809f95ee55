/*
 * Sets the statesObservable field of a ConnectivityReceiver from a Provider. AndroidInjection
 * reaches it from inside the receiver's constructor, and the constructor then uses the field
 * immediately. create wraps the provider, and injectMembers asks it for a value on each call.
 */
package com.quaranix.csce.core.architecture.broadcast;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityReceiver_MembersInjector implements MembersInjector<ConnectivityReceiver> {
  private final Provider<StatesObservable> statesObservableProvider;

  public ConnectivityReceiver_MembersInjector(Provider<StatesObservable> statesObservableProvider) {
    this.statesObservableProvider = statesObservableProvider;
  }

  public static MembersInjector<ConnectivityReceiver> create(
      Provider<StatesObservable> statesObservableProvider) {
    return new ConnectivityReceiver_MembersInjector(statesObservableProvider);
  }

  @Override
  public void injectMembers(ConnectivityReceiver instance) {
    // If this assignment fails, the constructor's next line throws on a null observable.
    injectStatesObservable(instance, statesObservableProvider.get());
  }

  /**
   * This is static so that an already obtained instance can be assigned to the protected field
   * without a provider.
   */
  public static void injectStatesObservable(ConnectivityReceiver instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }
}
