/*
 * Fills the preference data source field of an existing UsageGraphPresenter, taking a fresh value
 * from the provider on each injectMembers call. The factory calls the same static
 * injectPreferenceDataSource, so both paths write the field in the same way.
 */
package a3m.com.dsrl.ui.equipment.usage.graph;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsageGraphPresenter_MembersInjector
    implements MembersInjector<UsageGraphPresenter> {
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  public UsageGraphPresenter_MembersInjector(
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
  }

  public static MembersInjector<UsageGraphPresenter> create(
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    return new UsageGraphPresenter_MembersInjector(preferenceDataSourceProvider);
  }

  @Override
  public void injectMembers(UsageGraphPresenter instance) {
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
  }

  public static void injectPreferenceDataSource(
      UsageGraphPresenter instance, PreferenceDataSource preferenceDataSource) {
    // A direct field write, so the field must stay visible to this package.
    instance.preferenceDataSource = preferenceDataSource;
  }
}
