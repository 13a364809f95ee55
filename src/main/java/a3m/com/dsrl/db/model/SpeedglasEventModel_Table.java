/*
 * Maps SpeedglasEventModel objects to the `SpeedglasEventModel` table for DBFlow. It uses four
 * static Properties and bind methods that fill placeholders in column order, and loadFromCursor
 * copies result rows back into models. A row is identified by equipmentId plus cellNumber rather
 * than eventId. Because of ON CONFLICT REPLACE, each (equipmentId, cellNumber) pair keeps at most
 * one row, and a later insert for the same pair overwrites the earlier event.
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

public final class SpeedglasEventModel_Table extends ModelAdapter<SpeedglasEventModel> {

  public static final Property<String> equipmentId = new Property<String>(SpeedglasEventModel.class, "equipmentId");

  public static final Property<Integer> eventId = new Property<Integer>(SpeedglasEventModel.class, "eventId");

  /**
   * This timestamp is an Integer column, read with getIntOrDefault and bound with bindLong.
   */
  public static final Property<Integer> timestamp = new Property<Integer>(SpeedglasEventModel.class, "timestamp");

  public static final Property<Integer> cellNumber = new Property<Integer>(SpeedglasEventModel.class, "cellNumber");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{equipmentId, eventId, timestamp, cellNumber};

  public SpeedglasEventModel_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<SpeedglasEventModel> getModelClass() {
    return SpeedglasEventModel.class;
  }

  @Override
  public final SpeedglasEventModel newInstance() {
    return new SpeedglasEventModel();
  }

  @Override
  public final Property getProperty(String name) {
    String columnName = QueryBuilder.quoteIfNeeded(name);
    // For example, "cellNumber" is quoted to "`cellNumber`" before matching, so callers may pass
    // either form.
    switch (columnName) {
      case "`equipmentId`":
        return equipmentId;
      case "`eventId`":
        return eventId;
      case "`timestamp`":
        return timestamp;
      case "`cellNumber`":
        return cellNumber;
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
    return "`SpeedglasEventModel`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SpeedglasEventModel model) {
    values.put("`equipmentId`", model.getEquipmentId());
    values.put("`eventId`", model.getEventId());
    values.put("`timestamp`", model.getTimestamp());
    values.put("`cellNumber`", model.getCellNumber());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SpeedglasEventModel model, int start) {
    // With start 0 the placeholders run 1 to 4 in the order of getCompiledStatementQuery:
    // equipmentId, eventId, timestamp, cellNumber.
    statement.bindStringOrNull(1 + start, model.getEquipmentId());
    statement.bindLong(2 + start, model.getEventId());
    statement.bindLong(3 + start, model.getTimestamp());
    statement.bindLong(4 + start, model.getCellNumber());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SpeedglasEventModel model) {
    statement.bindStringOrNull(1, model.getEquipmentId());
    statement.bindLong(2, model.getEventId());
    statement.bindLong(3, model.getTimestamp());
    statement.bindLong(4, model.getCellNumber());
    // The last two positions fill the WHERE clause from the model's current key. Changing
    // equipmentId or cellNumber on a loaded model therefore makes the update look for the new
    // pair, not the original row.
    statement.bindStringOrNull(5, model.getEquipmentId());
    statement.bindLong(6, model.getCellNumber());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SpeedglasEventModel model) {
    // equipmentId then cellNumber, in the order of the placeholders in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getEquipmentId());
    statement.bindLong(2, model.getCellNumber());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SpeedglasEventModel model) {
    // Absent or NULL columns fall back to null for equipmentId and 0 for the integer fields.
    model.setEquipmentId(cursor.getStringOrDefault("equipmentId"));
    model.setEventId(cursor.getIntOrDefault("eventId"));
    model.setTimestamp(cursor.getIntOrDefault("timestamp"));
    model.setCellNumber(cursor.getIntOrDefault("cellNumber"));
  }

  @Override
  public final boolean exists(SpeedglasEventModel model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(SpeedglasEventModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SpeedglasEventModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key pair here matches the PRIMARY KEY in getCreationQuery and the WHERE clauses of the
    // update and delete statements. All four must change together.
    clause.and(equipmentId.eq(model.getEquipmentId()));
    clause.and(cellNumber.eq(model.getCellNumber()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Inserting a row whose (equipmentId, cellNumber) already exists replaces that row. Rows with
    // a NULL equipmentId never conflict, since SQLite treats NULL key values as distinct.
    return "CREATE TABLE IF NOT EXISTS `SpeedglasEventModel`(`equipmentId` TEXT, `eventId` INTEGER, `timestamp` INTEGER, `cellNumber` INTEGER, PRIMARY KEY(`equipmentId`, `cellNumber`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SpeedglasEventModel`(`equipmentId`,`eventId`,`timestamp`,`cellNumber`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SpeedglasEventModel` SET `equipmentId`=?,`eventId`=?,`timestamp`=?,`cellNumber`=? WHERE `equipmentId`=? AND `cellNumber`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SpeedglasEventModel` WHERE `equipmentId`=? AND `cellNumber`=?";
  }
}
