/*
 * Dagger factory for PeltorSoundGeneralPresenter. get() builds the presenter with its no-argument
 * constructor, then fills the equipment repository and the IBleConnectorUC through the static
 * injectors of BLEConnectablePresenter_MembersInjector, which accept this presenter type. create
 * builds the factory from two providers, and newInstance returns a bare presenter with neither
 * field set.
 */
package a3m.com.dsrl.ui.equipment.peltor.general;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeltorSoundGeneralPresenter_Factory implements Factory<PeltorSoundGeneralPresenter> {
    private final Provider<IEquipmentRepository> equipmentRepositoryProvider;
    private final Provider<IBleConnectorUC> bleConnectorUCProvider;

    public PeltorSoundGeneralPresenter_Factory(
            Provider<IEquipmentRepository> equipmentRepositoryProvider,
            Provider<IBleConnectorUC> bleConnectorUCProvider) {
        this.equipmentRepositoryProvider = equipmentRepositoryProvider;
        this.bleConnectorUCProvider = bleConnectorUCProvider;
    }

    @Override
    public PeltorSoundGeneralPresenter get() {
        PeltorSoundGeneralPresenter instance = newInstance();
        // A presenter from newInstance alone has both fields unset until these two calls run; each
        // call takes a fresh value from its provider.
        BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
                instance, equipmentRepositoryProvider.get());
        BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
                instance, bleConnectorUCProvider.get());
        return instance;
    }

    public static PeltorSoundGeneralPresenter_Factory create(
            Provider<IEquipmentRepository> equipmentRepositoryProvider,
            Provider<IBleConnectorUC> bleConnectorUCProvider) {
        return new PeltorSoundGeneralPresenter_Factory(
                equipmentRepositoryProvider, bleConnectorUCProvider);
    }

    public static PeltorSoundGeneralPresenter newInstance() {
        return new PeltorSoundGeneralPresenter();
    }
}
