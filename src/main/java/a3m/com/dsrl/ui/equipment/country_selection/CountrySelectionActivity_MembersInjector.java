/*
 * Sets the activity's presenter field from a presenter provider. injectMembers pulls one presenter
 * from the provider on each call and passes it to the static injectPresenter, which writes the
 * field directly and can also be called alone when a presenter is already at hand.
 */
package a3m.com.dsrl.ui.equipment.country_selection;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySelectionActivity_MembersInjector implements MembersInjector<CountrySelectionActivity> {
  private final Provider<CountrySelectionContract.Presenter> presenterProvider;

  public CountrySelectionActivity_MembersInjector(
      Provider<CountrySelectionContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountrySelectionActivity> create(
      Provider<CountrySelectionContract.Presenter> presenterProvider) {
    return new CountrySelectionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountrySelectionActivity instance) {
    // Each injection makes its own get() call, so whether activities share one presenter depends
    // on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CountrySelectionActivity instance,
      CountrySelectionContract.Presenter presenter) {
    // This writes the field directly, so the field must not be private and this class must sit in
    // the activity's package.
    instance.presenter = presenter;
  }
}
