package com.raizlabs.android.dbflow.config;

/**
 * Holds the definition of CoreDatabase.
 */
public final class CoreGeneratedDatabaseHolder extends DatabaseHolder {
  public CoreGeneratedDatabaseHolder() {
    putDatabase(new CoreDatabaseCoreDatabase_Database(this));
  }
}
