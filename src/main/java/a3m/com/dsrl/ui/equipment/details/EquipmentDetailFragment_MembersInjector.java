/*
 * Sets the fragment's presenter field. injectMembers gets a presenter from the provider on each
 * call and passes it to the static injectPresenter, which assigns the field directly. The fragment
 * requests injection at the start of onCreate, so the field is filled before the presenter is
 * attached.
 */
package a3m.com.dsrl.ui.equipment.details;

import a3m.com.dsrl.ui.equipment.details.presenters.IEquipmentDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EquipmentDetailFragment_MembersInjector implements MembersInjector<EquipmentDetailFragment> {
  private final Provider<IEquipmentDetailContract.Presenter> presenterProvider;

  public EquipmentDetailFragment_MembersInjector(
      Provider<IEquipmentDetailContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EquipmentDetailFragment> create(
      Provider<IEquipmentDetailContract.Presenter> presenterProvider) {
    return new EquipmentDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EquipmentDetailFragment instance) {
    // Each injection makes a fresh get() call, so whether fragments share a presenter depends on
    // the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EquipmentDetailFragment instance,
      IEquipmentDetailContract.Presenter presenter) {
    // A direct write, so the field must not be private and this class must share the fragment's
    // package.
    instance.presenter = presenter;
  }
}
