/*
 * DBFlow model adapter that maps DevicesToCompanyModel onto a two-column table keyed by companyId.
 * The Property fields name the columns for query building. The bind methods copy the model's
 * getters into ContentValues or into positional statement parameters, and loadFromCursor copies
 * columns back through the setters. The ? placeholders in each query string must follow the same
 * order as the bindings in the matching bind method, so adding or moving a column means changing
 * both sides together.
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

/**
 * This class represents the {@link ModelAdapter} for the class {@link DevicesToCompanyModel}.
 */
public final class DevicesToCompanyModel_Table extends ModelAdapter<DevicesToCompanyModel> {
    /**
     * Primary Key
     */
    public static final Property<String> companyId = new Property<String>(DevicesToCompanyModel.class, "companyId");

    public static final Property<String> devicesIds = new Property<String>(DevicesToCompanyModel.class, "devicesIds");

    /**
     * The order here, companyId then devicesIds, matches the column order of the insert query and
     * of bindToInsertStatement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {companyId, devicesIds};

    public DevicesToCompanyModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DevicesToCompanyModel> getModelClass() {
        return DevicesToCompanyModel.class;
    }

    @Override
    public final DevicesToCompanyModel newInstance() {
        return new DevicesToCompanyModel();
    }

    @Override
    public final Property getProperty(String $name) {
        // quoteIfNeeded wraps a bare name in backticks, so "companyId" and "`companyId`" reach the
        // same case. Any other name throws.
        switch(QueryBuilder.quoteIfNeeded($name)) {
            case "`companyId`": {
                return companyId;
            }
            case "`devicesIds`": {
                return devicesIds;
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

    @Override
    public final void bindToInsertValues(ContentValues values, DevicesToCompanyModel model) {
        values.put("`companyId`", model.getCompanyId());
        values.put("`devicesIds`", model.getDevicesIds());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DevicesToCompanyModel model, int start) {
        // start shifts every index so these two values can follow parameters bound earlier. With
        // start 0, companyId goes to slot 1 and devicesIds to slot 2.
        statement.bindStringOrNull(1 + start, model.getCompanyId());
        statement.bindStringOrNull(2 + start, model.getDevicesIds());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DevicesToCompanyModel model) {
        statement.bindStringOrNull(1, model.getCompanyId());
        statement.bindStringOrNull(2, model.getDevicesIds());
        // Slot 3 fills the WHERE clause, so the row updated is the one whose key equals the
        // model's current companyId, and SET writes that same key back.
        statement.bindStringOrNull(3, model.getCompanyId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DevicesToCompanyModel model) {
        statement.bindStringOrNull(1, model.getCompanyId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DevicesToCompanyModel model) {
        // Both values come back as null when the cursor column is missing or holds NULL.
        model.setCompanyId(cursor.getStringOrDefault("companyId"));
        model.setDevicesIds(cursor.getStringOrDefault("devicesIds"));
    }

    @Override
    public final boolean exists(DevicesToCompanyModel model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary key clause and reports whether that count shows
        // any data.
        return SQLite.selectCountOf()
        .from(DevicesToCompanyModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DevicesToCompanyModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(companyId.eq(model.getCompanyId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // devicesIds is NOT NULL ON CONFLICT FAIL, so saving a model after setDevicesIds(null)
        // fails. A freshly built model starts with "" and passes.
        return "CREATE TABLE IF NOT EXISTS `DevicesToCompanyModel`(`companyId` TEXT, `devicesIds` TEXT NOT NULL ON CONFLICT FAIL, PRIMARY KEY(`companyId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DevicesToCompanyModel`(`companyId`,`devicesIds`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DevicesToCompanyModel` WHERE `companyId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DevicesToCompanyModel` SET `companyId`=?,`devicesIds`=? WHERE `companyId`=?";
    }

    @Override
    public final String getTableName() {
        return "`DevicesToCompanyModel`";
    }
}
