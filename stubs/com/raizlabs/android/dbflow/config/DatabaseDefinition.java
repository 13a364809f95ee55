// Stand-in for DBFlow 4's DatabaseDefinition (library not served): one database with its table
// adapters, its migrations by version and its open helper. Subclasses (*_Database) register their
// tables and migrations in their constructor.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Integer, List<Migration>> migrations = new HashMap<>();
    private DatabaseConfig databaseConfig;
    private OpenHelper openHelper;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        migrations.computeIfAbsent(version, v -> new ArrayList<>()).add(migration);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract int getDatabaseVersion();

    /** The configured name, else the simple name of the database class. */
    public String getDatabaseName() {
        return databaseConfig != null && databaseConfig.getDatabaseName() != null
                ? databaseConfig.getDatabaseName() : getAssociatedDatabaseClassFile().getSimpleName();
    }

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    public List<ModelAdapter<?>> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    /** Migrations keyed by the version they bring the database to. */
    public Map<Integer, List<Migration>> getMigrations() {
        return migrations;
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    void setDatabaseConfig(DatabaseConfig databaseConfig) {
        this.databaseConfig = databaseConfig;
    }

    /** Opens the database on first use, creating or upgrading it to getDatabaseVersion(). */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (openHelper == null) {
            DatabaseConfig config = databaseConfig;
            openHelper = config != null && config.getOpenHelperCreator() != null
                    ? config.getOpenHelperCreator().createHelper(this, config.getHelperListener())
                    : new FlowSQLiteOpenHelper(this, config != null ? config.getHelperListener() : null);
        }
        return openHelper.getDatabase();
    }

    synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /** Runs the transaction in one database transaction; an exception rolls it back. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }
}
