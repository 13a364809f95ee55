// Stand-in for DBFlow 4's DatabaseHolder (library not served): maps each database class and each
// model class to its DatabaseDefinition. The generated holders put their definitions in here.
package com.raizlabs.android.dbflow.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new LinkedHashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseForTableMap = new HashMap<>();

    protected void putDatabase(DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTableMap.put(table, databaseDefinition);
    }

    void add(DatabaseHolder holder) {
        databaseDefinitionMap.putAll(holder.databaseDefinitionMap);
        databaseForTableMap.putAll(holder.databaseForTableMap);
    }

    DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseDefinitionMap.get(databaseClass);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTableMap.get(table);
    }

    Collection<DatabaseDefinition> getDatabaseDefinitions() {
        return databaseDefinitionMap.values();
    }
}
