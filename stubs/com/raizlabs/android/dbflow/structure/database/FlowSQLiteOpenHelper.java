// Stand-in for DBFlow 4's default open helper (library not served): opens a database definition on
// Android's own SQLite. A new file gets every table of the definition; an older file gets any
// missing table and then each registered migration above its stored version, in version order.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public class FlowSQLiteOpenHelper extends SQLiteOpenHelper implements OpenHelper {

    private final DatabaseDefinition definition;
    private final DatabaseHelperListener listener;
    private DatabaseWrapper wrapper;

    public FlowSQLiteOpenHelper(DatabaseDefinition definition, DatabaseHelperListener listener) {
        super(FlowManager.getContext(), definition.getDatabaseFileName(), null, definition.getDatabaseVersion());
        this.definition = definition;
        this.listener = listener;
    }

    @Override
    public synchronized DatabaseWrapper getDatabase() {
        if (wrapper == null) {
            wrapper = new DatabaseWrapper(getWritableDatabase());
        }
        return wrapper;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        if (definition.isForeignKeysSupported()) {
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseWrapper database = new DatabaseWrapper(db);
        if (listener != null) {
            listener.onCreate(database);
        }
        // A new file gets only the tables here, unlike DBFlow, which after creating the tables
        // also runs the migrations up to the current version.
        createTables(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper database = new DatabaseWrapper(db);
        if (listener != null) {
            listener.onUpgrade(database, oldVersion, newVersion);
        }
        createTables(database);
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            List<Migration> migrations = definition.getMigrations().get(version);
            if (migrations != null) {
                for (Migration migration : migrations) {
                    // Only onPreMigrate and migrate run here; DBFlow also calls onPostMigrate
                    // after each migration.
                    migration.onPreMigrate();
                    migration.migrate(database);
                }
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (listener != null) {
            listener.onOpen(new DatabaseWrapper(db));
        }
    }

    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
            database.execSQL(adapter.getCreationQuery());
        }
    }
}
