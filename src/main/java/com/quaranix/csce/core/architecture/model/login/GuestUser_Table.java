/*
 * Maps GuestUser objects to the GuestUser SQLite table through DBFlow's ModelAdapter, with an
 * auto-incrementing integer id as primary key. Plain inserts leave id out so SQLite assigns it,
 * and AutoIncrementModelSaver then stores the new value on the model through updateAutoIncrement.
 * The compiled, update and delete forms carry id explicitly. bindToContentValues and
 * bindToStatement put id first and then reuse the insert binders, so the insert binders' order
 * must match both insert strings. loadFromCursor reads columns back by name and turns missing or
 * NULL booleans into false.
 */
package com.quaranix.csce.core.architecture.model.login;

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

public final class GuestUser_Table extends ModelAdapter<GuestUser> {
  public static final Property<Integer> id = new Property<Integer>(GuestUser.class, "id");

  public static final Property<String> firstName = new Property<String>(GuestUser.class, "firstName");

  public static final Property<String> lastName = new Property<String>(GuestUser.class, "lastName");

  public static final Property<String> email = new Property<String>(GuestUser.class, "email");

  public static final Property<String> companyName = new Property<String>(GuestUser.class, "companyName");

  public static final Property<String> companyAddress = new Property<String>(GuestUser.class, "companyAddress");

  public static final Property<String> region = new Property<String>(GuestUser.class, "region");

  public static final Property<String> phoneNumber = new Property<String>(GuestUser.class, "phoneNumber");

  public static final Property<Boolean> shareAnonymousData = new Property<Boolean>(GuestUser.class, "shareAnonymousData");

  public static final Property<Boolean> receiveInformation = new Property<Boolean>(GuestUser.class, "receiveInformation");

  public static final Property<Integer> userPermission = new Property<Integer>(GuestUser.class, "userPermission");

  /**
   * id comes first here, the same order used by the compiled insert and update strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,firstName,lastName,email,companyName,companyAddress,region,phoneNumber,shareAnonymousData,receiveInformation,userPermission};

  public GuestUser_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<GuestUser> getModelClass() {
    return GuestUser.class;
  }

  @Override
  public final GuestUser newInstance() {
    return new GuestUser();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backticks are added to bare names before matching, and an unknown column name throws.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`firstName`": {
        return firstName;
      }
      case "`lastName`": {
        return lastName;
      }
      case "`email`": {
        return email;
      }
      case "`companyName`": {
        return companyName;
      }
      case "`companyAddress`": {
        return companyAddress;
      }
      case "`region`": {
        return region;
      }
      case "`phoneNumber`": {
        return phoneNumber;
      }
      case "`shareAnonymousData`": {
        return shareAnonymousData;
      }
      case "`receiveInformation`": {
        return receiveInformation;
      }
      case "`userPermission`": {
        return userPermission;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Receives the row id the database assigned. intValue keeps only the low 32 bits of a larger
   * value.
   */
  @Override
  public final void updateAutoIncrement(GuestUser model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(GuestUser model) {
    return model.getId();
  }

  /**
   * Given without backticks, unlike the keys used in ContentValues.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * This saver relies on the three auto-increment hooks above to insert without an id and write
   * the generated id back.
   */
  @Override
  public final ModelSaver<GuestUser> createSingleModelSaver() {
    return new AutoIncrementModelSaver<GuestUser>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, GuestUser model) {
    // id is left out so SQLite assigns it. bindToContentValues puts it in first when an explicit
    // id is wanted.
    values.put("`firstName`", model.getFirstName());
    values.put("`lastName`", model.getLastName());
    values.put("`email`", model.getEmail());
    values.put("`companyName`", model.getCompanyName());
    values.put("`companyAddress`", model.getCompanyAddress());
    values.put("`region`", model.getRegion());
    values.put("`phoneNumber`", model.getPhoneNumber());
    // Booleans are stored as 1 or 0.
    values.put("`shareAnonymousData`", model.isShareAnonymousData() ? 1 : 0);
    values.put("`receiveInformation`", model.isReceiveInformation() ? 1 : 0);
    values.put("`userPermission`", model.getUserPermission());
  }

  @Override
  public final void bindToContentValues(ContentValues values, GuestUser model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, GuestUser model, int start) {
    // start shifts every position. At start 0 the ten values fill getInsertStatementQuery's ten
    // placeholders. bindToStatement passes 1, so firstName lands on the second ? after id on the
    // first, matching the eleven of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getFirstName());
    statement.bindStringOrNull(2 + start, model.getLastName());
    statement.bindStringOrNull(3 + start, model.getEmail());
    statement.bindStringOrNull(4 + start, model.getCompanyName());
    statement.bindStringOrNull(5 + start, model.getCompanyAddress());
    statement.bindStringOrNull(6 + start, model.getRegion());
    statement.bindStringOrNull(7 + start, model.getPhoneNumber());
    statement.bindLong(8 + start, model.isShareAnonymousData() ? 1L : 0L);
    statement.bindLong(9 + start, model.isReceiveInformation() ? 1L : 0L);
    statement.bindLong(10 + start, model.getUserPermission());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, GuestUser model) {
    // id must sit at position 1 before the shifted insert bind, because the compiled statement
    // lists id first.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, GuestUser model) {
    // Positions 1 to 11 fill the SET list with id first, and position 12 fills the WHERE clause
    // with the same id. The update therefore targets the row the model already has and keeps its
    // key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getFirstName());
    statement.bindStringOrNull(3, model.getLastName());
    statement.bindStringOrNull(4, model.getEmail());
    statement.bindStringOrNull(5, model.getCompanyName());
    statement.bindStringOrNull(6, model.getCompanyAddress());
    statement.bindStringOrNull(7, model.getRegion());
    statement.bindStringOrNull(8, model.getPhoneNumber());
    statement.bindLong(9, model.isShareAnonymousData() ? 1L : 0L);
    statement.bindLong(10, model.isReceiveInformation() ? 1L : 0L);
    statement.bindLong(11, model.getUserPermission());
    statement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, GuestUser model) {
    // Fills the single ? of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, GuestUser model) {
    // A missing or NULL id loads as 0, which exists treats as a model never stored.
    model.setId(cursor.getIntOrDefault("id"));
    model.setFirstName(cursor.getStringOrDefault("firstName"));
    model.setLastName(cursor.getStringOrDefault("lastName"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setCompanyName(cursor.getStringOrDefault("companyName"));
    model.setCompanyAddress(cursor.getStringOrDefault("companyAddress"));
    model.setRegion(cursor.getStringOrDefault("region"));
    model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber"));
    // Column index -1 means the cursor lacks the column. That case and a NULL value both load as
    // false.
    int index_shareAnonymousData = cursor.getColumnIndex("shareAnonymousData");
    if(index_shareAnonymousData != -1 && !cursor.isNull(index_shareAnonymousData)) {
      model.setShareAnonymousData(cursor.getBoolean(index_shareAnonymousData));
    } else {
      model.setShareAnonymousData(false);
    }
    int index_receiveInformation = cursor.getColumnIndex("receiveInformation");
    if(index_receiveInformation != -1 && !cursor.isNull(index_receiveInformation)) {
      model.setReceiveInformation(cursor.getBoolean(index_receiveInformation));
    } else {
      model.setReceiveInformation(false);
    }
    model.setUserPermission(cursor.getIntOrDefault("userPermission"));
  }

  @Override
  public final boolean exists(GuestUser model, DatabaseWrapper wrapper) {
    // For an id of 0 or less no query runs and the model counts as absent, because ids assigned by
    // this AUTOINCREMENT column start at 1. For example, a fresh object with id 0 makes this
    // return false at once, without a COUNT query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(GuestUser.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(GuestUser model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `GuestUser`(`id`,`firstName`,`lastName`,`email`,`companyName`,`companyAddress`,`region`,`phoneNumber`,`shareAnonymousData`,`receiveInformation`,`userPermission`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE on id means that inserting a row whose id already exists, as the
    // compiled statement can, replaces the old row instead of failing.
    return "CREATE TABLE IF NOT EXISTS `GuestUser`(`id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `companyName` TEXT, `companyAddress` TEXT, `region` TEXT, `phoneNumber` TEXT, `shareAnonymousData` INTEGER, `receiveInformation` INTEGER, `userPermission` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `GuestUser` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id, and its ten placeholders line up with bindToInsertStatement at start 0.
    return "INSERT INTO `GuestUser`(`firstName`,`lastName`,`email`,`companyName`,`companyAddress`,`region`,`phoneNumber`,`shareAnonymousData`,`receiveInformation`,`userPermission`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`GuestUser`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twelve placeholders: eleven for SET, id included, and one for the WHERE id, filled by
    // bindToUpdateStatement.
    return "UPDATE `GuestUser` SET `id`=?,`firstName`=?,`lastName`=?,`email`=?,`companyName`=?,`companyAddress`=?,`region`=?,`phoneNumber`=?,`shareAnonymousData`=?,`receiveInformation`=?,`userPermission`=? WHERE `id`=?";
  }
}
