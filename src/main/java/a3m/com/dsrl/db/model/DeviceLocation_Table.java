/*
 * Maps DeviceLocation objects to the DeviceLocation table for DBFlow. It declares one typed
 * Property per column for building queries, binds model fields into insert, update and delete
 * statements, and fills models back from cursor rows. The column order id, latitude, longitude,
 * accuracy, timestamp is shared by ALL_COLUMN_PROPERTIES, the SQL strings and each bind method, so
 * adding or reordering a column means changing all of them together. The id column is the primary
 * key, and it drives exists, deletes and the update's WHERE clause.
 */
package a3m.com.dsrl.db.model;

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

public final class DeviceLocation_Table extends ModelAdapter<DeviceLocation> {
  public static final Property<Integer> id = new Property<Integer>(DeviceLocation.class, "id");

  public static final Property<Double> latitude = new Property<Double>(DeviceLocation.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(DeviceLocation.class, "longitude");

  public static final Property<Float> accuracy = new Property<Float>(DeviceLocation.class, "accuracy");

  public static final Property<Long> timestamp = new Property<Long>(DeviceLocation.class, "timestamp");

  /**
   * Keeps the same order as the column lists in the creation and insert SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,latitude,longitude,accuracy,timestamp};

  public DeviceLocation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DeviceLocation> getModelClass() {
    return DeviceLocation.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both latitude and `latitude` match the case
    // labels. Any other name throws IllegalArgumentException.
    String quoteSafeName = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoteSafeName) {
      case "`id`": {
        return id;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`accuracy`": {
        return accuracy;
      }
      case "`timestamp`": {
        return timestamp;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`DeviceLocation`";
  }

  @Override
  public final DeviceLocation newInstance() {
    return new DeviceLocation();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, DeviceLocation model) {
        // The ContentValues keys carry the same backtick quoting as the SQL column names.
        contentValues.put("`id`", model.getId());
        contentValues.put("`latitude`", model.getLatitude());
        contentValues.put("`longitude`", model.getLongitude());
        contentValues.put("`accuracy`", model.getAccuracy());
        contentValues.put("`timestamp`", model.getTimestamp());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceLocation model,
      int start) {
    // Positions are offset by start, so with start 0 the five values fill placeholders 1 to 5 of
    // the insert statement.
    statement.bindLong(start + 1, model.getId());
    statement.bindDouble(start + 2, model.getLatitude());
    statement.bindDouble(start + 3, model.getLongitude());
    // accuracy is a float and is widened to double for binding.
    statement.bindDouble(start + 4, model.getAccuracy());
    statement.bindLong(start + 5, model.getTimestamp());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DeviceLocation model) {
        statement.bindLong(1, model.getId());
        statement.bindDouble(2, model.getLatitude());
        statement.bindDouble(3, model.getLongitude());
        statement.bindDouble(4, model.getAccuracy());
        statement.bindLong(5, model.getTimestamp());
        // The sixth placeholder is the WHERE id. An update therefore rewrites all five columns,
        // the id included, of the row whose id equals the model's id.
        statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DeviceLocation model) {
        // Deletes match on id alone, the single key column.
        statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DeviceLocation model) {
        // The OrDefault getters return 0 or 0.0 when a column is missing or null, so a partial row
        // still loads.
        model.setId(cursor.getIntOrDefault("id"));
        model.setLatitude(cursor.getDoubleOrDefault("latitude"));
        model.setLongitude(cursor.getDoubleOrDefault("longitude"));
        model.setAccuracy(cursor.getFloatOrDefault("accuracy"));
        model.setTimestamp(cursor.getLongOrDefault("timestamp"));
  }

  @Override
  public final boolean exists(DeviceLocation model, DatabaseWrapper wrapper) {
    // Counts rows matching the id clause on the given wrapper and reports whether any exist.
    return SQLite.selectCountOf()
    .from(DeviceLocation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceLocation model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE makes an insert with an existing id overwrite that row instead of
    // failing.
    return "CREATE TABLE IF NOT EXISTS `DeviceLocation`(`id` INTEGER, `latitude` REAL, `longitude` REAL, `accuracy` REAL, `timestamp` INTEGER, PRIMARY KEY(`id`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The five placeholders follow the order used by bindToInsertStatement.
    return "INSERT INTO `DeviceLocation`(`id`,`latitude`,`longitude`,`accuracy`,`timestamp`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeviceLocation` SET `id`=?,`latitude`=?,`longitude`=?,`accuracy`=?,`timestamp`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceLocation` WHERE `id`=?";
  }
}
