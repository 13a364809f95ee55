// Stand-in for DBFlow 4's FlowManager (library not served): starts the databases of the given
// holders and finds the database and table adapter of a model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static Context context;
    private static DatabaseHolder databaseHolder = new DatabaseHolder();

    private FlowManager() {
    }

    /**
     * Builds every holder, applies the matching DatabaseConfig and opens each database, which
     * creates or upgrades it. A second call replaces (and closes) what an earlier call started.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        for (DatabaseDefinition definition : databaseHolder.getDatabaseDefinitions()) {
            definition.close();
        }
        context = flowConfig.context;
        DatabaseHolder holder = new DatabaseHolder();
        for (Class<? extends DatabaseHolder> holderClass : flowConfig.databaseHolders) {
            try {
                holder.add(holderClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create database holder " + holderClass.getName(), e);
            }
        }
        databaseHolder = holder;
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            definition.setDatabaseConfig(flowConfig.databaseConfigs.get(definition.getAssociatedDatabaseClassFile()));
        }
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            definition.getWritableDatabase();
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databaseHolder.getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass.getName());
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = databaseHolder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("No table registered for " + table.getName());
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }

    /** The quoted table name, e.g. `Equipment`. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
