/*
 * Field injector for PeltorSoundGeneralPresenter that hands both assignments to
 * BLEConnectablePresenter_MembersInjector, so the same static setters serve this injector and
 * PeltorSoundGeneralPresenter_Factory. injectMembers takes one equipment repository and one
 * IBleConnectorUC from its providers on each call and writes them into the given instance. It has
 * no static injector of its own, so a caller that needs to set a single field uses the
 * BLEConnectablePresenter ones.
 */
package a3m.com.dsrl.ui.equipment.peltor.general;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorSoundGeneralPresenter_MembersInjector
        implements MembersInjector<PeltorSoundGeneralPresenter> {
    private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

    private final Provider<IBleConnectorUC> bleConnectorUCProvider;

    public PeltorSoundGeneralPresenter_MembersInjector(
            Provider<IEquipmentRepository> equipmentRepositoryProvider,
            Provider<IBleConnectorUC> bleConnectorUCProvider) {
        this.equipmentRepositoryProvider = equipmentRepositoryProvider;
        this.bleConnectorUCProvider = bleConnectorUCProvider;
    }

    public static MembersInjector<PeltorSoundGeneralPresenter> create(
            Provider<IEquipmentRepository> equipmentRepositoryProvider,
            Provider<IBleConnectorUC> bleConnectorUCProvider) {
        return new PeltorSoundGeneralPresenter_MembersInjector(
                equipmentRepositoryProvider, bleConnectorUCProvider);
    }

    @Override
    public void injectMembers(PeltorSoundGeneralPresenter instance) {
        // Values come from the providers at call time, so repeated calls may supply different
        // instances, depending on each provider's scope.
        BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
                instance, equipmentRepositoryProvider.get());
        BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
                instance, bleConnectorUCProvider.get());
    }
}
