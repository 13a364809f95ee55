/*
 * Supplies an EquipmentsFragment with a StatesObservable and a MainScreenContract presenter. The
 * inherited statesObservable field is set through BaseEquipmentsFragment_MembersInjector's static
 * setter, which reuses the base class's injection code, and then the fragment's own presenter
 * field is assigned. Each Provider is asked for one value per injectMembers call.
 */
package a3m.com.dsrl.ui.equipment;

import a3m.com.dsrl.ui.main.MainScreenContract;

import com.quaranix.csce.core.architecture.state.StatesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentsFragment_MembersInjector implements MembersInjector<EquipmentsFragment> {
  private final Provider<StatesObservable> statesObservableProvider;

  private final Provider<MainScreenContract.Presenter> presenterProvider;

  public EquipmentsFragment_MembersInjector(
      Provider<StatesObservable> statesObservableProvider,
      Provider<MainScreenContract.Presenter> presenterProvider) {
    this.statesObservableProvider = statesObservableProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EquipmentsFragment> create(
      Provider<StatesObservable> statesObservableProvider,
      Provider<MainScreenContract.Presenter> presenterProvider) {
    return new EquipmentsFragment_MembersInjector(statesObservableProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EquipmentsFragment instance) {
    BaseEquipmentsFragment_MembersInjector.injectStatesObservable(instance, statesObservableProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible presenter field directly, so it must stay non-private for this to
   * compile.
   */
  public static void injectPresenter(
      EquipmentsFragment instance, MainScreenContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
