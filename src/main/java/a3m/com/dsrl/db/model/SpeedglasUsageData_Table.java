/*
 * Maps SpeedglasUsageData objects to and from rows of a SQLite table through DBFlow's ModelAdapter
 * contract, so the library can create the table and insert, update, delete and load rows. Each
 * column has a typed Property for building queries. The bind methods copy model getters into
 * ContentValues or prepared statements, and their placeholder order must match the SQL strings at
 * the end of the class. The id column is auto-incremented: plain inserts leave it out, SQLite
 * assigns it, and updateAutoIncrement copies it back onto the model. Adding a column means
 * changing the properties, getProperty, every bind method, loadFromCursor and all five SQL strings
 * together.
 */
package a3m.com.dsrl.db.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SpeedglasUsageData_Table extends ModelAdapter<SpeedglasUsageData> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(SpeedglasUsageData.class, "id");

  public static final Property<String> equipmentId = new Property<String>(SpeedglasUsageData.class, "equipmentId");

  public static final Property<Long> timestamp = new Property<Long>(SpeedglasUsageData.class, "timestamp");

  public static final Property<Integer> lightToDarkSwitchesCount = new Property<Integer>(SpeedglasUsageData.class, "lightToDarkSwitchesCount");

  public static final Property<Integer> shadeActivationsCount = new Property<Integer>(SpeedglasUsageData.class, "shadeActivationsCount");

  public static final Property<Integer> totalDarkSeconds = new Property<Integer>(SpeedglasUsageData.class, "totalDarkSeconds");

  public static final Property<Integer> totalWorkSeconds = new Property<Integer>(SpeedglasUsageData.class, "totalWorkSeconds");

  public static final Property<Integer> totalBluetoothActiveSeconds = new Property<Integer>(SpeedglasUsageData.class, "totalBluetoothActiveSeconds");

  /**
   * Returned by getAllColumnProperties; its order follows the column order of the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, equipmentId, timestamp, lightToDarkSwitchesCount, shadeActivationsCount, totalDarkSeconds, totalWorkSeconds, totalBluetoothActiveSeconds};

  public SpeedglasUsageData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SpeedglasUsageData> getModelClass() {
    return SpeedglasUsageData.class;
  }

  @Override
  public final SpeedglasUsageData newInstance() {
    return new SpeedglasUsageData();
  }

  @Override
  public final Number getAutoIncrementingId(SpeedglasUsageData model) {
    // exists treats an id of 0 or less as a model that has never been stored.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "timestamp" and "`timestamp`" both reach
    // the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`equipmentId`":
        return equipmentId;
      case "`timestamp`":
        return timestamp;
      case "`lightToDarkSwitchesCount`":
        return lightToDarkSwitchesCount;
      case "`shadeActivationsCount`":
        return shadeActivationsCount;
      case "`totalDarkSeconds`":
        return totalDarkSeconds;
      case "`totalWorkSeconds`":
        return totalWorkSeconds;
      case "`totalBluetoothActiveSeconds`":
        return totalBluetoothActiveSeconds;
      default:
        // Names from another table, or misspelled names, fail here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`SpeedglasUsageData`";
  }

  @Override
  public final void updateAutoIncrement(SpeedglasUsageData model, Number id) {
    // The new row id arrives as a Number and is narrowed with intValue to fit the model's int id
    // field.
    model.setId(id.intValue());
  }

  @Override
  public final ModelSaver<SpeedglasUsageData> createSingleModelSaver() {
    // When the model's id is 0, this saver inserts through getInsertStatementQuery, which has no
    // id column, so SQLite picks the id; it then passes the new id to updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
                                 SpeedglasUsageData model) {

    // Id is left out so SQLite assigns it; equipmentId may be null and is then stored as NULL.
    contentValues.put("`equipmentId`", model.getEquipmentId());
    contentValues.put("`timestamp`", model.getTimestamp());
    contentValues.put("`lightToDarkSwitchesCount`", model.getLightToDarkSwitchesCount());
    contentValues.put("`shadeActivationsCount`", model.getShadeActivationsCount());
    contentValues.put("`totalDarkSeconds`", model.getTotalDarkSeconds());
    contentValues.put("`totalWorkSeconds`", model.getTotalWorkSeconds());
    contentValues.put("`totalBluetoothActiveSeconds`", model.getTotalBluetoothActiveSeconds());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
                                        SpeedglasUsageData model) {
    contentValues.put("`id`", model.getId());
    // Id goes in first, followed by the same seven columns as an insert, so both ContentValues
    // paths stay in step.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, SpeedglasUsageData model,
                                          int start) {
    // Slots are 1-based and shifted by start. With start 0, equipmentId takes slot 1 of the
    // seven-placeholder insert query; with start 1, it takes slot 2 of the eight-placeholder
    // compiled query.
    databaseStatement.bindStringOrNull(1 + start, model.getEquipmentId());
    // bindLong widens the int counters to long, and a SQLite INTEGER column holds them unchanged.
    databaseStatement.bindLong(2 + start, model.getTimestamp());
    databaseStatement.bindLong(3 + start, model.getLightToDarkSwitchesCount());
    databaseStatement.bindLong(4 + start, model.getShadeActivationsCount());
    databaseStatement.bindLong(5 + start, model.getTotalDarkSeconds());
    databaseStatement.bindLong(6 + start, model.getTotalWorkSeconds());
    databaseStatement.bindLong(7 + start, model.getTotalBluetoothActiveSeconds());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, SpeedglasUsageData model) {
    databaseStatement.bindLong(1, model.getId());
    // Slot 1 holds id, so the other columns start at slot 2, matching the column list of
    // getCompiledStatementQuery.
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
                                          SpeedglasUsageData model) {
    // Slots 1 to 8 fill the SET list in query order, id included.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getEquipmentId());
    databaseStatement.bindLong(3, model.getTimestamp());
    databaseStatement.bindLong(4, model.getLightToDarkSwitchesCount());
    databaseStatement.bindLong(5, model.getShadeActivationsCount());
    databaseStatement.bindLong(6, model.getTotalDarkSeconds());
    databaseStatement.bindLong(7, model.getTotalWorkSeconds());
    databaseStatement.bindLong(8, model.getTotalBluetoothActiveSeconds());
    // Slot 9 is the WHERE id; it has the same value as slot 1, so the row keeps its key.
    databaseStatement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
                                          SpeedglasUsageData model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, SpeedglasUsageData model) {
    // Columns are looked up by name, so their order in the result set does not matter. A column
    // that is missing from a partial select, or that holds NULL, yields the default: 0 for the
    // numbers and null for the string.
    model.setId(flowCursor.getIntOrDefault("id"));
    model.setEquipmentId(flowCursor.getStringOrDefault("equipmentId"));
    model.setTimestamp(flowCursor.getLongOrDefault("timestamp"));
    model.setLightToDarkSwitchesCount(flowCursor.getIntOrDefault("lightToDarkSwitchesCount"));
    model.setShadeActivationsCount(flowCursor.getIntOrDefault("shadeActivationsCount"));
    model.setTotalDarkSeconds(flowCursor.getIntOrDefault("totalDarkSeconds"));
    model.setTotalWorkSeconds(flowCursor.getIntOrDefault("totalWorkSeconds"));
    model.setTotalBluetoothActiveSeconds(flowCursor.getIntOrDefault("totalBluetoothActiveSeconds"));
  }

  @Override
  public final boolean exists(SpeedglasUsageData model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without querying, because such a model has no row id yet;
    // otherwise a count on the primary key decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SpeedglasUsageData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SpeedglasUsageData model) {
    // Id is the only key column, so the clause is a single equality built from the model's current
    // id.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE makes an insert with an id that already exists overwrite that row
    // instead of failing. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `SpeedglasUsageData`(`id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `equipmentId` TEXT, `timestamp` INTEGER, `lightToDarkSwitchesCount` INTEGER, `shadeActivationsCount` INTEGER, `totalDarkSeconds` INTEGER, `totalWorkSeconds` INTEGER, `totalBluetoothActiveSeconds` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Seven placeholders, in the order bindToInsertStatement fills them with start 0.
    return "INSERT INTO `SpeedglasUsageData`(`equipmentId`,`timestamp`,`lightToDarkSwitchesCount`,`shadeActivationsCount`,`totalDarkSeconds`,`totalWorkSeconds`,`totalBluetoothActiveSeconds`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders with id first, filled by bindToStatement.
    return "INSERT INTO `SpeedglasUsageData`(`id`,`equipmentId`,`timestamp`,`lightToDarkSwitchesCount`,`shadeActivationsCount`,`totalDarkSeconds`,`totalWorkSeconds`,`totalBluetoothActiveSeconds`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders in all: eight in the SET list and one in WHERE, filled by
    // bindToUpdateStatement.
    return "UPDATE `SpeedglasUsageData` SET `id`=?,`equipmentId`=?,`timestamp`=?,`lightToDarkSwitchesCount`=?,`shadeActivationsCount`=?,`totalDarkSeconds`=?,`totalWorkSeconds`=?,`totalBluetoothActiveSeconds`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SpeedglasUsageData` WHERE `id`=?";
  }
}
