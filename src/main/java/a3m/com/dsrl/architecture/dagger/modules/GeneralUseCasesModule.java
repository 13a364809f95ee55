/*
 * Binds the general BLE and equipment use-case interfaces to their concrete classes so consumers
 * can depend on the interfaces. Each of the five methods is @Singleton and returns the injected
 * implementation unchanged. Within one component, every consumer of an interface therefore
 * receives the same object.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.AddEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.DeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.EquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleScanAndValidateUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GeneralUseCasesModule {
    @Provides
    @Singleton
    IBleConnectorUC provideBleConnector(BleConnectorUC connectorUC) {
        // This method only re-exposes its argument, so Dagger must be able to obtain
        // BleConnectorUC from the graph itself. The singleton scope applies to the IBleConnectorUC
        // key, not to BleConnectorUC.
        return connectorUC;
    }

    @Provides
    @Singleton
    IBleScanAndValidateUC provideBleScanAndValidateUC(BleScanAndValidateUC scanUC) {
        return scanUC;
    }

    @Provides
    @Singleton
    IEquipmentsUC provideEquipmentsUtil(EquipmentsUC ucClass) {
        return ucClass;
    }

    @Provides
    @Singleton
    IAddEquipmentUC provideAdder(AddEquipmentUC ucClass) {
        return ucClass;
    }

    @Provides
    @Singleton
    IDeleteEquipmentUC provideDeleter(DeleteEquipmentUC ucClass) {
        return ucClass;
    }
}
