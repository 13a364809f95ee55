/*
 * Maps UpdatePackageItem objects to and from rows of the UpdatePackageItem SQLite table for
 * DBFlow. Static Property constants name each column for queries, and getProperty turns a column
 * name back into its constant. The bind methods fill insert, full insert, update and delete
 * statements by parameter position, so their order must match the SQL strings returned by the
 * query getters; changing a column means editing both. loadFromCursor rebuilds a model from a row,
 * and the autoincrement hooks let the saver write the database-assigned id back into the model.
 */
package a3m.com.dsrl.dfu.model;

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

/**
 * This is generated class.
 */
public final class UpdatePackageItem_Table extends ModelAdapter<UpdatePackageItem> {

  /**
   * Primary key column; exists treats an id of 0 or below as a row not yet saved.
   */
  public static final Property<Integer> id = new Property<Integer>(UpdatePackageItem.class, "id");

  public static final Property<String> deviceId = new Property<String>(UpdatePackageItem.class, "deviceId");

  /**
   * Boolean columns such as this and isOptional are stored as INTEGER 1 or 0 and read back as
   * false when missing or NULL.
   */
  public static final Property<Boolean> isRelevant = new Property<Boolean>(UpdatePackageItem.class, "isRelevant");

  public static final Property<Integer> packageId = new Property<Integer>(UpdatePackageItem.class, "packageId");

  public static final Property<String> modelNumber = new Property<String>(UpdatePackageItem.class, "modelNumber");

  public static final Property<String> firmwareVersion = new Property<String>(UpdatePackageItem.class, "firmwareVersion");

  public static final Property<String> fileName = new Property<String>(UpdatePackageItem.class, "fileName");

  public static final Property<Integer> size = new Property<Integer>(UpdatePackageItem.class, "size");

  public static final Property<String> releaseDate = new Property<String>(UpdatePackageItem.class, "releaseDate");

  public static final Property<String> minAppVersion = new Property<String>(UpdatePackageItem.class, "minAppVersion");

  public static final Property<String> minHardwareVersion = new Property<String>(UpdatePackageItem.class, "minHardwareVersion");

  public static final Property<Boolean> isOptional = new Property<Boolean>(UpdatePackageItem.class, "isOptional");

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<UpdatePackageItem> getModelClass() {
    return UpdatePackageItem.class;
  }

  /**
   * Order matches the column order of the creation query and the compiled insert, id first and
   * isOptional last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {
			id, deviceId, isRelevant, packageId, modelNumber, firmwareVersion, fileName, size, releaseDate, minAppVersion, minHardwareVersion, isOptional};

  public UpdatePackageItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Property getProperty(String columnName) {
    // Quoting makes a plain name like id and an already quoted `id` land on the same backticked
    // case label.
    String name = QueryBuilder.quoteIfNeeded(columnName);

    switch (name) {

      case "`id`": {
        return id;
      }

      case "`deviceId`": {
        return deviceId;
      }
      case "`isRelevant`": {
        return isRelevant;
      }

      case "`packageId`": {
        return packageId;
      }
      case "`modelNumber`": {
        return modelNumber;
      }
      case "`firmwareVersion`": {
        return firmwareVersion;
      }
      case "`fileName`": {
        return fileName;
      }
      case "`size`": {
        return size;
      }
      case "`releaseDate`": {
        return releaseDate;
      }
      case "`minAppVersion`": {
        return minAppVersion;
      }
      case "`minHardwareVersion`": {
        return minHardwareVersion;
      }

      case "`isOptional`": {
        return isOptional;
      }
      default:
        // Any name outside the twelve columns, including one spelled with different case, ends
        // here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(UpdatePackageItem model, Number id) {
    // Writes back the id the database assigned after an insert; intValue narrows the Number, so a
    // value past int range would not survive.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(UpdatePackageItem model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned unquoted, unlike the backticked names used in ContentValues and SQL here.
    return "id";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getTableName() {
    return "`UpdatePackageItem`";
  }

    /**
     * Leaves out id so the database assigns it on insert; booleans become 1 or 0 because
     * ContentValues is written to an INTEGER column.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, UpdatePackageItem model) {

        values.put("`deviceId`", model.deviceId);
        values.put("`isRelevant`", model.isRelevant ? 1 : 0);
        values.put("`packageId`", model.packageId);
        values.put("`modelNumber`", model.modelNumber);
        values.put("`firmwareVersion`", model.firmwareVersion);
        values.put("`fileName`", model.fileName);
        values.put("`size`", model.size);
        values.put("`releaseDate`", model.releaseDate);
        values.put("`minAppVersion`", model.minAppVersion);
        values.put("`minHardwareVersion`", model.minHardwareVersion);
        values.put("`isOptional`", model.isOptional ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, UpdatePackageItem model) {
        // Puts id first, then reuses the insert values for the other eleven columns.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UpdatePackageItem model, int start) {
        // Positions are offset by start: with start 0, deviceId binds at 1 and isOptional at 11,
        // matching the eleven placeholders of getInsertStatementQuery; with start 1 they shift to
        // 2 through 12.
        statement.bindStringOrNull(1 + start, model.deviceId);
        statement.bindLong(2 + start, model.isRelevant ? 1L : 0L);
        statement.bindLong(3 + start, model.packageId);
        statement.bindStringOrNull(4 + start, model.modelNumber);
        statement.bindStringOrNull(5 + start, model.firmwareVersion);
        statement.bindStringOrNull(6 + start, model.fileName);
        statement.bindLong(7 + start, model.size);
        statement.bindStringOrNull(8 + start, model.releaseDate);
        statement.bindStringOrNull(9 + start, model.minAppVersion);
        statement.bindStringOrNull(10 + start, model.minHardwareVersion);
        statement.bindLong(11 + start, model.isOptional ? 1L : 0L);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UpdatePackageItem model) {
        // id takes position 1 and the rest are bound with start 1, so the twelve values line up
        // with getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, UpdatePackageItem model) {
        // Thirteen parameters: twelve SET values and the id again for WHERE. For a model with id
        // 5, positions 1 and 13 both get 5, so the row keeps its key.
        statement.bindLong(1, model.getId());//id
        statement.bindStringOrNull(2, model.deviceId);
        statement.bindLong(3, model.isRelevant ? 1L : 0L);
        statement.bindLong(4, model.packageId);
        statement.bindStringOrNull(5, model.modelNumber);
        statement.bindStringOrNull(6, model.firmwareVersion);
        statement.bindStringOrNull(7, model.fileName);
        statement.bindLong(8, model.size);
        statement.bindStringOrNull(9, model.releaseDate);
        statement.bindStringOrNull(10, model.minAppVersion);
        statement.bindStringOrNull(11, model.minHardwareVersion);
        statement.bindLong(12, model.isOptional ? 1L : 0L);
        statement.bindLong(13, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, UpdatePackageItem model) {
        // The only placeholder in getDeleteStatementQuery is the id.
        statement.bindLong(1, model.getId());
    }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, UpdatePackageItem model) {
    // The OrDefault reads fall back to a default when the column is missing or NULL instead of
    // throwing.
    model.setId(cursor.getIntOrDefault("id"));
    model.deviceId = cursor.getStringOrDefault("deviceId");
    // getColumnIndex returns -1 for a missing column; that and a NULL value both give false rather
    // than an error.
    int index_isRelevant = cursor.getColumnIndex("isRelevant");
    if (index_isRelevant != -1 && !cursor.isNull(index_isRelevant)) {
      model.isRelevant = cursor.getBoolean(index_isRelevant);
    } else {
      model.isRelevant = false;
    }
    model.packageId = cursor.getIntOrDefault("packageId");
    model.modelNumber = cursor.getStringOrDefault("modelNumber");
    model.firmwareVersion = cursor.getStringOrDefault("firmwareVersion");
    model.fileName = cursor.getStringOrDefault("fileName");
    model.size = cursor.getIntOrDefault("size");
    model.releaseDate = cursor.getStringOrDefault("releaseDate");
    model.minAppVersion = cursor.getStringOrDefault("minAppVersion");
    model.minHardwareVersion = cursor.getStringOrDefault("minHardwareVersion");
    int index_isOptional = cursor.getColumnIndex("isOptional");
    if (index_isOptional != -1 && !cursor.isNull(index_isOptional)) {
      model.isOptional = cursor.getBoolean(index_isOptional);
    } else {
      model.isOptional = false;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean exists(UpdatePackageItem model, DatabaseWrapper wrapper) {
    // The id check short-circuits, so an unsaved model with id 0 never reaches a query; otherwise
    // a count of rows matching the id decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(UpdatePackageItem.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(UpdatePackageItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id alone, since it is the only primary key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Creates table definition statement
   *
   * {@inheritDoc}
   */
  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op, and ON CONFLICT REPLACE means inserting an
    // existing id replaces the old row instead of failing.
    return "CREATE TABLE IF NOT EXISTS `UpdatePackageItem`(`id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `deviceId` TEXT, `isRelevant` INTEGER, `packageId` INTEGER, `modelNumber` TEXT, `firmwareVersion` TEXT, `fileName` TEXT, `size` INTEGER, `releaseDate` TEXT, `minAppVersion` TEXT, `minHardwareVersion` TEXT, `isOptional` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
      // Eleven placeholders with no id, bound by bindToInsertStatement with start 0.
      return "INSERT INTO `UpdatePackageItem`(`deviceId`,`isRelevant`,`packageId`,`modelNumber`,`firmwareVersion`,`fileName`,`size`,`releaseDate`,`minAppVersion`,`minHardwareVersion`,`isOptional`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
      // Twelve placeholders with id first, bound by bindToStatement.
      return "INSERT INTO `UpdatePackageItem`(`id`,`deviceId`,`isRelevant`,`packageId`,`modelNumber`,`firmwareVersion`,`fileName`,`size`,`releaseDate`,`minAppVersion`,`minHardwareVersion`,`isOptional`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
      // id is set to its own value, as bound at positions 1 and 13.
      return "UPDATE `UpdatePackageItem` SET `id`=?,`deviceId`=?,`isRelevant`=?,`packageId`=?,`modelNumber`=?,`firmwareVersion`=?,`fileName`=?,`size`=?,`releaseDate`=?,`minAppVersion`=?,`minHardwareVersion`=?,`isOptional`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
      return "DELETE FROM `UpdatePackageItem` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<UpdatePackageItem> createSingleModelSaver() {
    // The saver relies on the autoincrement hooks above to read and write back the model's id.
    return new AutoIncrementModelSaver<>();
  }
}
