/*
 * Builds UsageGraphPresenter instances for dependency injection. get() calls the no-argument
 * constructor and then fills the preference data source field through the members injector, so the
 * presenter is complete when returned. newInstance skips that step and returns a presenter whose
 * field is still unset.
 */
package a3m.com.dsrl.ui.equipment.usage.graph;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageGraphPresenter_Factory implements Factory<UsageGraphPresenter> {
  private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

  public UsageGraphPresenter_Factory(Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    this.preferenceDataSourceProvider = preferenceDataSourceProvider;
  }

  @Override
  public UsageGraphPresenter get() {
    UsageGraphPresenter instance = new UsageGraphPresenter();
    // Injection runs after construction, so the presenter's constructor cannot rely on
    // preferenceDataSource yet.
    UsageGraphPresenter_MembersInjector.injectPreferenceDataSource(
        instance, preferenceDataSourceProvider.get());
    return instance;
  }

  public static UsageGraphPresenter_Factory create(
      Provider<PreferenceDataSource> preferenceDataSourceProvider) {
    return new UsageGraphPresenter_Factory(preferenceDataSourceProvider);
  }

  /** Proxies {@link UsageGraphPresenter#UsageGraphPresenter()}. */
  public static UsageGraphPresenter newInstance() {
    return new UsageGraphPresenter();
  }
}
