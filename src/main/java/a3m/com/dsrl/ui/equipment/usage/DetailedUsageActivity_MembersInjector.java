/*
 * Fills DetailedUsageActivity's package-visible preferenceDataSource field from a Provider.
 * injectMembers asks the provider for an instance on each call and assigns it directly. The static
 * helper lets the same assignment be done with an instance already in hand.
 */
package a3m.com.dsrl.ui.equipment.usage;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedUsageActivity_MembersInjector implements MembersInjector<DetailedUsageActivity> {
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  public DetailedUsageActivity_MembersInjector(
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
  }

  public static MembersInjector<DetailedUsageActivity> create(
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    return new DetailedUsageActivity_MembersInjector(preferenceDataSourceProvider);
  }

  @Override
  public void injectMembers(DetailedUsageActivity instance) {
    // get() is called on every injection, so whether activities share one data source is decided
    // by the provider.
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
  }

  public static void injectPreferenceDataSource(DetailedUsageActivity instance,
      PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }
}
