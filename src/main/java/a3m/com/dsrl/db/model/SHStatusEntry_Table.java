/*
 * Maps SHStatusEntry objects to rows of the `SHStatusEntry` SQLite table for DBFlow, which calls
 * this adapter instead of touching the model directly. Each of the 22 columns has a static
 * Property for building typed queries. ALL_COLUMN_PROPERTIES, the bind methods and the SQL strings
 * all list the columns in the same order, so placeholder n in each statement receives the nth
 * column. A row is identified by the timestamp plus deviceId pair, which insert, update, delete
 * and exists all use to locate it, while loadFromCursor copies a result row back into a model made
 * by newInstance.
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

public final class SHStatusEntry_Table extends ModelAdapter<SHStatusEntry> {

  /**
   * Primary Key
   */
  public static final Property<Long> timestamp = new Property<Long>(SHStatusEntry.class, "timestamp");

  /**
   * Primary Key
   */
  public static final Property<String> deviceId = new Property<String>(SHStatusEntry.class, "deviceId");

  /**
   * From here through bleConnectedSh2 the columns come as two parallel sets suffixed 1 and 2. Each
   * is an INTEGER column read with getIntOrDefault and bound with bindLong.
   */
  public static final Property<Integer> fallDetectedSh1 = new Property<Integer>(SHStatusEntry.class, "fallDetectedSh1");

  public static final Property<Integer> gateClosedSh1 = new Property<Integer>(SHStatusEntry.class, "gateClosedSh1");

  public static final Property<Integer> anchoredSh1 = new Property<Integer>(SHStatusEntry.class, "anchoredSh1");

  public static final Property<Integer> safeSh1 = new Property<Integer>(SHStatusEntry.class, "safeSh1");

  public static final Property<Integer> batteryStatusSh1 = new Property<Integer>(SHStatusEntry.class, "batteryStatusSh1");

  public static final Property<Integer> errorCode1 = new Property<Integer>(SHStatusEntry.class, "errorCode1");

  public static final Property<Integer> bleConnectedSh1 = new Property<Integer>(SHStatusEntry.class, "bleConnectedSh1");

  public static final Property<Integer> fallDetectedSh2 = new Property<Integer>(SHStatusEntry.class, "fallDetectedSh2");

  public static final Property<Integer> gateClosedSh2 = new Property<Integer>(SHStatusEntry.class, "gateClosedSh2");

  public static final Property<Integer> anchoredSh2 = new Property<Integer>(SHStatusEntry.class, "anchoredSh2");

  public static final Property<Integer> safeSh2 = new Property<Integer>(SHStatusEntry.class, "safeSh2");

  public static final Property<Integer> batteryStatusSh2 = new Property<Integer>(SHStatusEntry.class, "batteryStatusSh2");

  public static final Property<Integer> errorCode2 = new Property<Integer>(SHStatusEntry.class, "errorCode2");

  public static final Property<Integer> bleConnectedSh2 = new Property<Integer>(SHStatusEntry.class, "bleConnectedSh2");

  /**
   * Stored as a BLOB and bound with bindBlobOrNull, so a null array becomes SQL NULL rather than
   * an empty blob.
   */
  public static final Property<byte[]> payload = new Property<byte[]>(SHStatusEntry.class, "payload");

  /**
   * SQLite has no boolean type, so this is kept as an INTEGER holding 1 for true and 0 for false,
   * both on write and on read.
   */
  public static final Property<Boolean> isSynced = new Property<Boolean>(SHStatusEntry.class, "isSynced");

  public static final Property<Integer> errorCode1General = new Property<Integer>(SHStatusEntry.class, "errorCode1General");

  public static final Property<Integer> errorCode2General = new Property<Integer>(SHStatusEntry.class, "errorCode2General");

  public static final Property<String> connectionSessionId = new Property<String>(SHStatusEntry.class, "connectionSessionId");

  /**
   * INDEX is an SQL keyword, so this column works only because every SQL string and ContentValues
   * key in this class wraps it in backticks.
   */
  public static final Property<Integer> index = new Property<Integer>(SHStatusEntry.class, "index");

  /**
   * The order here must match the column lists in getCompiledStatementQuery and
   * getUpdateStatementQuery and the positions used by the bind methods. Reordering one without the
   * others binds values to the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{timestamp, deviceId, fallDetectedSh1, gateClosedSh1, anchoredSh1, safeSh1, batteryStatusSh1, errorCode1, bleConnectedSh1, fallDetectedSh2, gateClosedSh2, anchoredSh2, safeSh2, batteryStatusSh2, errorCode2, bleConnectedSh2, payload, isSynced, errorCode1General, errorCode2General, connectionSessionId, index};

  public SHStatusEntry_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<SHStatusEntry> getModelClass() {
    return SHStatusEntry.class;
  }

  @Override
  public final SHStatusEntry newInstance() {
    return new SHStatusEntry();
  }

  @Override
  public final Property getProperty(String name) {
    // The switch matches on quoted names. For example "safeSh1" becomes "`safeSh1`" and resolves
    // to safeSh1, while a name that is already quoted passes through unchanged.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`timestamp`":
        return timestamp;
      case "`deviceId`":
        return deviceId;
      case "`fallDetectedSh1`":
        return fallDetectedSh1;
      case "`gateClosedSh1`":
        return gateClosedSh1;
      case "`anchoredSh1`":
        return anchoredSh1;
      case "`safeSh1`":
        return safeSh1;
      case "`batteryStatusSh1`":
        return batteryStatusSh1;
      case "`errorCode1`":
        return errorCode1;
      case "`bleConnectedSh1`":
        return bleConnectedSh1;
      case "`fallDetectedSh2`":
        return fallDetectedSh2;
      case "`gateClosedSh2`":
        return gateClosedSh2;
      case "`anchoredSh2`":
        return anchoredSh2;
      case "`safeSh2`":
        return safeSh2;
      case "`batteryStatusSh2`":
        return batteryStatusSh2;
      case "`errorCode2`":
        return errorCode2;
      case "`bleConnectedSh2`":
        return bleConnectedSh2;
      case "`payload`":
        return payload;
      case "`isSynced`":
        return isSynced;
      case "`errorCode1General`":
        return errorCode1General;
      case "`errorCode2General`":
        return errorCode2General;
      case "`connectionSessionId`":
        return connectionSessionId;
      case "`index`":
        return index;
      default:
        // An unknown name fails loudly instead of returning null, so a column from another table
        // is caught at the call.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`SHStatusEntry`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SHStatusEntry model) {
    // The keys carry the same backtick quoting as the SQL strings, which is what lets the `index`
    // column be inserted through ContentValues.
    values.put("`timestamp`", model.getTimestamp());
    values.put("`deviceId`", model.getDeviceId());
    values.put("`fallDetectedSh1`", model.getFallDetectedSh1());
    values.put("`gateClosedSh1`", model.getGateClosedSh1());
    values.put("`anchoredSh1`", model.getAnchoredSh1());
    values.put("`safeSh1`", model.getSafeSh1());
    values.put("`batteryStatusSh1`", model.getBatteryStatusSh1());
    values.put("`errorCode1`", model.getErrorCode1());
    values.put("`bleConnectedSh1`", model.getBleConnectedSh1());
    values.put("`fallDetectedSh2`", model.getFallDetectedSh2());
    values.put("`gateClosedSh2`", model.getGateClosedSh2());
    values.put("`anchoredSh2`", model.getAnchoredSh2());
    values.put("`safeSh2`", model.getSafeSh2());
    values.put("`batteryStatusSh2`", model.getBatteryStatusSh2());
    values.put("`errorCode2`", model.getErrorCode2());
    values.put("`bleConnectedSh2`", model.getBleConnectedSh2());
    values.put("`payload`", model.getPayload());
    // Converted by hand to 1 or 0 so the stored value matches what bindToInsertStatement writes
    // for the same field.
    values.put("`isSynced`", model.isSynced() ? 1 : 0);
    values.put("`errorCode1General`", model.getErrorCode1General());
    values.put("`errorCode2General`", model.getErrorCode2General());
    values.put("`connectionSessionId`", model.getConnectionSessionId());
    values.put("`index`", model.getIndex());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SHStatusEntry model, int start) {
    // start shifts every placeholder. With start 0, timestamp fills placeholder 1 and index fills
    // 22, in the order of the column list in getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getTimestamp());
    statement.bindStringOrNull(2 + start, model.getDeviceId());
    statement.bindLong(3 + start, model.getFallDetectedSh1());
    statement.bindLong(4 + start, model.getGateClosedSh1());
    statement.bindLong(5 + start, model.getAnchoredSh1());
    statement.bindLong(6 + start, model.getSafeSh1());
    statement.bindLong(7 + start, model.getBatteryStatusSh1());
    statement.bindLong(8 + start, model.getErrorCode1());
    statement.bindLong(9 + start, model.getBleConnectedSh1());
    statement.bindLong(10 + start, model.getFallDetectedSh2());
    statement.bindLong(11 + start, model.getGateClosedSh2());
    statement.bindLong(12 + start, model.getAnchoredSh2());
    statement.bindLong(13 + start, model.getSafeSh2());
    statement.bindLong(14 + start, model.getBatteryStatusSh2());
    statement.bindLong(15 + start, model.getErrorCode2());
    statement.bindLong(16 + start, model.getBleConnectedSh2());
    // Of all the bound values, only deviceId, payload and connectionSessionId use the OrNull
    // binders, so they are the only columns that can be written as SQL NULL from a null field.
    statement.bindBlobOrNull(17 + start, model.getPayload());
    statement.bindLong(18 + start, model.isSynced() ? 1L : 0L);
    statement.bindLong(19 + start, model.getErrorCode1General());
    statement.bindLong(20 + start, model.getErrorCode2General());
    statement.bindStringOrNull(21 + start, model.getConnectionSessionId());
    statement.bindLong(22 + start, model.getIndex());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SHStatusEntry model) {
    // Positions 1 to 22 fill the SET list in column order. The last two positions fill the WHERE
    // clause.
    statement.bindLong(1, model.getTimestamp());
    statement.bindStringOrNull(2, model.getDeviceId());
    statement.bindLong(3, model.getFallDetectedSh1());
    statement.bindLong(4, model.getGateClosedSh1());
    statement.bindLong(5, model.getAnchoredSh1());
    statement.bindLong(6, model.getSafeSh1());
    statement.bindLong(7, model.getBatteryStatusSh1());
    statement.bindLong(8, model.getErrorCode1());
    statement.bindLong(9, model.getBleConnectedSh1());
    statement.bindLong(10, model.getFallDetectedSh2());
    statement.bindLong(11, model.getGateClosedSh2());
    statement.bindLong(12, model.getAnchoredSh2());
    statement.bindLong(13, model.getSafeSh2());
    statement.bindLong(14, model.getBatteryStatusSh2());
    statement.bindLong(15, model.getErrorCode2());
    statement.bindLong(16, model.getBleConnectedSh2());
    statement.bindBlobOrNull(17, model.getPayload());
    statement.bindLong(18, model.isSynced() ? 1L : 0L);
    statement.bindLong(19, model.getErrorCode1General());
    statement.bindLong(20, model.getErrorCode2General());
    statement.bindStringOrNull(21, model.getConnectionSessionId());
    statement.bindLong(22, model.getIndex());
    // The WHERE pair is taken from the model's current fields. A model with timestamp 1000 and
    // deviceId "A" updates the row keyed (1000, "A"). If the model's key fields were changed after
    // loading, the update targets the new pair, not the row it came from.
    statement.bindLong(23, model.getTimestamp());
    statement.bindStringOrNull(24, model.getDeviceId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SHStatusEntry model) {
    // Only the two key columns are bound, matching the two placeholders in
    // getDeleteStatementQuery.
    statement.bindLong(1, model.getTimestamp());
    statement.bindStringOrNull(2, model.getDeviceId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SHStatusEntry model) {
    // The OrDefault getters return the type's default (0 for numbers, null for strings and blobs)
    // when the column is absent from the cursor or holds NULL, so a partial projection still loads
    // without error.
    model.setTimestamp(cursor.getLongOrDefault("timestamp"));
    model.setDeviceId(cursor.getStringOrDefault("deviceId"));
    model.setFallDetectedSh1(cursor.getIntOrDefault("fallDetectedSh1"));
    model.setGateClosedSh1(cursor.getIntOrDefault("gateClosedSh1"));
    model.setAnchoredSh1(cursor.getIntOrDefault("anchoredSh1"));
    model.setSafeSh1(cursor.getIntOrDefault("safeSh1"));
    model.setBatteryStatusSh1(cursor.getIntOrDefault("batteryStatusSh1"));
    model.setErrorCode1(cursor.getIntOrDefault("errorCode1"));
    model.setBleConnectedSh1(cursor.getIntOrDefault("bleConnectedSh1"));
    model.setFallDetectedSh2(cursor.getIntOrDefault("fallDetectedSh2"));
    model.setGateClosedSh2(cursor.getIntOrDefault("gateClosedSh2"));
    model.setAnchoredSh2(cursor.getIntOrDefault("anchoredSh2"));
    model.setSafeSh2(cursor.getIntOrDefault("safeSh2"));
    model.setBatteryStatusSh2(cursor.getIntOrDefault("batteryStatusSh2"));
    model.setErrorCode2(cursor.getIntOrDefault("errorCode2"));
    model.setBleConnectedSh2(cursor.getIntOrDefault("bleConnectedSh2"));
    model.setPayload(cursor.getBlobOrDefault("payload"));
    // No OrDefault getter is used for the boolean, so this handles both cases itself. A missing
    // column (index -1) or a NULL value both leave the model unsynced.
    int index_isSynced = cursor.getColumnIndex("isSynced");
    if (index_isSynced != -1 && !cursor.isNull(index_isSynced)) {
      model.setSynced(cursor.getBoolean(index_isSynced));
    } else {
      model.setSynced(false);
    }
    model.setErrorCode1General(cursor.getIntOrDefault("errorCode1General"));
    model.setErrorCode2General(cursor.getIntOrDefault("errorCode2General"));
    model.setConnectionSessionId(cursor.getStringOrDefault("connectionSessionId"));
    model.setIndex(cursor.getIntOrDefault("index"));
  }

  @Override
  public final boolean exists(SHStatusEntry model, DatabaseWrapper wrapper) {
    // Counts rows that match the model's key pair. hasData is true when that count is above zero.
    return SQLite.selectCountOf()
    .from(SHStatusEntry.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SHStatusEntry model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key columns are joined with AND, matching the WHERE clause of the update and delete
    // statements.
    clause.and(timestamp.eq(model.getTimestamp()));
    clause.and(deviceId.eq(model.getDeviceId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes creation a no-op on an existing table. ON CONFLICT REPLACE means
    // inserting a second row with the same (timestamp, deviceId) deletes the old row and keeps the
    // new one, except where deviceId is NULL, since SQLite treats NULLs in a key as distinct.
    return "CREATE TABLE IF NOT EXISTS `SHStatusEntry`(`timestamp` INTEGER, `deviceId` TEXT, `fallDetectedSh1` INTEGER, `gateClosedSh1` INTEGER, `anchoredSh1` INTEGER, `safeSh1` INTEGER, `batteryStatusSh1` INTEGER, `errorCode1` INTEGER, `bleConnectedSh1` INTEGER, `fallDetectedSh2` INTEGER, `gateClosedSh2` INTEGER, `anchoredSh2` INTEGER, `safeSh2` INTEGER, `batteryStatusSh2` INTEGER, `errorCode2` INTEGER, `bleConnectedSh2` INTEGER, `payload` BLOB, `isSynced` INTEGER, `errorCode1General` INTEGER, `errorCode2General` INTEGER, `connectionSessionId` TEXT, `index` INTEGER, PRIMARY KEY(`timestamp`, `deviceId`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here defines placeholder positions 1 to 22 for bindToInsertStatement.
    return "INSERT INTO `SHStatusEntry`(`timestamp`,`deviceId`,`fallDetectedSh1`,`gateClosedSh1`,`anchoredSh1`,`safeSh1`,`batteryStatusSh1`,`errorCode1`,`bleConnectedSh1`,`fallDetectedSh2`,`gateClosedSh2`,`anchoredSh2`,`safeSh2`,`batteryStatusSh2`,`errorCode2`,`bleConnectedSh2`,`payload`,`isSynced`,`errorCode1General`,`errorCode2General`,`connectionSessionId`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 24 placeholders: 22 for the SET list and two for the key in the WHERE clause, bound in that
    // order by bindToUpdateStatement.
    return "UPDATE `SHStatusEntry` SET `timestamp`=?,`deviceId`=?,`fallDetectedSh1`=?,`gateClosedSh1`=?,`anchoredSh1`=?,`safeSh1`=?,`batteryStatusSh1`=?,`errorCode1`=?,`bleConnectedSh1`=?,`fallDetectedSh2`=?,`gateClosedSh2`=?,`anchoredSh2`=?,`safeSh2`=?,`batteryStatusSh2`=?,`errorCode2`=?,`bleConnectedSh2`=?,`payload`=?,`isSynced`=?,`errorCode1General`=?,`errorCode2General`=?,`connectionSessionId`=?,`index`=? WHERE `timestamp`=? AND `deviceId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SHStatusEntry` WHERE `timestamp`=? AND `deviceId`=?";
  }
}
