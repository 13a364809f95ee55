// Stand-in for DBFlow 4's rx2 BaseRXModel (library not served): a model that saves itself through
// its registered table adapter when the returned Single is subscribed.
package com.raizlabs.android.dbflow.rx2.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import io.reactivex.Single;

public class BaseRXModel {

    /** Updates the stored row, or inserts one when there is none. */
    @SuppressWarnings("unchecked")
    public Single<Boolean> save() {
        return Single.fromCallable(() -> {
            ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
            return adapter.save(this);
        });
    }
}
