// Stand-in for DBFlow 4's SQLite query builder (library not served): starts the SELECT, DELETE,
// UPDATE and INSERT queries that the data sources and table adapters build.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /** With no properties every column (*) is selected. */
    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    public static Select selectCountOf() {
        return new Select(true);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <TModel> From<TModel> delete(Class<TModel> table) {
        return delete().from(table);
    }

    public static <TModel> Update<TModel> update(Class<TModel> table) {
        return new Update<>(table);
    }

    public static <TModel> Insert<TModel> insert(Class<TModel> table) {
        return new Insert<>(table);
    }
}
