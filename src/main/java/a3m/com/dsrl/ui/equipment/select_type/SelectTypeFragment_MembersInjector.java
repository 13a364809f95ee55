/*
 * Sets the presenter and the preference data source on a SelectTypeFragment. injectMembers fetches
 * one value from each provider, presenter first, and hands them to two public static setters that
 * assign the fragment's fields directly. Those setters can also be used without an injector
 * instance.
 */
package a3m.com.dsrl.ui.equipment.select_type;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTypeFragment_MembersInjector
        implements MembersInjector<SelectTypeFragment> {
  private final Provider<SelectTypePresenter> presenterProvider;

  private final Provider<PreferenceDataSource> preferencesProvider;

  public SelectTypeFragment_MembersInjector(
      Provider<SelectTypePresenter> presenterProvider,
      Provider<PreferenceDataSource> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SelectTypeFragment> create(
      Provider<SelectTypePresenter> presenterProvider,
      Provider<PreferenceDataSource> preferencesProvider) {
    return new SelectTypeFragment_MembersInjector(presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SelectTypeFragment instance) {
    // The provider yields the concrete SelectTypePresenter. If it is backed by an unscoped
    // SelectTypePresenter_Factory, each injection builds a new presenter with its own login
    // repository and user profile use case.
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPresenter(SelectTypeFragment instance,
      SelectTypePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(SelectTypeFragment instance,
      PreferenceDataSource preferences) {
    instance.preferences = preferences;
  }
}
