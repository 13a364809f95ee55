/*
 * Binds IDSRLSyncTimeUC to DSRLSyncTimeUC for the component that installs this module.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.DSRLSyncTimeUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.IDSRLSyncTimeUC;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DSRLUCModule {

    @Provides
    @Singleton
    IDSRLSyncTimeUC provideTimeSyncer(DSRLSyncTimeUC uc) {
        return uc;
    }

}
