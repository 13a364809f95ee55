/*
 * Maps RadioStationDbData objects to a SQLite table whose integer id is generated by
 * AUTOINCREMENT. Binding comes in two forms: the insert forms leave id out so the database assigns
 * it, and bindToContentValues and bindToStatement put id first and then reuse the insert forms.
 * The auto-increment hooks read the id and write a generated id back into the model. exists treats
 * an id of zero or less as a row not yet stored.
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

public final class RadioStationDbData_Table extends ModelAdapter<RadioStationDbData> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(RadioStationDbData.class, "id");

  public static final Property<Integer> stationIndex = new Property<>(RadioStationDbData.class, "stationIndex");

  public static final Property<String> deviceId = new Property<>(RadioStationDbData.class, "deviceId");

  public static final Property<Integer> frequency = new Property<>(RadioStationDbData.class, "frequency");

  public static final Property<String> title = new Property<>(RadioStationDbData.class, "title");

  public static final Property<Boolean> isSavedToHeadset = new Property<>(RadioStationDbData.class, "isSavedToHeadset");

  /**
   * Order matches the column list of getCompiledStatementQuery, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,stationIndex,deviceId,frequency,title,isSavedToHeadset};

  public RadioStationDbData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RadioStationDbData> getModelClass() {
    return RadioStationDbData.class;
  }

  @Override
  public final String getTableName() {
    return "`RadioStationDbData`";
  }

  @Override
  public final RadioStationDbData newInstance() {
    return new RadioStationDbData();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting makes "title" and "`title`" both match; any other name throws
    // IllegalArgumentException.
    final String formattedName = QueryBuilder.quoteIfNeeded(name);
    switch (formattedName) {
      case "`id`":  {
        return id;
      }
      case "`stationIndex`":  {
        return stationIndex;
      }
      case "`deviceId`":  {
        return deviceId;
      }
      case "`frequency`":  {
        return frequency;
      }
      case "`title`":  {
        return title;
      }
      case "`isSavedToHeadset`":  {
        return isSavedToHeadset;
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
  public final void bindToInsertValues(ContentValues values, RadioStationDbData model) {
    // Leaves id out so an insert using these values lets the database choose it.
    values.put("`stationIndex`", model.getStationIndex());
    values.put("`deviceId`", model.getDeviceId());
    values.put("`frequency`", model.getFrequency());
    values.put("`title`", model.getTitle());
    values.put("`isSavedToHeadset`", model.isSavedToHeadset() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, RadioStationDbData model) {
    // Puts the full row, id included, by adding id ahead of the insert values.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RadioStationDbData model, int start) {
    // With start 0 these fill the five slots of getInsertStatementQuery, which has no id column.
    statement.bindLong(1 + start, model.getStationIndex());
    statement.bindStringOrNull(2 + start, model.getDeviceId());
    statement.bindLong(3 + start, model.getFrequency());
    statement.bindStringOrNull(4 + start, model.getTitle());
    statement.bindLong(5 + start, model.isSavedToHeadset() ? 1 :0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, RadioStationDbData model) {
    statement.bindLong(1, model.getId());
    // A start of 1 shifts the insert bindings to slots 2 to 6 after id in slot 1, matching the six
    // columns of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, RadioStationDbData model) {
    // Slots 1 to 6 fill the SET list and slot 7 the WHERE id, so the row with the model's current
    // id is rewritten.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getStationIndex());
    statement.bindStringOrNull(3, model.getDeviceId());
    statement.bindLong(4, model.getFrequency());
    statement.bindStringOrNull(5, model.getTitle());
    statement.bindLong(6, model.isSavedToHeadset() ? 1 :0);
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, RadioStationDbData model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RadioStationDbData model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setStationIndex(cursor.getIntOrDefault("stationIndex"));
    model.setDeviceId(cursor.getStringOrDefault("deviceId"));
    model.setFrequency(cursor.getIntOrDefault("frequency"));
    model.setTitle(cursor.getStringOrDefault("title"));
    int index_isSavedToHeadset = cursor.getColumnIndex("isSavedToHeadset");
    // A missing or NULL column reads as false instead of leaving the prior value.
    if (index_isSavedToHeadset != -1 && !cursor.isNull(index_isSavedToHeadset)) {
      model.setSavedToHeadset(cursor.getBoolean(index_isSavedToHeadset));
    } else {
      model.setSavedToHeadset(false);
    }
  }

  @Override
  public final boolean exists(RadioStationDbData model, DatabaseWrapper wrapper) {
    // Short-circuits for an id of 0 or less, so such a model reports false without querying the
    // database.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(RadioStationDbData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RadioStationDbData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // REPLACE on the id means inserting a row with an id already in use overwrites that row.
    return "CREATE TABLE IF NOT EXISTS `RadioStationDbData`(`id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `stationIndex` INTEGER, `deviceId` TEXT, `frequency` INTEGER, `title` TEXT, `isSavedToHeadset` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Insert without id, used when the database should assign one; getCompiledStatementQuery below
    // includes id.
    return "INSERT INTO `RadioStationDbData`(`stationIndex`,`deviceId`,`frequency`,`title`,`isSavedToHeadset`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RadioStationDbData`(`id`,`stationIndex`,`deviceId`,`frequency`,`title`,`isSavedToHeadset`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `RadioStationDbData` SET `id`=?,`stationIndex`=?,`deviceId`=?,`frequency`=?,`title`=?,`isSavedToHeadset`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RadioStationDbData` WHERE `id`=?";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(RadioStationDbData model, Number id) {
    // The generated id arrives as a Number and is narrowed to int before being stored in the
    // model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(RadioStationDbData model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<RadioStationDbData> createSingleModelSaver() {
    // Saving uses DBFlow's auto-increment saver, which works with the auto-increment hooks above.
    return new AutoIncrementModelSaver<>();
  }
}
