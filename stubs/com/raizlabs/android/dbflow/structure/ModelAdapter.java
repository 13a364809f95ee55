// Stand-in for DBFlow 4's ModelAdapter (library not served): the base of the checked-in *_Table
// classes. Subclasses give the table's SQL and column bindings; this class runs them on the
// table's database (insert, update, delete, save, and their batch forms in one transaction).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<TModel> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /** The quoted table name, e.g. `Equipment`. */
    public abstract String getTableName();

    /** A new empty model; the model class needs a no-argument constructor. */
    public TModel newInstance() {
        try {
            return getModelClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + getModelClass().getName(), e);
        }
    }

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    /** Binds the statement of getCompiledStatementQuery. */
    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract String getCreationQuery();

    /** INSERT with every column. */
    public abstract String getCompiledStatementQuery();

    /** INSERT used for new rows; the same as getCompiledStatementQuery unless the key is generated. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrementing key");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrementing key");
    }

    public ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    private synchronized ModelSaver<TModel> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper getDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    /** Updates the stored row of the model, or inserts it when there is none. */
    public boolean save(TModel model) {
        return getModelSaver().save(model, getDatabase());
    }

    /** Returns the new row id, or -1 when nothing was inserted. */
    public long insert(TModel model) {
        return getModelSaver().insert(model, getDatabase());
    }

    /** True when a row was changed. */
    public boolean update(TModel model) {
        return getModelSaver().update(model, getDatabase());
    }

    /** True when a row was deleted. */
    public boolean delete(TModel model) {
        return getModelSaver().delete(model, getDatabase());
    }

    public void insertAll(Collection<TModel> models) {
        databaseDefinition.executeTransaction(database -> {
            for (TModel model : models) {
                getModelSaver().insert(model, database);
            }
        });
    }

    public void updateAll(Collection<TModel> models) {
        databaseDefinition.executeTransaction(database -> {
            for (TModel model : models) {
                getModelSaver().update(model, database);
            }
        });
    }

    public void deleteAll(Collection<TModel> models) {
        databaseDefinition.executeTransaction(database -> {
            for (TModel model : models) {
                getModelSaver().delete(model, database);
            }
        });
    }
}
