/*
 * Provides helper objects: an IotHubHelper assembled from five injected collaborators, a
 * FileHelper built from the Context, and a UIEventBus.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.repository.ILocationRepository;
import a3m.com.dsrl.iot.IotHubHelper;
import a3m.com.dsrl.ui.equipment.speedglas.project.UIEventBus;
import a3m.com.dsrl.utils.FileHelper;

import android.content.Context;

import com.google.gson.Gson;
import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class HelpersModule {
    @Provides
    IotHubHelper provideIotHubHelper(IEquipmentDatasource equipmentDatasource,
                                     IConfigRepository configRepository,
                                     ILocationRepository iLocationRepository,
                                     Gson gson,
                                     FileHelper fileHelper) {
        // Unscoped, so every injection builds a new IotHubHelper. Its FileHelper argument comes
        // from provideFileHelper, which is also unscoped and so is new each time.
        return new IotHubHelper(equipmentDatasource, configRepository, iLocationRepository, gson, fileHelper);
    }

    @Provides
    FileHelper provideFileHelper(Context context) {
        return new FileHelper(context);
    }

    @Provides
    @Singleton
    UIEventBus provideUIEvent(){
        // Only this binding is @Singleton, so one component shares a single UIEventBus among all
        // its consumers.
        return new UIEventBus();
    }
}
