package com.raizlabs.android.dbflow.config;

/**
 * Holds the definition of AppDatabase.
 */
public final class AppGeneratedDatabaseHolder extends DatabaseHolder {
  public AppGeneratedDatabaseHolder() {
    putDatabase(new AppDatabaseAppDatabase_Database(this));
  }
}
