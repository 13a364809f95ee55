/*
 * Sets the statesObservable field of a BluetoothStateReceiver from a Provider, so a receiver that
 * the system creates can receive its dependency after construction. create wraps the provider, and
 * injectMembers asks it for a value on each call.
 */
package com.quaranix.csce.core.architecture.broadcast;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothStateReceiver_MembersInjector implements MembersInjector<BluetoothStateReceiver> {
  private final Provider<StatesObservable> statesObservableProvider;

  public BluetoothStateReceiver_MembersInjector(Provider<StatesObservable> statesObservableProvider) {
    this.statesObservableProvider = statesObservableProvider;
  }

  public static MembersInjector<BluetoothStateReceiver> create(
      Provider<StatesObservable> statesObservableProvider) {
    return new BluetoothStateReceiver_MembersInjector(statesObservableProvider);
  }

  @Override
  public void injectMembers(BluetoothStateReceiver instance) {
    // The provider is queried again for every receiver instance that is injected; this class keeps
    // no instance of its own.
    injectStatesObservable(instance, statesObservableProvider.get());
  }

  /**
   * This is static so that an instance already in hand can be assigned directly to the protected
   * field, without going through a provider.
   */
  public static void injectStatesObservable(BluetoothStateReceiver instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }
}
