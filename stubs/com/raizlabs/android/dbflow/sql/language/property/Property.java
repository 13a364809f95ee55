// Stand-in for DBFlow 4's Property (library not served): a column of a table, which builds the
// conditions used in where(), and(), set() and getPrimaryConditionClause(). Booleans are compared
// as 1/0 and a Blob by its bytes, as they are stored.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.data.Blob;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    protected Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /** The value as it is stored in the column. */
    protected Object toDatabaseValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Blob) {
            return ((Blob) value).getBlob();
        }
        return value;
    }

    private Operator operator(String operation, T value) {
        return new Operator(getQuery(), operation, Collections.singletonList(toDatabaseValue(value)), false);
    }

    public Operator eq(T value) {
        return operator("=", value);
    }

    public Operator notEq(T value) {
        return operator("!=", value);
    }

    public Operator is(T value) {
        return operator("IS", value);
    }

    public Operator greaterThan(T value) {
        return operator(">", value);
    }

    public Operator greaterThanOrEq(T value) {
        return operator(">=", value);
    }

    public Operator lessThan(T value) {
        return operator("<", value);
    }

    public Operator lessThanOrEq(T value) {
        return operator("<=", value);
    }

    public Operator in(Collection<T> values) {
        List<Object> converted = new ArrayList<>();
        for (T value : values) {
            converted.add(toDatabaseValue(value));
        }
        return new Operator(getQuery(), "IN", converted, true);
    }

    public Operator isNotNull() {
        return new Operator(getQuery(), "IS NOT NULL", null, false);
    }
}
