// Stand-in for DBFlow 4's Method (library not served): the * column and the aggregate functions
// used in select lists.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    public static final Method ALL_PROPERTY = new Method("*");

    private final String query;

    private Method(String query) {
        this.query = query;
    }

    private static Method function(String name, IProperty property) {
        return new Method(name + "(" + property.getQuery() + ")");
    }

    public static Method count() {
        return new Method("COUNT(*)");
    }

    public static Method max(IProperty property) {
        return function("MAX", property);
    }

    public static Method min(IProperty property) {
        return function("MIN", property);
    }

    public static Method sum(IProperty property) {
        return function("SUM", property);
    }

    public static Method avg(IProperty property) {
        return function("AVG", property);
    }

    @Override
    public String getQuery() {
        return query;
    }
}
