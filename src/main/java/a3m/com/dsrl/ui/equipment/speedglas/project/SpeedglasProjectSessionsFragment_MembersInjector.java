/*
 * Supplies a SpeedglasProjectSessionsFragment with its presenter and a UIEventBus. Each is taken
 * from its own Provider and written straight into the fragment's fields. injectMembers sets the
 * presenter first and the event bus second. The static setters can also be called one at a time.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasProjectSessionsFragment_MembersInjector implements MembersInjector<SpeedglasProjectSessionsFragment> {
  private final Provider<SpeedglasProjectSessionsContract.Presenter> presenterProvider;

  private final Provider<UIEventBus> uiEventBusProvider;

  public SpeedglasProjectSessionsFragment_MembersInjector(
      Provider<SpeedglasProjectSessionsContract.Presenter> presenterProvider,
      Provider<UIEventBus> uiEventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.uiEventBusProvider = uiEventBusProvider;
  }

  public static MembersInjector<SpeedglasProjectSessionsFragment> create(
      Provider<SpeedglasProjectSessionsContract.Presenter> presenterProvider,
      Provider<UIEventBus> uiEventBusProvider) {
    return new SpeedglasProjectSessionsFragment_MembersInjector(presenterProvider, uiEventBusProvider);
  }

  @Override
  public void injectMembers(SpeedglasProjectSessionsFragment instance) {
    // If presenterProvider.get() throws, the next line never runs and the fragment is left without
    // an event bus as well.
    injectPresenter(instance, presenterProvider.get());
    injectUiEventBus(instance, uiEventBusProvider.get());
  }

  public static void injectPresenter(SpeedglasProjectSessionsFragment instance,
      SpeedglasProjectSessionsContract.Presenter presenter) {
    // Direct field assignment, which requires the fragment's presenter field to be visible within
    // this package.
    instance.presenter = presenter;
  }

  public static void injectUiEventBus(SpeedglasProjectSessionsFragment instance,
      UIEventBus uiEventBus) {
    // No null check: whatever the provider returned, including null, becomes the fragment's event
    // bus.
    instance.uiEventBus = uiEventBus;
  }
}
