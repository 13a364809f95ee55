/*
 * Maps FirmwareUpdateProcessItem objects to the FirmwareUpdateProcessItem table for DBFlow, with
 * originalDeviceId as the text primary key. Typed Property fields let queries name columns. The
 * bind methods copy model fields into prepared insert, update and delete statements, and
 * loadFromCursor rebuilds a model from a row. The column order originalDeviceId, newDeviceId,
 * state, filePath, packetId is shared by ALL_COLUMN_PROPERTIES, the SQL strings and each bind
 * method, so they must change together. The key column alone identifies a row for exists, update
 * and delete.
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

public final class FirmwareUpdateProcessItem_Table extends ModelAdapter<FirmwareUpdateProcessItem> {
  public static final Property<String> originalDeviceId = new Property<String>(FirmwareUpdateProcessItem.class, "originalDeviceId");

  public static final Property<String> newDeviceId = new Property<String>(FirmwareUpdateProcessItem.class, "newDeviceId");

  public static final Property<Integer> state = new Property<Integer>(FirmwareUpdateProcessItem.class, "state");

  public static final Property<String> filePath = new Property<String>(FirmwareUpdateProcessItem.class, "filePath");

  public static final Property<Integer> packetId = new Property<Integer>(FirmwareUpdateProcessItem.class, "packetId");

  /**
   * Keeps the same order as the column lists in the creation and insert SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{originalDeviceId,newDeviceId,state,filePath,packetId};

  public FirmwareUpdateProcessItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FirmwareUpdateProcessItem> getModelClass() {
    return FirmwareUpdateProcessItem.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks around a bare name, so state and `state` resolve alike. Unknown
    // names throw IllegalArgumentException.
    String quoteSafeName = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoteSafeName) {
      case "`originalDeviceId`": {
        return originalDeviceId;
      }
      case "`newDeviceId`": {
        return newDeviceId;
      }
      case "`state`": {
        return state;
      }
      case "`filePath`": {
        return filePath;
      }
      case "`packetId`": {
        return packetId;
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
    return "`FirmwareUpdateProcessItem`";
  }

  @Override
  public final FirmwareUpdateProcessItem newInstance() {
    return new FirmwareUpdateProcessItem();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      FirmwareUpdateProcessItem model) {
        // The ContentValues keys carry the same backtick quoting as the SQL column names.
        contentValues.put("`originalDeviceId`", model.getOriginalDeviceId());
        contentValues.put("`newDeviceId`", model.getNewDeviceId());
        contentValues.put("`state`", model.getState());
        contentValues.put("`filePath`", model.getFilePath());
        contentValues.put("`packetId`", model.getPacketId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      FirmwareUpdateProcessItem model, int start) {
    // bindStringOrNull binds SQL NULL when a text field is null. With start 0, the fields take
    // placeholders 1 to 5.
    statement.bindStringOrNull(start + 1, model.getOriginalDeviceId());
    statement.bindStringOrNull(start + 2, model.getNewDeviceId());
    // The integer state and packetId are widened to long for bindLong.
    statement.bindLong(start + 3, model.getState());
    statement.bindStringOrNull(start + 4, model.getFilePath());
    statement.bindLong(start + 5, model.getPacketId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      FirmwareUpdateProcessItem model) {
        statement.bindStringOrNull(1, model.getOriginalDeviceId());
        statement.bindStringOrNull(2, model.getNewDeviceId());
        statement.bindLong(3, model.getState());
        statement.bindStringOrNull(4, model.getFilePath());
        statement.bindLong(5, model.getPacketId());
        // Binds the WHERE key, so the update targets the row keyed by the model's current
        // originalDeviceId and writes that same value back into the key column.
        statement.bindStringOrNull(6, model.getOriginalDeviceId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      FirmwareUpdateProcessItem model) {
        // Deletes match on originalDeviceId alone, the only key column.
        statement.bindStringOrNull(1, model.getOriginalDeviceId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FirmwareUpdateProcessItem model) {
        // Missing or null columns load as null for the strings and as 0 for state and packetId.
        model.setOriginalDeviceId(cursor.getStringOrDefault("originalDeviceId"));
        model.setNewDeviceId(cursor.getStringOrDefault("newDeviceId"));
        model.setState(cursor.getIntOrDefault("state"));
        model.setFilePath(cursor.getStringOrDefault("filePath"));
        model.setPacketId(cursor.getIntOrDefault("packetId"));
  }

  @Override
  public final boolean exists(FirmwareUpdateProcessItem model, DatabaseWrapper wrapper) {
    // Returns true when at least one row has this model's originalDeviceId.
    return SQLite.selectCountOf()
    .from(FirmwareUpdateProcessItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FirmwareUpdateProcessItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary clause holds this single key condition, which exists relies on to find the row.
    clause.and(originalDeviceId.eq(model.getOriginalDeviceId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE means inserting an item for an originalDeviceId already stored replaces
    // the earlier row instead of failing.
    return "CREATE TABLE IF NOT EXISTS `FirmwareUpdateProcessItem`(`originalDeviceId` TEXT, `newDeviceId` TEXT, `state` INTEGER, `filePath` TEXT, `packetId` INTEGER, PRIMARY KEY(`originalDeviceId`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The five placeholders follow the order used by bindToInsertStatement.
    return "INSERT INTO `FirmwareUpdateProcessItem`(`originalDeviceId`,`newDeviceId`,`state`,`filePath`,`packetId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list mirrors the insert order, and the trailing placeholder is the key bound sixth
    // in bindToUpdateStatement.
    return "UPDATE `FirmwareUpdateProcessItem` SET `originalDeviceId`=?,`newDeviceId`=?,`state`=?,`filePath`=?,`packetId`=? WHERE `originalDeviceId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FirmwareUpdateProcessItem` WHERE `originalDeviceId`=?";
  }
}
