// Stand-in for DBFlow 4's Select (library not served): the column list of a SELECT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final boolean countOf;
    private final IProperty[] properties;

    Select(boolean countOf, IProperty... properties) {
        this.countOf = countOf;
        this.properties = properties;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(table, "SELECT " + getColumns(), true, countOf);
    }

    private String getColumns() {
        if (countOf) {
            return "COUNT(*)";
        }
        if (properties.length == 0) {
            return "*";
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ", ").append(property.getQuery());
        }
        return columns.toString();
    }
}
