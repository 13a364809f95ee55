/*
 * Fills the statesObservable field of a BaseEquipmentsFragment from a Provider, asking it for a
 * value on each injectMembers call.
 */
package a3m.com.dsrl.ui.equipment;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEquipmentsFragment_MembersInjector
    implements MembersInjector<BaseEquipmentsFragment> {
  private final Provider<StatesObservable> statesObservableProvider;

  public BaseEquipmentsFragment_MembersInjector(
      Provider<StatesObservable> statesObservableProvider) {
    this.statesObservableProvider = statesObservableProvider;
  }

  public static MembersInjector<BaseEquipmentsFragment> create(
      Provider<StatesObservable> statesObservableProvider) {
    return new BaseEquipmentsFragment_MembersInjector(statesObservableProvider);
  }

  @Override
  public void injectMembers(BaseEquipmentsFragment instance) {
    injectStatesObservable(instance, statesObservableProvider.get());
  }

  /**
   * Static so that subclass injectors can reuse it, as EquipmentsFragment_MembersInjector does, to
   * set this inherited field.
   */
  public static void injectStatesObservable(
      BaseEquipmentsFragment instance, StatesObservable statesObservable) {
    instance.statesObservable = statesObservable;
  }
}
