/*
 * Sets PeltorAlertPresenter's repository field. It can do this on an existing instance through
 * injectMembers, or directly through the static injectEquipmentRepository, which the factory also
 * calls.
 */
package a3m.com.dsrl.ui.equipment.peltor.alerts;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorAlertPresenter_MembersInjector
        implements MembersInjector<PeltorAlertPresenter> {
    private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

    public PeltorAlertPresenter_MembersInjector(
            Provider<IEquipmentRepository> equipmentRepositoryProvider) {
        this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    }

    public static MembersInjector<PeltorAlertPresenter> create(
            Provider<IEquipmentRepository> equipmentRepositoryProvider) {
        return new PeltorAlertPresenter_MembersInjector(equipmentRepositoryProvider);
    }

    @Override
    public void injectMembers(PeltorAlertPresenter instance) {
        // Takes a repository from the provider on each call, so the provider's scope decides
        // whether presenters share one instance.
        injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
    }

    public static void injectEquipmentRepository(
            PeltorAlertPresenter instance, IEquipmentRepository equipmentRepository) {
        // Writes the package-private field directly, which works only because this class shares
        // the presenter's package.
        instance.equipmentRepository = equipmentRepository;
    }
}
