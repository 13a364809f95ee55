// Stand-in for DBFlow 4's ModelQueriable (library not served): a query that loads models.
package com.raizlabs.android.dbflow.sql.queriable;

import java.util.List;

public interface ModelQueriable<TModel> {

    List<TModel> queryList();

    /** The first row, or null when there is none. */
    TModel querySingle();
}
