/*
 * Maps LogEntry objects to and from a SQLite table whose primary key is the pair timestamp and
 * categoryId. The Property constants name each column for query building. The bind methods copy
 * model getters into ContentValues or statement slots, in the column order of the SQL strings at
 * the bottom, and loadFromCursor reads a row back into a model. Booleans are stored as 1 or 0.
 * Because the composite key is declared ON CONFLICT REPLACE, inserting a row whose timestamp and
 * category already exist replaces the stored row instead of failing.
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

public final class LogEntry_Table extends ModelAdapter<LogEntry> {

  /**
   * Primary Key
   */
  public static final Property<Integer> timestamp = new Property<>(LogEntry.class, "timestamp");

  /**
   * Primary Key
   */
  public static final Property<Byte> categoryId = new Property<>(LogEntry.class, "categoryId");

  public static final Property<String> deviceId = new Property<>(LogEntry.class, "deviceId");

  public static final Property<String> deviceSerial = new Property<>(LogEntry.class, "deviceSerial");

  public static final Property<Boolean> isContinuation = new Property<>(LogEntry.class, "isContinuation");

  public static final Property<byte[]> payload = new Property<>(LogEntry.class, "payload");

  public static final Property<Byte> cRC = new Property<>(LogEntry.class, "cRC");

  public static final Property<Integer> reversalCount = new Property<>(LogEntry.class, "reversalCount");

  public static final Property<Integer> extendAndRetract = new Property<>(LogEntry.class, "extendAndRetract");

  public static final Property<Boolean> isSynced = new Property<>(LogEntry.class, "isSynced");

  /**
   * Order matches the column lists of the creation and insert queries; getAllColumnProperties
   * hands out this same static array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{timestamp,categoryId,deviceId,deviceSerial,isContinuation,payload,cRC,reversalCount,extendAndRetract,isSynced};

  public LogEntry_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LogEntry> getModelClass() {
    return LogEntry.class;
  }

  @Override
  public final String getTableName() {
    return "`LogEntry`";
  }

  @Override
  public final LogEntry newInstance() {
    return new LogEntry();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting lets both plain and backticked names match, e.g. "payload" and "`payload`" both
    // reach the payload case; any other name throws.
    final String formattedName = QueryBuilder.quoteIfNeeded(name);
    switch (formattedName) {
      case "`timestamp`":  {
        return timestamp;
      }
      case "`categoryId`":  {
        return categoryId;
      }
      case "`deviceId`":  {
        return deviceId;
      }
      case "`deviceSerial`":  {
        return deviceSerial;
      }
      case "`isContinuation`":  {
        return isContinuation;
      }
      case "`payload`":  {
        return payload;
      }
      case "`cRC`":  {
        return cRC;
      }
      case "`reversalCount`":  {
        return reversalCount;
      }
      case "`extendAndRetract`":  {
        return extendAndRetract;
      }
      case "`isSynced`":  {
        return isSynced;
      }
      default :  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LogEntry model) {
    values.put("`timestamp`", model.getTimestamp());
    values.put("`categoryId`", model.getCategoryId());
    values.put("`deviceId`", model.getDeviceId());
    values.put("`deviceSerial`", model.getDeviceSerial());
    // The boolean becomes 1 or 0 because the column is declared INTEGER; isSynced below is stored
    // the same way.
    values.put("`isContinuation`", model.isContinuation() ? 1 : 0);
    values.put("`payload`", model.getPayload());
    values.put("`cRC`", model.getCRC());
    values.put("`reversalCount`", model.getReversalCount());
    values.put("`extendAndRetract`", model.getExtendAndRetract());
    values.put("`isSynced`", model.isSynced() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LogEntry model, int start) {
    // Slot numbers are offset by start so this block can follow earlier parameters; with start 0,
    // timestamp goes to slot 1 and isSynced to slot 10, in the order of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getTimestamp());
    statement.bindLong(2 + start, model.getCategoryId());
    statement.bindStringOrNull(3 + start, model.getDeviceId());
    statement.bindStringOrNull(4 + start, model.getDeviceSerial());
    statement.bindLong(5 + start, model.isContinuation() ? 1 :0);
    statement.bindBlobOrNull(6 + start, model.getPayload());
    statement.bindLong(7 + start, model.getCRC());
    statement.bindLong(8 + start, model.getReversalCount());
    statement.bindLong(9 + start, model.getExtendAndRetract());
    statement.bindLong(10 + start, model.isSynced() ? 1 :0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LogEntry model) {
    // Slots 1 to 10 fill the SET list of getUpdateStatementQuery.
    statement.bindLong(1, model.getTimestamp());
    statement.bindLong(2, model.getCategoryId());
    statement.bindStringOrNull(3, model.getDeviceId());
    statement.bindStringOrNull(4, model.getDeviceSerial());
    statement.bindLong(5, model.isContinuation() ? 1 :0);
    statement.bindBlobOrNull(6, model.getPayload());
    statement.bindLong(7, model.getCRC());
    statement.bindLong(8, model.getReversalCount());
    statement.bindLong(9, model.getExtendAndRetract());
    statement.bindLong(10, model.isSynced() ? 1 :0);
    // Slots 11 and 12 fill the WHERE clause with the same key values, so the update targets the
    // row whose key equals the model's current key.
    statement.bindLong(11, model.getTimestamp());
    statement.bindLong(12, model.getCategoryId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LogEntry model) {
    // Fills the two placeholders of getDeleteStatementQuery, timestamp first and then categoryId.
    statement.bindLong(1, model.getTimestamp());
    statement.bindLong(2, model.getCategoryId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LogEntry model) {
    model.setTimestamp(cursor.getIntOrDefault("timestamp"));
    int index_categoryId = cursor.getColumnIndex("categoryId");
    // A missing column or SQL NULL yields category 0; otherwise the int is narrowed to a byte, so
    // a stored 300 reads back as 44.
    if (index_categoryId != -1 && !cursor.isNull(index_categoryId)) {
      model.setCategoryId((byte)cursor.getInt(index_categoryId));
    } else {
      model.setCategoryId((byte) 0);
    }
    model.setDeviceId(cursor.getStringOrDefault("deviceId"));
    model.setDeviceSerial(cursor.getStringOrDefault("deviceSerial"));
    int index_isContinuation = cursor.getColumnIndex("isContinuation");
    // A missing or NULL column reads as false rather than leaving the model's previous value.
    if (index_isContinuation != -1 && !cursor.isNull(index_isContinuation)) {
      model.setContinuation(cursor.getBoolean(index_isContinuation));
    } else {
      model.setContinuation(false);
    }
    model.setPayload(cursor.getBlobOrDefault("payload"));
    int index_cRC = cursor.getColumnIndex("cRC");
    if (index_cRC != -1 && !cursor.isNull(index_cRC)) {
      // Same narrowing as categoryId: values outside -128..127 wrap when cast to byte.
      model.setCRC((byte)cursor.getInt(index_cRC));
    } else {
      model.setCRC((byte) 0);
    }
    model.setReversalCount(cursor.getIntOrDefault("reversalCount"));
    model.setExtendAndRetract(cursor.getIntOrDefault("extendAndRetract"));
    int index_isSynced = cursor.getColumnIndex("isSynced");
    if (index_isSynced != -1 && !cursor.isNull(index_isSynced)) {
      model.setSynced(cursor.getBoolean(index_isSynced));
    } else {
      model.setSynced(false);
    }
  }

  @Override
  public final boolean exists(LogEntry model, DatabaseWrapper wrapper) {
    // Counts rows matching both key columns; the model exists if that count query returns data.
    return SQLite.selectCountOf()
    .from(LogEntry.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LogEntry model) {
    // Builds timestamp = value AND categoryId = value, the same key used by the update and delete
    // queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(timestamp.eq(model.getTimestamp()));
    clause.and(categoryId.eq(model.getCategoryId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps creation from failing on an existing table, and REPLACE on the composite
    // key makes a duplicate key overwrite the older row.
    return "CREATE TABLE IF NOT EXISTS `LogEntry`(`timestamp` INTEGER, `categoryId` INTEGER, `deviceId` TEXT, `deviceSerial` TEXT, `isContinuation` INTEGER, `payload` BLOB, `cRC` INTEGER, `reversalCount` INTEGER, `extendAndRetract` INTEGER, `isSynced` INTEGER, PRIMARY KEY(`timestamp`, `categoryId`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LogEntry`(`timestamp`,`categoryId`,`deviceId`,`deviceSerial`,`isContinuation`,`payload`,`cRC`,`reversalCount`,`extendAndRetract`,`isSynced`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LogEntry` SET `timestamp`=?,`categoryId`=?,`deviceId`=?,`deviceSerial`=?,`isContinuation`=?,`payload`=?,`cRC`=?,`reversalCount`=?,`extendAndRetract`=?,`isSynced`=? WHERE `timestamp`=? AND `categoryId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LogEntry` WHERE `timestamp`=? AND `categoryId`=?";
  }
}
