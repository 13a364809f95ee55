/*
 * Injects a presenter and a UIEventBus into an existing SpeedglasUsageFragment. injectMembers
 * takes one value from each provider, presenter first, and hands them to the static setters, which
 * write the fragment's fields directly and can also be called on their own to replace just one
 * dependency.
 */
package a3m.com.dsrl.ui.equipment.speedglas.usage;

import a3m.com.dsrl.ui.equipment.speedglas.project.UIEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedglasUsageFragment_MembersInjector implements MembersInjector<SpeedglasUsageFragment> {
  private final Provider<SpeedglasUsageContract.Presenter> presenterProvider;

  private final Provider<UIEventBus> uiEventBusProvider;

  public SpeedglasUsageFragment_MembersInjector(
      Provider<SpeedglasUsageContract.Presenter> presenterProvider,
      Provider<UIEventBus> uiEventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.uiEventBusProvider = uiEventBusProvider;
  }

  public static MembersInjector<SpeedglasUsageFragment> create(
      Provider<SpeedglasUsageContract.Presenter> presenterProvider,
      Provider<UIEventBus> uiEventBusProvider) {
    return new SpeedglasUsageFragment_MembersInjector(presenterProvider, uiEventBusProvider);
  }

  @Override
  public void injectMembers(SpeedglasUsageFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // The event bus is fetched from its provider on every injection, so whether several fragments
    // share one bus depends on how that provider is scoped.
    injectUiEventBus(instance, uiEventBusProvider.get());
  }

  public static void injectPresenter(SpeedglasUsageFragment instance,
      SpeedglasUsageContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUiEventBus(SpeedglasUsageFragment instance, UIEventBus uiEventBus) {
    instance.uiEventBus = uiEventBus;
  }
}
