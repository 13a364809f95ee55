// Stand-in for DBFlow 4's WrapperProperty (library not served): a column whose model type V wraps
// its stored type T (a Blob around byte[]).
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
