// Stand-in for DBFlow 4's Update (library not served): the start of an UPDATE.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;

public class Update<TModel> {

    private final Class<TModel> table;

    Update(Class<TModel> table) {
        this.table = table;
    }

    /** Each condition, e.g. isSynced.eq(true), becomes one `column`=? of the SET list. */
    public From<TModel> set(SQLOperator... conditions) {
        return new From<>(table, Arrays.asList(conditions));
    }
}
