// Stand-in for DBFlow 4's DatabaseWrapper (library not served): the open Android SQLiteDatabase
// that queries, statements, migrations and transactions run on.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String query) {
        database.execSQL(query);
    }

    /** Runs a statement that returns no rows, with its values bound as parameters. */
    public void execSQL(String query, Object[] args) {
        database.execSQL(query, args);
    }

    /** Runs a query with its values bound as parameters, keeping each value's SQLite type. */
    public FlowCursor rawQuery(String query, Object[] args) {
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, program) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                bind(program, i + 1, args[i]);
            }
            return new SQLiteCursor(driver, editTable, program);
        }, query, null, null));
    }

    /** The first column of the first row as a long; 0 when there is no row or it is NULL. */
    public long longForQuery(String query, Object[] args) {
        try (FlowCursor cursor = rawQuery(query, args)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0L;
        }
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else if (value instanceof Double || value instanceof Float) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else {
            program.bindString(index, value.toString());
        }
    }
}
