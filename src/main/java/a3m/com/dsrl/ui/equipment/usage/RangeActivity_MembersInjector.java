/*
 * Fills RangeActivity's package-visible preferenceDataSource field from a Provider. injectMembers
 * asks the provider for an instance on each call and assigns it directly. The static helper
 * performs the same assignment with an instance the caller already has.
 */
package a3m.com.dsrl.ui.equipment.usage;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RangeActivity_MembersInjector implements MembersInjector<RangeActivity> {
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  public RangeActivity_MembersInjector(
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
  }

  public static MembersInjector<RangeActivity> create(
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    return new RangeActivity_MembersInjector(preferenceDataSourceProvider);
  }

  @Override
  public void injectMembers(RangeActivity instance) {
    // The provider is queried on every injection; sharing depends on how it is bound.
    injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
  }

  public static void injectPreferenceDataSource(RangeActivity instance,
      PreferenceDataSource preferenceDataSource) {
    instance.preferenceDataSource = preferenceDataSource;
  }
}
