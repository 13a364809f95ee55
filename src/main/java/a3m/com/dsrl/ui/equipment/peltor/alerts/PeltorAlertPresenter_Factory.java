/*
 * Dagger factory that builds a PeltorAlertPresenter. get() calls the no-argument constructor, then
 * sets the repository field through the members injector, so each call yields a new presenter with
 * its repository in place.
 */
package a3m.com.dsrl.ui.equipment.peltor.alerts;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeltorAlertPresenter_Factory implements Factory<PeltorAlertPresenter> {
    private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

    public PeltorAlertPresenter_Factory(Provider<IEquipmentRepository> equipmentRepositoryProvider) {
        this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    }

    @Override
    public PeltorAlertPresenter get() {
        PeltorAlertPresenter instance = newInstance();
        // Injection must follow construction because equipmentRepository is a field, not a
        // constructor argument; without this step setContent would use a null repository.
        PeltorAlertPresenter_MembersInjector.injectEquipmentRepository(
                instance, equipmentRepositoryProvider.get());
        return instance;
    }

    public static PeltorAlertPresenter_Factory create(
            Provider<IEquipmentRepository> equipmentRepositoryProvider) {
        return new PeltorAlertPresenter_Factory(equipmentRepositoryProvider);
    }

    public static PeltorAlertPresenter newInstance() {
        return new PeltorAlertPresenter();
    }
}
