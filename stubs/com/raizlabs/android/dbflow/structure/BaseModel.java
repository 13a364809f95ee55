// Stand-in for DBFlow 4's BaseModel (library not served): a model that saves itself through its
// registered table adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /** Updates the stored row, or inserts one when there is none. */
    @SuppressWarnings("unchecked")
    public boolean save() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        return adapter.save(this);
    }
}
