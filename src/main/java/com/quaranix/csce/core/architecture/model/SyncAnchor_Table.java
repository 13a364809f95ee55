/*
 * Maps SyncAnchor objects to the SyncAnchor SQLite table through DBFlow's ModelAdapter. The
 * Property constants name each column for typed queries. The bind methods copy getter values into
 * ContentValues or statement parameters in the column order of the SQL strings, and loadFromCursor
 * copies a result row back through setters. equipmentId is the primary key and the only column
 * that getPrimaryConditionClause, exists, update and delete match on. The SQL strings and the
 * parameter positions in the bind methods must stay in step, so adding a column means changing
 * both.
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

public final class SyncAnchor_Table extends ModelAdapter<SyncAnchor> {
  public static final Property<String> equipmentId = new Property<String>(SyncAnchor.class, "equipmentId");

  public static final Property<Long> lastUploadedLogEntryTimestampSec = new Property<Long>(SyncAnchor.class, "lastUploadedLogEntryTimestampSec");

  public static final Property<Long> lastSyncTimeStamp = new Property<Long>(SyncAnchor.class, "lastSyncTimeStamp");

  public static final Property<Integer> syncCount = new Property<Integer>(SyncAnchor.class, "syncCount");

  public static final Property<Boolean> lastSyncSuccessful = new Property<Boolean>(SyncAnchor.class, "lastSyncSuccessful");

  public static final Property<String> errorMsg = new Property<String>(SyncAnchor.class, "errorMsg");

  /**
   * Same order as the columns in the insert and update strings. getAllColumnProperties returns
   * this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{equipmentId,lastUploadedLogEntryTimestampSec,lastSyncTimeStamp,syncCount,lastSyncSuccessful,errorMsg};

  public SyncAnchor_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SyncAnchor> getModelClass() {
    return SyncAnchor.class;
  }

  @Override
  public final SyncAnchor newInstance() {
    return new SyncAnchor();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both equipmentId and `equipmentId` reach the
    // first case. Any other name throws instead of returning null.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`equipmentId`": {
        return equipmentId;
      }
      case "`lastUploadedLogEntryTimestampSec`": {
        return lastUploadedLogEntryTimestampSec;
      }
      case "`lastSyncTimeStamp`": {
        return lastSyncTimeStamp;
      }
      case "`syncCount`": {
        return syncCount;
      }
      case "`lastSyncSuccessful`": {
        return lastSyncSuccessful;
      }
      case "`errorMsg`": {
        return errorMsg;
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
  public final void bindToInsertValues(ContentValues values, SyncAnchor model) {
    values.put("`equipmentId`", model.getEquipmentId());
    values.put("`lastUploadedLogEntryTimestampSec`", model.getLastUploadedLogEntryTimestampSec());
    values.put("`lastSyncTimeStamp`", model.getLastSyncTimeStamp());
    values.put("`syncCount`", model.getSyncCount());
    // SQLite has no boolean type, so the flag is stored as 1 or 0.
    values.put("`lastSyncSuccessful`", model.isLastSyncSuccessful() ? 1 : 0);
    values.put("`errorMsg`", model.getErrorMsg());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SyncAnchor model, int start) {
    // start shifts every position. With start 0, equipmentId binds to the first ? and errorMsg to
    // the sixth, matching getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getEquipmentId());
    statement.bindLong(2 + start, model.getLastUploadedLogEntryTimestampSec());
    statement.bindLong(3 + start, model.getLastSyncTimeStamp());
    statement.bindLong(4 + start, model.getSyncCount());
    statement.bindLong(5 + start, model.isLastSyncSuccessful() ? 1L : 0L);
    statement.bindStringOrNull(6 + start, model.getErrorMsg());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SyncAnchor model) {
    // Positions 1 to 6 fill the SET list and position 7 fills the WHERE clause. The row is
    // therefore found by the model's current equipmentId, and the key column is rewritten with
    // that same value.
    statement.bindStringOrNull(1, model.getEquipmentId());
    statement.bindLong(2, model.getLastUploadedLogEntryTimestampSec());
    statement.bindLong(3, model.getLastSyncTimeStamp());
    statement.bindLong(4, model.getSyncCount());
    statement.bindLong(5, model.isLastSyncSuccessful() ? 1L : 0L);
    statement.bindStringOrNull(6, model.getErrorMsg());
    statement.bindStringOrNull(7, model.getEquipmentId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SyncAnchor model) {
    // Fills the single ? of getDeleteStatementQuery, so at most one row with this key is removed.
    statement.bindStringOrNull(1, model.getEquipmentId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SyncAnchor model) {
    // The OrDefault readers fall back to null for strings and 0 for numbers when a column is
    // absent or NULL, so a partial projection still loads.
    model.setEquipmentId(cursor.getStringOrDefault("equipmentId"));
    model.setLastUploadedLogEntryTimestampSec(cursor.getLongOrDefault("lastUploadedLogEntryTimestampSec"));
    model.setLastSyncTimeStamp(cursor.getLongOrDefault("lastSyncTimeStamp"));
    model.setSyncCount(cursor.getIntOrDefault("syncCount"));
    // An index of -1 means the cursor has no such column. Both that case and a NULL value load as
    // false instead of failing.
    int index_lastSyncSuccessful = cursor.getColumnIndex("lastSyncSuccessful");
    if(index_lastSyncSuccessful != -1 && !cursor.isNull(index_lastSyncSuccessful)) {
      model.setLastSyncSuccessful(cursor.getBoolean(index_lastSyncSuccessful));
    } else {
      model.setLastSyncSuccessful(false);
    }
    model.setErrorMsg(cursor.getStringOrDefault("errorMsg"));
  }

  @Override
  public final boolean exists(SyncAnchor model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered on equipmentId and reports whether it found a matching row.
    return SQLite.selectCountOf()
    .from(SyncAnchor.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SyncAnchor model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(equipmentId.eq(model.getEquipmentId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // equipmentId is one of the bound values rather than generated, so the stored key is whatever
    // the model holds at save time.
    return "INSERT INTO `SyncAnchor`(`equipmentId`,`lastUploadedLogEntryTimestampSec`,`lastSyncTimeStamp`,`syncCount`,`lastSyncSuccessful`,`errorMsg`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there, even if its columns
    // differ. The PRIMARY KEY on equipmentId declares no ON CONFLICT rule.
    return "CREATE TABLE IF NOT EXISTS `SyncAnchor`(`equipmentId` TEXT, `lastUploadedLogEntryTimestampSec` INTEGER, `lastSyncTimeStamp` INTEGER, `syncCount` INTEGER, `lastSyncSuccessful` INTEGER, `errorMsg` TEXT, PRIMARY KEY(`equipmentId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SyncAnchor` WHERE `equipmentId`=?";
  }

  @Override
  public final String getTableName() {
    return "`SyncAnchor`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders: six for SET and one for the WHERE key, bound by bindToUpdateStatement.
    return "UPDATE `SyncAnchor` SET `equipmentId`=?,`lastUploadedLogEntryTimestampSec`=?,`lastSyncTimeStamp`=?,`syncCount`=?,`lastSyncSuccessful`=?,`errorMsg`=? WHERE `equipmentId`=?";
  }
}
