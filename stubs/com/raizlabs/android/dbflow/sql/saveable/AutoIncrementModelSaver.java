// Stand-in for DBFlow 4's AutoIncrementModelSaver (library not served): a model without an id (0 or
// null) is inserted without the id column, so SQLite assigns one, and the new id is written back
// into the model; a model that has an id is inserted with it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {

    @Override
    public long insert(TModel model, DatabaseWrapper wrapper) {
        Number id = getModelAdapter().getAutoIncrementingId(model);
        if (id == null || id.longValue() <= 0) {
            return super.insert(model, wrapper);
        }
        DatabaseStatement statement = wrapper.compileStatement(getModelAdapter().getCompiledStatementQuery());
        try {
            getModelAdapter().bindToStatement(statement, model);
            return executeInsert(statement, model);
        } finally {
            statement.close();
        }
    }
}
