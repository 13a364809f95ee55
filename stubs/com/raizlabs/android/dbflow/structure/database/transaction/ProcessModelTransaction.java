// Stand-in for DBFlow 4's ProcessModelTransaction (library not served): hands each model of a list
// to the given ProcessModel inside one transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProcessModelTransaction<TModel> implements ITransaction {

    public interface ProcessModel<TModel> {
        void processModel(TModel model, DatabaseWrapper wrapper);
    }

    private final List<TModel> models;
    private final ProcessModel<TModel> processModel;

    private ProcessModelTransaction(Builder<TModel> builder) {
        models = builder.models;
        processModel = builder.processModel;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        // Each model goes to processModel in list order; unlike DBFlow's, this stub has no
        // OnModelProcessListener to report progress after each model.
        for (TModel model : models) {
            processModel.processModel(model, databaseWrapper);
        }
    }

    public static final class Builder<TModel> {
        private final List<TModel> models;
        private final ProcessModel<TModel> processModel;

        public Builder(Collection<TModel> models, ProcessModel<TModel> processModel) {
            this.models = new ArrayList<>(models);
            this.processModel = processModel;
        }

        public ProcessModelTransaction<TModel> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
