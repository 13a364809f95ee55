// Stand-in for DBFlow 4's FlowCursor (library not served): a cursor with the by-name readers the
// *_Table adapters load rows with. A column that is absent or NULL gives the default.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int indexOf(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String columnName) {
        int index = indexOf(columnName);
        return index != -1 ? getString(index) : null;
    }

    public String getStringOrDefault(String columnName, String defaultValue) {
        int index = indexOf(columnName);
        return index != -1 ? getString(index) : defaultValue;
    }

    public int getIntOrDefault(String columnName) {
        int index = indexOf(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    public Integer getIntOrDefault(String columnName, Integer defaultValue) {
        int index = indexOf(columnName);
        return index != -1 ? Integer.valueOf(getInt(index)) : defaultValue;
    }

    public long getLongOrDefault(String columnName) {
        int index = indexOf(columnName);
        return index != -1 ? getLong(index) : 0L;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = indexOf(columnName);
        return index != -1 ? getDouble(index) : 0.0;
    }

    public float getFloatOrDefault(String columnName) {
        int index = indexOf(columnName);
        return index != -1 ? getFloat(index) : 0f;
    }

    public byte[] getBlobOrDefault(String columnName) {
        int index = indexOf(columnName);
        return index != -1 ? getBlob(index) : null;
    }

    /** Booleans are stored as INTEGER 1 or 0. */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}
