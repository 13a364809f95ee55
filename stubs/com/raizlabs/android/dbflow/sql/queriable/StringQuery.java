// Stand-in for DBFlow 4's StringQuery (library not served): runs a given SQL text on the database
// of a table.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;

public class StringQuery<TModel> {

    private final Class<TModel> table;
    private final String query;

    public StringQuery(Class<TModel> table, String query) {
        this.table = table;
        this.query = query;
    }

    /** The first column of the first row as a long; 0 when there is no row or it is NULL. */
    public long longValue() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase().longForQuery(query, null);
    }
}
