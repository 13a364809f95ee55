/*
 * Dagger member injector for WelcomeChoiceActivity that fills its preferences field. injectMembers
 * takes a value from the provider on each call and hands it to the static injectPreferences, which
 * other code can also call directly with a given instance.
 */
package a3m.com.dsrl.ui.welcome;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeChoiceActivity_MembersInjector implements MembersInjector<WelcomeChoiceActivity> {
  private final Provider<PreferenceDataSource> preferencesProvider;

  public WelcomeChoiceActivity_MembersInjector(Provider<PreferenceDataSource> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<WelcomeChoiceActivity> create(
      Provider<PreferenceDataSource> preferencesProvider) {
    return new WelcomeChoiceActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(WelcomeChoiceActivity instance) {
    // A new provider lookup happens on each injection, so whether instances share one data source
    // depends on the provider's binding.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(
      WelcomeChoiceActivity instance, PreferenceDataSource preferences) {
    instance.preferences = preferences;
  }
}
