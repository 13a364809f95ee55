// Stand-in for DBFlow 4's Operator (library not served): one column condition such as `a`=?, built
// by a Property. Its values are bound as parameters, never written into the SQL.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collections;
import java.util.List;

public class Operator implements SQLOperator {

    private final String column;
    private final String operation;
    private final List<Object> values;
    private final boolean list;

    /** values is empty for IS NOT NULL, one value for a comparison, and the set for IN. */
    public Operator(String column, String operation, List<Object> values, boolean list) {
        this.column = column;
        this.operation = operation;
        this.values = values != null ? values : Collections.emptyList();
        this.list = list;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column).append(' ').append(operation);
        if (list) {
            query.append(" (");
            for (int i = 0; i < values.size(); i++) {
                query.append(i == 0 ? "?" : ",?");
            }
            query.append(')');
        } else if (!values.isEmpty()) {
            query.append(" ?");
        }
        args.addAll(values);
    }
}
