// Stand-in for DBFlow 4's Transaction (library not served): execute() runs the work in one database
// transaction on a background thread; a failure rolls it back and is logged.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowLog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Transaction {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow transactions");
        thread.setDaemon(true);
        return thread;
    });

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;

    private Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
    }

    public void execute() {
        EXECUTOR.execute(() -> {
            try {
                databaseDefinition.executeTransaction(transaction);
            } catch (RuntimeException e) {
                // The failure is only logged; DBFlow's Transaction has success and error
                // callbacks, and with no error callback it rethrows the failure wrapped in a
                // RuntimeException.
                FlowLog.log(FlowLog.Level.E, "Transaction failed", e);
            }
        });
    }

    public static final class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
