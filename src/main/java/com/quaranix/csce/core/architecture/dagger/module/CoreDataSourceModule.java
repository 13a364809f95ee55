package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.datasource.EquipmentDatasource;
import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.datasource.LoginDBDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for singleton data sources. The equipment source is built directly, and the login
 * source is taken from the graph and rebound to its interface.
 */
@Module
public class CoreDataSourceModule {
    @Provides
    @Singleton
    IEquipmentDatasource provideEquipmentDatasource() {
        return new EquipmentDatasource();
    }

    /**
     * LoginDBDataSource is obtained from the graph. This method only rebinds it to
     * ILoginDBDataSource and caches it.
     */
    @Provides
    @Singleton
    ILoginDBDataSource provideLoginDBDataSource(LoginDBDataSource loginDBDataSource) {
        return loginDBDataSource;
    }
}
