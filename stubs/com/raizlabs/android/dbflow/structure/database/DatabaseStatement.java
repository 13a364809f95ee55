// Stand-in for DBFlow 4's DatabaseStatement (library not served): a compiled Android SQLiteStatement
// that the *_Table adapters bind their column values into.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindStringOrNull(int index, String value) {
        DatabaseWrapper.bind(statement, index, value);
    }

    public void bindBlobOrNull(int index, byte[] value) {
        DatabaseWrapper.bind(statement, index, value);
    }

    public void bindNumberOrNull(int index, Number value) {
        DatabaseWrapper.bind(statement, index, value);
    }

    /** Returns the new row id, or -1 when no row was inserted. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** Returns the number of rows changed. */
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
