/*
 * Supplies a SpeedglasProjectsFragment with its projects presenter and a UIEventBus, each drawn
 * from a separate Provider. injectMembers writes the presenter before the event bus. Either field
 * can also be set alone through the static setters.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasProjectsFragment_MembersInjector implements MembersInjector<SpeedglasProjectsFragment> {
  private final Provider<SpeedglasProjectsContract.Presenter> presenterProvider;

  private final Provider<UIEventBus> uiEventBusProvider;

  public SpeedglasProjectsFragment_MembersInjector(
      Provider<SpeedglasProjectsContract.Presenter> presenterProvider,
      Provider<UIEventBus> uiEventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.uiEventBusProvider = uiEventBusProvider;
  }

  public static MembersInjector<SpeedglasProjectsFragment> create(
      Provider<SpeedglasProjectsContract.Presenter> presenterProvider,
      Provider<UIEventBus> uiEventBusProvider) {
    return new SpeedglasProjectsFragment_MembersInjector(presenterProvider, uiEventBusProvider);
  }

  @Override
  public void injectMembers(SpeedglasProjectsFragment instance) {
    // One get() per provider per injection. If the presenter provider fails, the event bus is not
    // injected either.
    injectPresenter(instance, presenterProvider.get());
    injectUiEventBus(instance, uiEventBusProvider.get());
  }

  public static void injectPresenter(SpeedglasProjectsFragment instance,
      SpeedglasProjectsContract.Presenter presenter) {
    // Requires the fragment's presenter field to be package-visible, since the injector assigns it
    // directly.
    instance.presenter = presenter;
  }

  /**
   * Stores the provider's result without checks, so a null bus would be kept as is.
   */
  public static void injectUiEventBus(SpeedglasProjectsFragment instance, UIEventBus uiEventBus) {
    instance.uiEventBus = uiEventBus;
  }
}
