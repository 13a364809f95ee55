/*
 * Binds the app's data-source interfaces to their concrete classes for Dagger. Each binding is
 * @Singleton, so one component hands out a single shared instance per interface. Four methods take
 * an implementation the graph has already built and return it unchanged. Only the file-system
 * source is constructed here, from the injected Context.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.datasource.BLEDataSourceManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;
import a3m.com.dsrl.architecture.datasource.DBDataSource;
import a3m.com.dsrl.architecture.datasource.FileSystemDataSource;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.datasource.IFileSystemDataSource;
import a3m.com.dsrl.architecture.datasource.ILocationDataSource;
import a3m.com.dsrl.architecture.datasource.LocationDataSource;
import a3m.com.dsrl.architecture.datasource.network.INetworkFirmwareDataSource;
import a3m.com.dsrl.architecture.datasource.network.NetworkFirmwareDataSource;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataSourceModule {


    @Singleton
    @Provides
    IFileSystemDataSource provideFileSystemDataSource(Context context){
        // Built with new, so FileSystemDataSource needs no binding of its own; only a Context must
        // be available in the graph.
        return new FileSystemDataSource(context);
    }

    @Singleton
    @Provides
    IBLEDataSourceManager provideBLEDataSourceManager(BLEDataSourceManager dataSourceManager){
        // Returned as-is. The scope caches the IBLEDataSourceManager key, so injecting
        // BLEDataSourceManager directly shares this instance only if that class is scoped itself.
        return dataSourceManager;
    }

    @Singleton
    @Provides
    IDBDataSource provideDBDataSource(DBDataSource dbDataSource) {
        return dbDataSource;
    }

    @Singleton
    @Provides
    ILocationDataSource provideLocationDataSource(LocationDataSource dataSource) {
        return dataSource;
    }

    @Singleton
    @Provides
    INetworkFirmwareDataSource provideNetworkFirmwareDataSource(NetworkFirmwareDataSource dataSource) {
        return dataSource;
    }
}
