/*
 * DBFlow ModelAdapter that maps IOTHubCredentialsModel to a SQLite table with three TEXT columns
 * and iotHubKey as the primary key. The insert, update and delete SQL strings decide the bind
 * positions: insert binds three values from realStart + 1, update binds the three SET values and
 * then the key for its WHERE clause, and delete binds only the key. exists and
 * getPrimaryConditionClause also find a row by iotHubKey alone.
 */
package com.quaranix.csce.core.architecture.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class IOTHubCredentialsModel_Table extends ModelAdapter<IOTHubCredentialsModel> {
    /**
     * Typed column references used to build queries against this table, such as iotHubKey.eq(...)
     * in the primary condition.
     */
    public static final Property<String> iotHubUri = new Property<>(IOTHubCredentialsModel.class, "iotHubUri");

    public static final Property<String> iotHubKey = new Property<>(IOTHubCredentialsModel.class, "iotHubKey");

    public static final Property<String> deviceId = new Property<>(IOTHubCredentialsModel.class, "deviceId");

    /**
     * Order matches the column order in the insert and creation SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{iotHubUri,iotHubKey,deviceId};

    public IOTHubCredentialsModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<IOTHubCredentialsModel> getModelClass() {
        return IOTHubCredentialsModel.class;
    }

    @Override
    public final String getTableName() {
        return "`IOTHubCredentialsModel`";
    }

    @Override
    public final IOTHubCredentialsModel newInstance() {
        return new IOTHubCredentialsModel();
    }

    /**
     * quoteIfNeeded adds backticks, so "iotHubKey" and "`iotHubKey`" both resolve. Any other name
     * throws IllegalArgumentException instead of returning null.
     */
    @Override
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`iotHubUri`": {
                return iotHubUri;
            }
            case "`iotHubKey`": {
                return iotHubKey;
            }
            case "`deviceId`": {
                return deviceId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Keys carry backticks to match the quoted column names in the creation SQL.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, IOTHubCredentialsModel model) {
        contentValues.put("`iotHubUri`", model.getIotHubUri());
        contentValues.put("`iotHubKey`", model.getIotHubKey());
        contentValues.put("`deviceId`", model.getDeviceId());
    }

    /**
     * realStart shifts every index, so with realStart 0 the URI, key and device id bind to 1, 2
     * and 3, in the same order as getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, IOTHubCredentialsModel model, int realStart) {
        sqLiteStatement.bindStringOrNull(realStart + 1, model.getIotHubUri());
        sqLiteStatement.bindStringOrNull(realStart + 2, model.getIotHubKey());
        sqLiteStatement.bindStringOrNull(realStart + 3, model.getDeviceId());
    }

    /**
     * Positions 1 to 3 fill SET and position 4 fills WHERE. Both 2 and 4 take the model's current
     * key, so an update cannot move a row to a new key; changing the key in the model targets a
     * different row.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, IOTHubCredentialsModel model) {
        sqLiteStatement.bindStringOrNull(1, model.getIotHubUri());
        sqLiteStatement.bindStringOrNull(2, model.getIotHubKey());
        sqLiteStatement.bindStringOrNull(3, model.getDeviceId());
        sqLiteStatement.bindStringOrNull(4, model.getIotHubKey());
    }

    /**
     * Binds the single placeholder of getDeleteStatementQuery, so a row is deleted by key alone.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, IOTHubCredentialsModel model) {
        sqLiteStatement.bindStringOrNull(1, model.getIotHubKey());
    }

    /**
     * Reads each column by name, so the column order in the cursor does not matter.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, IOTHubCredentialsModel model) {
        model.setIotHubUri(cursor.getStringOrDefault("iotHubUri"));
        model.setIotHubKey(cursor.getStringOrDefault("iotHubKey"));
        model.setDeviceId(cursor.getStringOrDefault("deviceId"));
    }

    /**
     * Counts rows that match the primary-key clause and reports whether any exist.
     */
    @Override
    public final boolean exists(IOTHubCredentialsModel model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(IOTHubCredentialsModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Only iotHubKey identifies a row; the URI and device id play no part in matching.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(IOTHubCredentialsModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(iotHubKey.eq(model.getIotHubKey()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Has no conflict clause, so inserting a second row with an existing key fails the
        // primary-key constraint instead of replacing the row.
        return "INSERT INTO `IOTHubCredentialsModel`(`iotHubUri`,`iotHubKey`,`deviceId`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation harmless, but it leaves an existing table's schema
        // as it is.
        return "CREATE TABLE IF NOT EXISTS `IOTHubCredentialsModel`(`iotHubUri` TEXT, `iotHubKey` TEXT, `deviceId` TEXT, PRIMARY KEY(`iotHubKey`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `IOTHubCredentialsModel` WHERE `iotHubKey`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `IOTHubCredentialsModel` SET `iotHubUri`=?,`iotHubKey`=?,`deviceId`=? WHERE `iotHubKey`=?";
    }
}
