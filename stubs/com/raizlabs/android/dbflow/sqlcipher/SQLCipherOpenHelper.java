// Stand-in for DBFlow 4's SQLCipher open helper (library not served). It opens the database
// through plain Android SQLite, unencrypted: the cipher secret is asked for by subclasses but not
// applied, because SQLCipher's native libraries are not available here.
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

public abstract class SQLCipherOpenHelper extends FlowSQLiteOpenHelper {

    public SQLCipherOpenHelper(DatabaseDefinition definition, DatabaseHelperListener listener) {
        super(definition, listener);
    }

    protected abstract String getCipherSecret();
}
