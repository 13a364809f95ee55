/*
 * Declares the schema version of the DBFlow database and the migration steps that bring an older
 * installed schema up to it. Most steps are AlterTableMigration subclasses that add columns to the
 * Equipment or GuestUser tables. One step rewrites stored equipment type numbers in place without
 * changing the schema. The class suffixes run from 23 to 27, and 27 is also the value of VERSION.
 */
package com.quaranix.csce.core.architecture.db;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Database definition with its version and migrations.
 */
public class CoreDatabase {
    /**
     * The version of the database
     */
    public static final int VERSION = 27;

    /**
     * Adds the userPermission INTEGER column to the Equipment table; rows that already exist hold
     * NULL there until they are saved again.
     */
    public static class Migration27 extends AlterTableMigration<Equipment> {

        /**
         * Creates an instance of {@link AlterTableMigration}
         *
         * @param table The table class to migrate into
         */
        public Migration27(Class<Equipment> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The base setup runs first. addColumn only records each column, and the ALTER TABLE
            // ... ADD COLUMN statements run afterwards, when the migration itself executes.
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, "userPermission");
        }
    }

    /**
     * Renumbers the type column of Equipment rows: each statement finds rows that still hold an
     * old value from 0 to 8 and writes the device type id of the matching EquipmentType. For
     * example, a row holding 2 gets SAFETY_HUB.getDeviceTypeId(). The statements run one after
     * another in the order listed, each over the whole table.
     */
    public static class Migration26 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.DSRL.getDeviceTypeId(), 0));
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.SMARTHOOK.getDeviceTypeId(), 1));
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.SAFETY_HUB.getDeviceTypeId(), 2));
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.PELTOR.getDeviceTypeId(), 3));
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.PELTOR_HELMET.getDeviceTypeId(), 4));
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.UNKNOWN.getDeviceTypeId(), 5));
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.SPEEDGLASS_G5_01_TW.getDeviceTypeId(), 6));
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.SPEEDGLASS_G5_01_VC.getDeviceTypeId(), 7));
            database.execSQL(String.format("UPDATE %s SET type = %d WHERE type = %d", FlowManager.getTableName(Equipment.class), EquipmentType.SPEEDGLASS_G5_02.getDeviceTypeId(), 8));
        }
    }

    /**
     * Adds two INTEGER columns for the hygiene reminder, a start date and an interval, to the
     * Equipment table; both are NULL on existing rows.
     */
    public static class Migration25 extends AlterTableMigration<Equipment> {

        /**
         * Creates an instance of {@link AlterTableMigration}
         *
         * @param table The table class to migrate into
         */
        public Migration25(Class<Equipment> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, "hygieneReminderStartDate");
            addColumn(SQLiteType.INTEGER, "hygieneReminderInterval");
        }
    }

    /**
     * Adds a TEXT region column to the GuestUser table; guests saved before this step hold NULL
     * there.
     */
    public static class Migration24 extends AlterTableMigration<GuestUser> {

        /**
         * Creates an instance of {@link AlterTableMigration}
         *
         * @param table The table class to migrate into
         */
        public Migration24(Class<GuestUser> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "region");
        }
    }

    /**
     * Adds batteryType as TEXT, which is the column form BatteryTypeConverter produces. Rows that
     * predate this step hold NULL, and that converter reads NULL as RECHARGEABLE.
     */
    public static class Migration23 extends AlterTableMigration<Equipment> {

        /**
         * Creates an instance of {@link AlterTableMigration}
         *
         * @param table The table class to migrate into
         */
        public Migration23(Class<Equipment> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, "batteryType");
        }
    }
}
