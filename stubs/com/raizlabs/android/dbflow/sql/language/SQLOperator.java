// Stand-in for DBFlow 4's SQLOperator (library not served): a condition of a WHERE or SET clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends the condition with a ? for each value and adds the values, in order, to args. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
