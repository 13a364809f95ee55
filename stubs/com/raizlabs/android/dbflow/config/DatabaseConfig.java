// Stand-in for DBFlow 4's DatabaseConfig (library not served): per-database settings given to
// FlowConfig: the file name (stored as <name>.db), the open helper to use and its listener.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

/**
 * Carries only a database's name, open-helper creator and helper listener; DBFlow 4's builder also
 * offers settings such as in-memory databases and a transaction manager creator, which this stub
 * lacks.
 */
public final class DatabaseConfig {

    public interface OpenHelperCreator {
        OpenHelper createHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener helperListener);
    }

    private final Class<?> databaseClass;
    private final String databaseName;
    private final OpenHelperCreator openHelperCreator;
    private final DatabaseHelperListener helperListener;

    private DatabaseConfig(Builder builder) {
        databaseClass = builder.databaseClass;
        databaseName = builder.databaseName;
        openHelperCreator = builder.openHelperCreator;
        helperListener = builder.helperListener;
    }

    public static Builder builder(Class<?> databaseClass) {
        return new Builder(databaseClass);
    }

    Class<?> getDatabaseClass() {
        return databaseClass;
    }

    String getDatabaseName() {
        return databaseName;
    }

    OpenHelperCreator getOpenHelperCreator() {
        return openHelperCreator;
    }

    DatabaseHelperListener getHelperListener() {
        return helperListener;
    }

    public static final class Builder {
        private final Class<?> databaseClass;
        private String databaseName;
        private OpenHelperCreator openHelperCreator;
        private DatabaseHelperListener helperListener;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder databaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public Builder openHelper(OpenHelperCreator openHelperCreator) {
            this.openHelperCreator = openHelperCreator;
            return this;
        }

        public Builder helperListener(DatabaseHelperListener helperListener) {
            this.helperListener = helperListener;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
