/*
 * Opens the DBFlow database through SQLCipher, using the passphrase given at construction as the
 * cipher secret that the open helper asks for.
 */
package com.quaranix.csce.core.architecture.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sqlcipher.SQLCipherOpenHelper;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;

public class SQLCipherHelperImpl extends SQLCipherOpenHelper {
    private String phrase;

    public SQLCipherHelperImpl(DatabaseDefinition databaseDefinition, DatabaseHelperListener helperListener, String dbPassphrase) {
        super(databaseDefinition, helperListener);
        // A null or empty passphrase throws only after the superclass constructor has already run,
        // so no helper object is ever returned without a secret.
        if (dbPassphrase == null || dbPassphrase.length() == 0) {
            throw new RuntimeException("Phrase is required.");
        }
        phrase = dbPassphrase;
    }

    @Override
    protected String getCipherSecret() {
        return phrase;
    }
}
