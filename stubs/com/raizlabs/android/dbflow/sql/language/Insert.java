// Stand-in for DBFlow 4's Insert (library not served): INSERT INTO a table's columns from a SELECT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;

public class Insert<TModel> {

    private final Class<TModel> table;
    private IProperty[] columns = new IProperty[0];
    private From<?> select;

    Insert(Class<TModel> table) {
        this.table = table;
    }

    /** Names every column of the table, in the adapter's order. */
    public Insert<TModel> asColumns() {
        columns = FlowManager.getModelAdapter(table).getAllColumnProperties();
        return this;
    }

    public Insert<TModel> select(From<?> select) {
        this.select = select;
        return this;
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder("INSERT INTO ").append(FlowManager.getTableName(table)).append('(');
        for (int i = 0; i < columns.length; i++) {
            query.append(i == 0 ? "" : ",").append(columns[i].getQuery());
        }
        return query.append(") ").append(select.getQuery(new ArrayList<>())).toString();
    }
}
