// Stand-in for DBFlow 4's ModelSaver (library not served): writes one model through its table
// adapter's compiled statements. save() updates a stored row and inserts a new one.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<TModel> {

    private ModelAdapter<TModel> modelAdapter;

    public void setModelAdapter(ModelAdapter<TModel> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    protected ModelAdapter<TModel> getModelAdapter() {
        return modelAdapter;
    }

    public boolean save(TModel model, DatabaseWrapper wrapper) {
        return modelAdapter.exists(model, wrapper) ? update(model, wrapper) : insert(model, wrapper) > -1;
    }

    /** Inserts through getInsertStatementQuery; returns the row id, or -1 when nothing was inserted. */
    public long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            return executeInsert(statement, model);
        } finally {
            statement.close();
        }
    }

    /** Runs a bound INSERT and hands the new row id to the adapter. */
    protected long executeInsert(DatabaseStatement statement, TModel model) {
        long id = statement.executeInsert();
        if (id > -1) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getDeleteStatementQuery());
        try {
            modelAdapter.bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }
}
