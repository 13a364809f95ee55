/*
 * Sets the statesObservable field of a LocationStateReceiver from a Provider, so a receiver that
 * the system creates can receive its dependency after construction. create wraps the provider, and
 * injectMembers asks it for a value on each call.
 */
package com.quaranix.csce.core.architecture.broadcast;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationStateReceiver_MembersInjector implements MembersInjector<LocationStateReceiver> {
  private final Provider<StatesObservable> statesObservableProvider;

  public LocationStateReceiver_MembersInjector(Provider<StatesObservable> statesObservableProvider) {
    this.statesObservableProvider = statesObservableProvider;
  }

  public static MembersInjector<LocationStateReceiver> create(
      Provider<StatesObservable> statesObservableProvider) {
    return new LocationStateReceiver_MembersInjector(statesObservableProvider);
  }

  @Override
  public void injectMembers(LocationStateReceiver instance) {
    // The provider is queried again for every receiver instance that is injected; nothing is
    // cached here.
    injectStatesObservable(instance, statesObservableProvider.get());
  }

  /**
   * This is static so that an already obtained instance can be assigned to the protected field
   * without a provider.
   */
  public static void injectStatesObservable(LocationStateReceiver instance,
      StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }
}
