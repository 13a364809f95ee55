/*
 * Holds the schema version and the step-by-step upgrades for the app's DBFlow store. Each nested
 * class is tied by @Migration to one target version. DBFlow runs those above the installed
 * version, up to VERSION, in ascending order. Most steps queue added columns in onPreMigrate
 * through AlterTableMigration. Migration25 rebuilds a table through PrimaryKeyMigration, and
 * Migration28 drops a table and creates it again.
 */
package a3m.com.dsrl.db;

import a3m.com.dsrl.db.model.RadioStationDbData;
import a3m.com.dsrl.db.model.SHEvent;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.db.model.SpeedglasEventModel;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * DbFlow database "AppDatabase" at version {@link #VERSION}.
 */
@Database(name = "AppDatabase", version = AppDatabase.VERSION)
public class AppDatabase {

    public final static int VERSION = 29;


    /**
     * DbFlow migration adding the lastConnectedTimestamp column to {@link Equipment}
     */
    @Migration(version = 9, database = AppDatabase.class)
    public static class Migration9 extends AlterTableMigration<Equipment> {

        /**
         * DBFlow supplies the model class when it builds the migration. The super call points the
         * queued ALTER TABLE statements at that table.
         */
        public Migration9(Class<Equipment> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // SQLite adds the column to existing rows with NULL as the value. The string must
            // equal the column name the Equipment model maps, because exactly this name is
            // created.
            addColumn(SQLiteType.TEXT, "lastConnectedTimestamp");
        }
    }


    /**
     * DbFlow migration adding the eventLogLastDownloadedDate column to {@link Equipment}
     */
    @Migration(version = 10, database = AppDatabase.class)
    public static class Migration10 extends AlterTableMigration<Equipment> {

        public Migration10(Class<Equipment> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            addColumn(SQLiteType.TEXT, "eventLogLastDownloadedDate");
        }
    }

    /**
     * DbFlow migration adding the sendData column to {@link LoginResponse}
     */
    @Migration(version = 11, database = AppDatabase.class)
    public static class Migration11 extends AlterTableMigration<LoginResponse> {

        public Migration11(Class<LoginResponse> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // Rows written before version 11 hold NULL here rather than any value the model would
            // write.
            addColumn(SQLiteType.INTEGER, "sendData");
        }
    }

    /**
     * DbFlow migration adding the payload, isSynced and error code columns to {@link SHStatusEntry}
     */
    @Migration(version = 16, database = AppDatabase.class)
    public static class Migration16 extends AlterTableMigration<SHStatusEntry> {

        public Migration16(Class<SHStatusEntry> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // SQLite adds one column per ALTER TABLE statement, so each of these four calls
            // becomes its own statement in this single step.
            addColumn(SQLiteType.BLOB, "payload");
            addColumn(SQLiteType.INTEGER, "isSynced");
            addColumn(SQLiteType.INTEGER, "errorCode1General");
            addColumn(SQLiteType.INTEGER, "errorCode2General");
        }
    }

    /**
     * DbFlow migration adding several new columns to {@link Equipment}
     */
    @Migration(version = 19, database = AppDatabase.class)
    public static class Migration19 extends AlterTableMigration<Equipment> {

        public Migration19(Class<Equipment> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // All six columns start as NULL in existing Equipment rows. A later step cannot add
            // any of these names again without SQLite rejecting a duplicate column.
            addColumn(SQLiteType.TEXT, "peripheralDeviceId");
            addColumn(SQLiteType.INTEGER, "audibleAlert");
            addColumn(SQLiteType.INTEGER, "lastTimeSync");
            addColumn(SQLiteType.INTEGER, "wifiStatus");
            addColumn(SQLiteType.INTEGER, "type");
            addColumn(SQLiteType.INTEGER, "groupType");
        }
    }

    /**
     * DbFlow migration adding the firstConnectedTimestamp column to {@link Equipment}
     */
    @Migration(version = 20, database = AppDatabase.class)
    public static class Migration20 extends AlterTableMigration<Equipment> {

        public Migration20(Class<Equipment> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // Rows stored before version 20 get NULL here, so they have no first-connected value
            // until the model writes one.
            addColumn(SQLiteType.INTEGER, "firstConnectedTimestamp");
        }
    }

    /**
     * DbFlow migration adding the isSynced column to {@link SHEvent}
     */
    @Migration(version = 21, database = AppDatabase.class)
    public static class Migration21 extends AlterTableMigration<SHEvent> {

        public Migration21(Class<SHEvent> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // SHEvent rows stored before version 21 get NULL here, not 0 or 1.
            addColumn(SQLiteType.INTEGER, "isSynced");
        }
    }

    /**
     * DbFlow migration adding the connectionSessionId column to {@link SHStatusEntry}
     */
    @Migration(version = 22, database = AppDatabase.class)
    public static class Migration22 extends AlterTableMigration<SHStatusEntry> {

        public Migration22(Class<SHStatusEntry> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // Existing status entries keep NULL as their session id.
            addColumn(SQLiteType.TEXT, "connectionSessionId");
        }
    }

    /**
     * DbFlow migration adding the stationIndex column to {@link RadioStationDbData}
     */
    @Migration(version = 23, database = AppDatabase.class)
    public static class Migration23 extends AlterTableMigration<RadioStationDbData> {

        public Migration23(Class<RadioStationDbData> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // This column must exist before Migration25, because that rebuild copies every column
            // the model now maps out of the old table.
            addColumn(SQLiteType.INTEGER, "stationIndex");
        }
    }

    /**
     * DbFlow migration adding the id column to {@link RadioStationDbData}
     */
    @Migration(version = 24, database = AppDatabase.class)
    public static class Migration24 extends AlterTableMigration<RadioStationDbData> {

        public Migration24(Class<RadioStationDbData> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();

            // Like stationIndex, id has to be in the old table before version 25 runs. Otherwise
            // the copy's SELECT names a column that does not exist.
            addColumn(SQLiteType.INTEGER, "id");
        }
    }

    /**
     * DbFlow migration rebuilding the {@link RadioStationDbData} table with its current primary key
     */
    @Migration(version = 25, database = AppDatabase.class)
    public static class Migration25 extends PrimaryKeyMigration<RadioStationDbData> {

        /**
         * Relies on the columns added at versions 23 and 24, which DBFlow runs first because their
         * numbers are lower.
         */
        public Migration25(Class<RadioStationDbData> table) {
            super(table);
        }
    }

    /**
     * Reset the {@link SpeedglasEventModel} table
     */
    @Migration(version = 28, database = AppDatabase.class)
    public static class Migration28 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // IF EXISTS lets this run whether or not the table is present. Every stored
            // SpeedglasEventModel row is discarded.
            database.execSQL(String.format("DROP TABLE IF EXISTS %s", FlowManager.getTableName(SpeedglasEventModel.class)));

            ModelAdapter<SpeedglasEventModel> adapter = FlowManager.getModelAdapter(SpeedglasEventModel.class);

            // The adapter's creation query comes from the current model definition, so the new
            // table matches the model's present columns.
            database.execSQL(adapter.getCreationQuery());
        }
    }

}
