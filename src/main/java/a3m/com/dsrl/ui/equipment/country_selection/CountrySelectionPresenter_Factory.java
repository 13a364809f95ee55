/*
 * Builds a presenter each time get() is called. newInstance runs the no-argument constructor, and
 * then the login repository is set through the presenter's members injector, so the caller gets a
 * presenter that is already wired. create only wraps a repository provider in a new factory.
 */
package a3m.com.dsrl.ui.equipment.country_selection;

import com.quaranix.csce.core.architecture.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySelectionPresenter_Factory implements Factory<CountrySelectionPresenter> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public CountrySelectionPresenter_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public CountrySelectionPresenter get() {
    CountrySelectionPresenter instance = newInstance();
    // Field injection happens after construction, so any code in the presenter's constructor runs
    // before loginRepository is assigned by this factory.
    CountrySelectionPresenter_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    return instance;
  }

  public static CountrySelectionPresenter_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new CountrySelectionPresenter_Factory(loginRepositoryProvider);
  }

  public static CountrySelectionPresenter newInstance() {
    return new CountrySelectionPresenter();
  }
}
