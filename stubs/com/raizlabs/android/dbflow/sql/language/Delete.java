// Stand-in for DBFlow 4's Delete (library not served): the start of a DELETE.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(table, "DELETE", false, false);
    }
}
