/*
 * Declares the AppDatabase schema to DBFlow. The constructor registers, with the DatabaseHolder it
 * is given, one model adapter per table and one migration object per schema version. The overrides
 * fix the database version and turn off foreign keys, consistency checks and backup.
 * AppGeneratedDatabaseHolder creates it and puts it into that holder, so every registration
 * happens during construction.
 */
package com.raizlabs.android.dbflow.config;

import a3m.com.dsrl.db.AppDatabase;
import a3m.com.dsrl.db.model.DeviceLocation_Table;
import a3m.com.dsrl.db.model.FirmwareUpdateProcessItem_Table;
import a3m.com.dsrl.db.model.LogEntry_Table;
import a3m.com.dsrl.db.model.RadioStationDbData;
import a3m.com.dsrl.db.model.RadioStationDbData_Table;
import a3m.com.dsrl.db.model.SHEvent;
import a3m.com.dsrl.db.model.SHEvent_Table;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.db.model.SHStatusEntry_Table;
import a3m.com.dsrl.db.model.SpeedglasEventModel_Table;
import a3m.com.dsrl.db.model.SpeedglasUsageData_Table;
import a3m.com.dsrl.db.model.SpeedglassPresetModel_Table;
import a3m.com.dsrl.db.model.WorkerIds_Table;
import a3m.com.dsrl.db.model.speedglas.ProjectSession_Table;
import a3m.com.dsrl.db.model.speedglas.Project_Table;
import a3m.com.dsrl.dfu.model.UpdatePackageItem_Table;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;

/**
 * Registers the tables and schema migrations of AppDatabase.
 */
public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {
  public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
    // Equipment and LoginResponse get no adapter in this list, yet migrations below take their
    // classes, so those tables are not registered by this definition.
    addModelAdapter(new DeviceLocation_Table(this), holder);
    addModelAdapter(new FirmwareUpdateProcessItem_Table(this), holder);
    addModelAdapter(new LogEntry_Table(this), holder);
    addModelAdapter(new Project_Table(this), holder);
    addModelAdapter(new ProjectSession_Table(this), holder);
    addModelAdapter(new RadioStationDbData_Table(this), holder);
    addModelAdapter(new SHEvent_Table(this), holder);
    addModelAdapter(new SHStatusEntry_Table(this), holder);
    addModelAdapter(new SpeedglasEventModel_Table(this), holder);
    addModelAdapter(new SpeedglasUsageData_Table(this), holder);
    addModelAdapter(new SpeedglassPresetModel_Table(this), holder);
    addModelAdapter(new UpdatePackageItem_Table(this), holder);
    addModelAdapter(new WorkerIds_Table(this), holder);
    // Each migration is keyed by its schema version (the @Migration versions in AppDatabase).
    addMigration(28,new AppDatabase.Migration28());
    // Several versions hand the same class to their migrations: 23 to 25 all take
    // RadioStationDbData, and 9, 10, 19 and 20 all take Equipment. Versions 12 to 15, 17, 18, 26
    // and 27 have no migration object registered.
    addMigration(25,new AppDatabase.Migration25(RadioStationDbData.class));
    addMigration(24,new AppDatabase.Migration24(RadioStationDbData.class));
    addMigration(23,new AppDatabase.Migration23(RadioStationDbData.class));
    addMigration(22,new AppDatabase.Migration22(SHStatusEntry.class));
    addMigration(21,new AppDatabase.Migration21(SHEvent.class));
    addMigration(20,new AppDatabase.Migration20(Equipment.class));
    addMigration(19,new AppDatabase.Migration19(Equipment.class));
    addMigration(16,new AppDatabase.Migration16(SHStatusEntry.class));
    addMigration(11,new AppDatabase.Migration11(LoginResponse.class));
    addMigration(10,new AppDatabase.Migration10(Equipment.class));
    addMigration(9,new AppDatabase.Migration9(Equipment.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDatabase.class;
  }

  /**
   * With false, DBFlow does not turn on SQLite foreign-key enforcement for this database, so
   * relations between these tables are not checked on write.
   */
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
    // No backup copy of the database file is kept by DBFlow for restoring after corruption.
    return false;
  }

  /**
   * Equals AppDatabase.VERSION; may be above the highest registered migration version (28).
   */
  @Override
  public final int getDatabaseVersion() {
    // Changing this number is what makes DBFlow treat an existing database file as older or newer;
    // a migration at a new version is registered only by adding it to the constructor above.
    return 29;
  }
}
