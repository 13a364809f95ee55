/*
 * Sets the presenter field of an AddEquipmentFragment for Dagger. injectMembers takes one
 * presenter from the provider on each call and hands it to injectPresenter. injectPresenter writes
 * the fragment's field directly, so that field cannot be private.
 */
package a3m.com.dsrl.ui.equipment.add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEquipmentFragment_MembersInjector implements MembersInjector<AddEquipmentFragment> {
  private final Provider<AddEquipmentPresenter> presenterProvider;

  public AddEquipmentFragment_MembersInjector(Provider<AddEquipmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddEquipmentFragment> create(
      Provider<AddEquipmentPresenter> presenterProvider) {
    return new AddEquipmentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddEquipmentFragment instance) {
    // Calls the provider on every injection, so scoping decides whether two fragments share a
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddEquipmentFragment instance,
      AddEquipmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
