/*
 * Subclasses only supply the model class. migrate sets tableName and tempTableName, and the two
 * query helpers read those fields, so the helpers work only after migrate has assigned them. The
 * four statements must run in order: the copy needs both tables, and the rename needs the old name
 * freed.
 */
package a3m.com.dsrl.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Rebuilds a table from its current model definition: creates a temporary table,
 * copies all rows, drops the old table and renames the temporary one.
 */
public abstract class PrimaryKeyMigration<TModel> extends BaseMigration {
    private final Class<TModel> tableClass;
    private String tableName;
    private String tempTableName;

    public PrimaryKeyMigration(Class<TModel> table) {
        this.tableClass = table;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        // The quotes are stripped so the suffix lands inside the name. A table Foo gets a temp
        // table Foo_temp.
        tableName = QueryBuilder.stripQuotes(FlowManager.getTableName(tableClass));
        tempTableName = tableName + "_temp";

        database.execSQL(tempCreationQuery());
        database.execSQL(insertTransferQuery());
        database.execSQL(String.format("DROP TABLE %s", FlowManager.getTableName(tableClass)));
        database.execSQL(String.format("ALTER TABLE %s RENAME to %s",
                QueryBuilder.quote(tempTableName),
                FlowManager.getTableName(tableClass)));
    }

    private String tempCreationQuery() {
        ModelAdapter<TModel> modelAdapter = FlowManager.getModelAdapter(tableClass);

        // replace swaps every occurrence of the table name in the CREATE statement, including any
        // column name that contains it.
        return modelAdapter.getCreationQuery().replace(tableName, tempTableName);
    }

    private String insertTransferQuery() {
        ModelAdapter<TModel> modelAdapter = FlowManager.getModelAdapter(tableClass);

        return SQLite.insert(tableClass)
                .asColumns()
                .select(SQLite.select(modelAdapter.getAllColumnProperties()).from(tableClass))
                .getQuery()
                .replaceFirst(tableName, tempTableName);
    }
}
