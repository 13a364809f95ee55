/*
 * Sets the presenter field of DsrlSettingsFragment for Dagger. injectMembers takes one
 * SettingsPresenter from the provider on each call and passes it to the static injectPresenter,
 * which simply assigns the field. Whether fragments share a presenter depends on how the provider
 * is scoped.
 */
package a3m.com.dsrl.ui.settings;

import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DsrlSettingsFragment_MembersInjector implements MembersInjector<DsrlSettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  public DsrlSettingsFragment_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DsrlSettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new DsrlSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DsrlSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DsrlSettingsFragment instance, SettingsPresenter presenter) {
    // A direct assignment, so the presenter field must not be private.
    instance.presenter = presenter;
  }
}
