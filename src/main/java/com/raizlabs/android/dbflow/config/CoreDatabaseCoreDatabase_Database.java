/*
 * Describes the CoreDatabase schema for DBFlow. The constructor registers a table adapter for each
 * of six model classes and one migration for each version from 23 to 27. The overrides set the
 * schema version to 27 and turn off foreign keys, consistency checks and backups.
 */
package com.raizlabs.android.dbflow.config;

import com.quaranix.csce.core.architecture.db.CoreDatabase;
import com.quaranix.csce.core.architecture.model.DevicesToCompanyModel_Table;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.Equipment_Table;
import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel_Table;
import com.quaranix.csce.core.architecture.model.SyncAnchor_Table;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.architecture.model.login.GuestUser_Table;
import com.quaranix.csce.core.architecture.model.login.LoginResponse_Table;

public final class CoreDatabaseCoreDatabase_Database extends DatabaseDefinition {
  public CoreDatabaseCoreDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new DevicesToCompanyModel_Table(this), holder);
    addModelAdapter(new Equipment_Table(this), holder);
    addModelAdapter(new GuestUser_Table(this), holder);
    addModelAdapter(new IOTHubCredentialsModel_Table(this), holder);
    addModelAdapter(new LoginResponse_Table(this), holder);
    addModelAdapter(new SyncAnchor_Table(this), holder);
    // Migrations are keyed by version number, and the highest key, 27, matches getDatabaseVersion
    // below. Three are bound to Equipment, one to GuestUser and one to no model.
    addMigration(27,new CoreDatabase.Migration27(Equipment.class));
    addMigration(26,new CoreDatabase.Migration26());
    addMigration(25,new CoreDatabase.Migration25(Equipment.class));
    addMigration(24,new CoreDatabase.Migration24(GuestUser.class));
    addMigration(23,new CoreDatabase.Migration23(Equipment.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CoreDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // DBFlow compares this with the version stored on the device to decide whether the registered
    // migrations need to run.
    return 27;
  }
}
