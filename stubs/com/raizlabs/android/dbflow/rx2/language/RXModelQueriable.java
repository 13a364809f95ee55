// Stand-in for DBFlow 4's rx2 RXModelQueriable (library not served): a query run on subscription.
// querySingle() completes empty when no row matches, since RxJava 2 cannot emit null.
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class RXModelQueriable<TModel> {

    private final ModelQueriable<TModel> queriable;

    RXModelQueriable(ModelQueriable<TModel> queriable) {
        this.queriable = queriable;
    }

    public Maybe<TModel> querySingle() {
        return Maybe.fromCallable(queriable::querySingle);
    }

    public Single<List<TModel>> queryList() {
        return Single.fromCallable(queriable::queryList);
    }
}
