// Stand-in for DBFlow 4's rx2 RXSQLite (library not served): wraps a query so that it runs when
// the returned Rx source is subscribed.
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

public class RXSQLite {

    public static <TModel> RXModelQueriable<TModel> rx(ModelQueriable<TModel> queriable) {
        return new RXModelQueriable<>(queriable);
    }
}
