/*
 * Injects UsageFragment's two package-visible fields from Dagger providers. injectMembers takes
 * one instance from each provider and assigns them, presenter first and then the preference
 * source. The static inject methods let each field be assigned on its own. The fragment triggers
 * this through AndroidSupportInjection.inject in onCreate.
 */
package a3m.com.dsrl.ui.equipment.usage;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsageFragment_MembersInjector implements MembersInjector<UsageFragment> {
  private final Provider<UsagePresenter> presenterProvider;

  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  public UsageFragment_MembersInjector(Provider<UsagePresenter> presenterProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    this.presenterProvider = presenterProvider;
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
  }

  public static MembersInjector<UsageFragment> create(
      Provider<UsagePresenter> presenterProvider,
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    return new UsageFragment_MembersInjector(presenterProvider, preferenceDataSourceProvider);
  }

  @Override
  public void injectMembers(UsageFragment instance) {
    // Each get() returns whatever the provider's binding yields, so whether instances are shared
    // depends on the component, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible from this package.
   */
  public static void injectPresenter(UsageFragment instance, UsagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceDataSource(
      UsageFragment instance, PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }
}
