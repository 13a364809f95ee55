/*
 * Maps SpeedglassPresetModel objects to rows of a SQLite table through DBFlow's ModelAdapter
 * contract, covering table creation, inserts, updates, deletes, cursor loading and existence
 * checks. Typed Property fields let callers build queries by column. The bind methods copy getters
 * into ContentValues or prepared statements in the exact placeholder order of the SQL strings at
 * the end of the class. The auto-incremented id is left out of plain inserts and written back by
 * updateAutoIncrement. A null presetName is stored and read back as an empty string, and the
 * boolean isActive is stored as 1 or 0 in an INTEGER column.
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

public final class SpeedglassPresetModel_Table extends ModelAdapter<SpeedglassPresetModel> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(SpeedglassPresetModel.class, "id");

  public static final Property<Integer> shadeLevel = new Property<Integer>(SpeedglassPresetModel.class, "shadeLevel");

  public static final Property<Integer> sensitivityLevel = new Property<Integer>(SpeedglassPresetModel.class, "sensitivityLevel");

  public static final Property<Integer> delayValue = new Property<Integer>(SpeedglassPresetModel.class, "delayValue");

  public static final Property<Integer> colorValue = new Property<Integer>(SpeedglassPresetModel.class, "colorValue");

  public static final Property<String> presetName = new Property<String>(SpeedglassPresetModel.class, "presetName");

  public static final Property<Boolean> isActive = new Property<Boolean>(SpeedglassPresetModel.class, "isActive");

  public static final Property<String> deviceId = new Property<String>(SpeedglassPresetModel.class, "deviceId");

  /**
   * Returned by getAllColumnProperties; its order follows the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, shadeLevel, sensitivityLevel, delayValue, colorValue, presetName, isActive, deviceId};

  public SpeedglassPresetModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SpeedglassPresetModel> getModelClass() {
    return SpeedglassPresetModel.class;
  }

  @Override
  public final SpeedglassPresetModel newInstance() {
    return new SpeedglassPresetModel();
  }

  @Override
  public final Number getAutoIncrementingId(SpeedglassPresetModel model) {
    // exists treats an id of 0 or less as a model that has not been stored yet.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Backticks are added when absent, so "presetName" and "`presetName`" reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`shadeLevel`":
        return shadeLevel;
      case "`sensitivityLevel`":
        return sensitivityLevel;
      case "`delayValue`":
        return delayValue;
      case "`colorValue`":
        return colorValue;
      case "`presetName`":
        return presetName;
      case "`isActive`":
        return isActive;
      case "`deviceId`":
        return deviceId;
      default:
        // Any name outside these eight columns throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`SpeedglassPresetModel`";
  }

  @Override
  public final void updateAutoIncrement(SpeedglassPresetModel model, Number id) {
    // The new row id is narrowed with intValue to fit the model's int id field.
    model.setId(id.intValue());
  }

  @Override
  public final ModelSaver<SpeedglassPresetModel> createSingleModelSaver() {
    // With an id of 0, this saver inserts through getInsertStatementQuery and lets SQLite pick the
    // id, then passes that id to updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
                                 SpeedglassPresetModel model) {

    // Id is omitted so SQLite can assign it; the four settings are plain ints.
    contentValues.put("`shadeLevel`", model.getShadeLevel());
    contentValues.put("`sensitivityLevel`", model.getSensitivityLevel());
    contentValues.put("`delayValue`", model.getDelayValue());
    contentValues.put("`colorValue`", model.getColorValue());
    // A null name is stored as an empty string, so this path writes no NULLs to the column;
    // loadFromCursor also maps a NULL back to "".
    contentValues.put("`presetName`", model.getPresetName() != null ? model.getPresetName() : "");
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    contentValues.put("`isActive`", model.isActive() ? 1 : 0);
    // deviceId gets no substitution and may be stored as NULL.
    contentValues.put("`deviceId`", model.getDeviceId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
                                        SpeedglassPresetModel model) {
    contentValues.put("`id`", model.getId());
    // Id goes first, then the shared insert columns, so both ContentValues paths list the same
    // fields.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, SpeedglassPresetModel model,
                                          int start) {
    // Slots are 1-based and offset by start. With start 0, shadeLevel takes slot 1 of the insert
    // query; with start 1, passed by bindToStatement, it takes slot 2 of the compiled query,
    // behind id.
    databaseStatement.bindLong(1 + start, model.getShadeLevel());
    databaseStatement.bindLong(2 + start, model.getSensitivityLevel());
    databaseStatement.bindLong(3 + start, model.getDelayValue());
    databaseStatement.bindLong(4 + start, model.getColorValue());
    // Same null-to-empty rule as bindToInsertValues, so bindString always receives a non-null
    // value.
    if (model.getPresetName() != null) {
      databaseStatement.bindString(5 + start, model.getPresetName());
    } else {
      databaseStatement.bindString(5 + start, "");
    }
    databaseStatement.bindLong(6 + start, model.isActive() ? 1 : 0);
    // Unlike presetName, a null deviceId becomes SQL NULL.
    databaseStatement.bindStringOrNull(7 + start, model.getDeviceId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, SpeedglassPresetModel model) {
    databaseStatement.bindLong(1, model.getId());
    // Slot 1 carries id, so the insert columns shift by one to match getCompiledStatementQuery.
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
                                          SpeedglassPresetModel model) {
    // Slots 1 to 8 follow the SET list of getUpdateStatementQuery, id included.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindLong(2, model.getShadeLevel());
    databaseStatement.bindLong(3, model.getSensitivityLevel());
    databaseStatement.bindLong(4, model.getDelayValue());
    databaseStatement.bindLong(5, model.getColorValue());
    // The empty-string rule applies here too, so an update never writes NULL into presetName.
    if (model.getPresetName() != null) {
      databaseStatement.bindString(6, model.getPresetName());
    } else {
      databaseStatement.bindString(6, "");
    }
    databaseStatement.bindLong(7, model.isActive() ? 1 : 0);
    databaseStatement.bindStringOrNull(8, model.getDeviceId());
    // Slot 9 is the WHERE id; it equals slot 1, so the key is rewritten with its own value.
    databaseStatement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
                                          SpeedglassPresetModel model) {
    // Fills the only placeholder of getDeleteStatementQuery.
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, SpeedglassPresetModel model) {
    // Columns are looked up by name; a missing or NULL numeric column falls back to 0, and a
    // missing deviceId falls back to null.
    model.setId(flowCursor.getIntOrDefault("id"));
    model.setShadeLevel(flowCursor.getIntOrDefault("shadeLevel"));
    model.setSensitivityLevel(flowCursor.getIntOrDefault("sensitivityLevel"));
    model.setDelayValue(flowCursor.getIntOrDefault("delayValue"));
    model.setColorValue(flowCursor.getIntOrDefault("colorValue"));
    // The explicit "" default keeps presetName non-null on read, matching how it is written.
    model.setPresetName(flowCursor.getStringOrDefault("presetName", ""));
    // getColumnIndex returns -1 when the cursor lacks the column, as in a select of only some
    // columns, so the index is checked before reading.
    int columnIndexisActive = flowCursor.getColumnIndex("isActive");
    if(columnIndexisActive != -1 && !flowCursor.isNull(columnIndexisActive)) {
      // The bind methods store 1 or 0, which is read back here as a boolean.
      model.setActive(flowCursor.getBoolean(columnIndexisActive));
    } else {
      // Default for missing/null Boolean column from cursor
      model.setActive(false);
    }
    model.setDeviceId(flowCursor.getStringOrDefault("deviceId"));
  }

  @Override
  public final boolean exists(SpeedglassPresetModel model, DatabaseWrapper wrapper) {
    // Returns false for ids of 0 or less without running a query; otherwise it counts rows that
    // match the primary-key clause.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SpeedglassPresetModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SpeedglassPresetModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Id is the only key column, so the clause is a single equality built from the model's current
    // id.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE lets an insert with an existing id overwrite that row, and AUTOINCREMENT
    // stops SQLite from reusing deleted ids. isActive is declared INTEGER because it holds the 1/0
    // form.
    return "CREATE TABLE IF NOT EXISTS `SpeedglassPresetModel`(`id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `shadeLevel` INTEGER, `sensitivityLevel` INTEGER, `delayValue` INTEGER, `colorValue` INTEGER, `presetName` TEXT, `isActive` INTEGER, `deviceId` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Seven placeholders, in the order bindToInsertStatement fills them with start 0.
    return "INSERT INTO `SpeedglassPresetModel`(`shadeLevel`,`sensitivityLevel`,`delayValue`,`colorValue`,`presetName`,`isActive`,`deviceId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders with id first, filled by bindToStatement.
    return "INSERT INTO `SpeedglassPresetModel`(`id`,`shadeLevel`,`sensitivityLevel`,`delayValue`,`colorValue`,`presetName`,`isActive`,`deviceId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight SET placeholders plus the WHERE id, nine in all, in the order bindToUpdateStatement
    // fills them.
    return "UPDATE `SpeedglassPresetModel` SET `id`=?,`shadeLevel`=?,`sensitivityLevel`=?,`delayValue`=?,`colorValue`=?,`presetName`=?,`isActive`=?,`deviceId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SpeedglassPresetModel` WHERE `id`=?";
  }
}
