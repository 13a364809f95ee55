// Stand-in for DBFlow 4's OperatorGroup (library not served): conditions joined with AND, in
// parentheses when made by clause().
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();
    private final boolean grouped;

    private OperatorGroup(boolean grouped) {
        this.grouped = grouped;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (grouped) {
            query.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (grouped) {
            query.append(')');
        }
    }
}
