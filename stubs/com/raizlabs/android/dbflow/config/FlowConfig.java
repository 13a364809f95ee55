// Stand-in for DBFlow 4's FlowConfig (library not served): the context, database configs and
// database holders that FlowManager.init starts the databases from.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Carries the context, the configs keyed by database class and the holder classes; it lacks the
 * openDatabasesOnInit option that DBFlow 4's FlowConfig.Builder offers.
 */
public final class FlowConfig {

    final Context context;
    final Map<Class<?>, DatabaseConfig> databaseConfigs;
    final List<Class<? extends DatabaseHolder>> databaseHolders;

    private FlowConfig(Builder builder) {
        context = builder.context;
        databaseConfigs = builder.databaseConfigs;
        databaseHolders = builder.databaseHolders;
    }

    public static final class Builder {
        private final Context context;
        private final Map<Class<?>, DatabaseConfig> databaseConfigs = new HashMap<>();
        private final List<Class<? extends DatabaseHolder>> databaseHolders = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addDatabaseConfig(DatabaseConfig databaseConfig) {
            databaseConfigs.put(databaseConfig.getDatabaseClass(), databaseConfig);
            return this;
        }

        public Builder addDatabaseHolder(Class<? extends DatabaseHolder> databaseHolderClass) {
            databaseHolders.add(databaseHolderClass);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
