// Stand-in for DBFlow 4's Migration (library not served): a schema change run when a database is
// upgraded past the version it is registered for.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);
}
