/*
 * Supplies the presenter's loginRepository field. injectMembers fetches a repository from the
 * provider on each call and passes it to the static injectLoginRepository, which assigns the field
 * directly. The presenter factory calls that static method itself after constructing, so both
 * paths set the field the same way.
 */
package a3m.com.dsrl.ui.equipment.country_selection;

import com.quaranix.csce.core.architecture.repository.LoginRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySelectionPresenter_MembersInjector implements MembersInjector<CountrySelectionPresenter> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public CountrySelectionPresenter_MembersInjector(
      Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static MembersInjector<CountrySelectionPresenter> create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new CountrySelectionPresenter_MembersInjector(loginRepositoryProvider);
  }

  @Override
  public void injectMembers(CountrySelectionPresenter instance) {
    injectLoginRepository(instance, loginRepositoryProvider.get());
  }

  public static void injectLoginRepository(CountrySelectionPresenter instance,
      LoginRepository loginRepository) {
    // A direct field write, which only works because the field is visible within this package.
    instance.loginRepository = loginRepository;
  }
}
