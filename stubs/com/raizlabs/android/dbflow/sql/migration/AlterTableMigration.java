// Stand-in for DBFlow 4's AlterTableMigration (library not served): adds the columns queued in
// onPreMigrate() to a table, one ALTER TABLE ... ADD COLUMN each.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class AlterTableMigration<TModel> extends BaseMigration {

    private final Class<TModel> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add(QueryBuilder.quoteIfNeeded(columnName) + " " + type.name());
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        // Adds every queued column unchecked, unlike DBFlow, which first reads the table's columns
        // and skips those already present.
        for (String columnDefinition : columnDefinitions) {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnDefinition);
        }
        columnDefinitions.clear();
    }
}
