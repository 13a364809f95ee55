// Stand-in for DBFlow 4's BaseMigration (library not served): a migration whose work is in migrate().
package com.raizlabs.android.dbflow.sql.migration;

public abstract class BaseMigration implements Migration {

    @Override
    public void onPreMigrate() {
    }
}
