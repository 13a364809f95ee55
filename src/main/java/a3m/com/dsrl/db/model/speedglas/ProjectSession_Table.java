/*
 * Maps ProjectSession models to and from the SQLite table `ProjectSession`; each row ties a
 * project id and an equipment id to a start and complete time, and the database assigns its
 * integer id. The ModelAdapter base class picks which path to use. The plain insert statement
 * leaves id out so SQLite assigns it, and the AutoIncrementModelSaver then writes the new row id
 * back through updateAutoIncrement. The compiled statement and ContentValues paths carry id
 * explicitly. exists treats any id of zero or below as an unsaved row, and each bind method's
 * placeholder indices must match the column list of its query string.
 */
package a3m.com.dsrl.db.model.speedglas;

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

public final class ProjectSession_Table extends ModelAdapter<ProjectSession> {

  public static final Property<Integer> id = new Property<Integer>(ProjectSession.class, "id");

  public static final Property<String> name = new Property<String>(ProjectSession.class, "name");

  public static final Property<Long> startTime = new Property<Long>(ProjectSession.class, "startTime");

  public static final Property<Long> completeTime = new Property<Long>(ProjectSession.class, "completeTime");

  public static final Property<Integer> projectId = new Property<Integer>(ProjectSession.class, "projectId");

  public static final Property<String> equipmentId = new Property<String>(ProjectSession.class, "equipmentId");

  /**
   * Order matches the column list of the compiled insert query and of the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,startTime,completeTime,projectId,equipmentId};

  public ProjectSession_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectSession> getModelClass() {
    return ProjectSession.class;
  }

  @Override
  public final ProjectSession newInstance() {
    return new ProjectSession();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backtick quoting runs before matching, so plain and quoted names both resolve; an unknown
    // name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
         {
          return id;
        }
      case "`name`":
         {
          return name;
        }
      case "`startTime`":
         {
          return startTime;
        }
      case "`completeTime`":
         {
          return completeTime;
        }
      case "`projectId`":
         {
          return projectId;
        }
      case "`equipmentId`":
         {
          return equipmentId;
        }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(ProjectSession model, Number id) {
     // Receives the row id produced by an insert and stores it on the model, narrowing the Number
     // with intValue; this is how a newly inserted session learns its key.
     model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ProjectSession model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<ProjectSession> createSingleModelSaver() {
    // Choosing the auto-increment saver is what makes an insert report the new row id back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<ProjectSession>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectSession model) {
    values.put("`name`", model.getName() );
    values.put("`startTime`", model.getStartTime() );
    values.put("`completeTime`", model.getCompleteTime() );
    values.put("`projectId`", model.getProjectId() );
    values.put("`equipmentId`", model.getEquipmentId() );
  }

  @Override
  public final void bindToContentValues(ContentValues values, ProjectSession model) {
    // id goes in first and the other five columns come from bindToInsertValues, so the id-less
    // path and this full path share one column list.
    values.put("`id`", model.getId() );
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProjectSession model,
      int start) {

    // Values go to indices start + 1 to start + 5. The plain insert query has five placeholders,
    // so start is 0 there, while bindToStatement passes 1 to leave index 1 for id.
    statement.bindStringOrNull(start + 1, model.getName() );

    statement.bindLong(start + 2, model.getStartTime() );

    statement.bindLong(start + 3, model.getCompleteTime() );

    statement.bindLong(start + 4, model.getProjectId() );

    statement.bindStringOrNull(start + 5, model.getEquipmentId() );

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ProjectSession model) {
    // Index 1 holds id, then bindToInsertStatement with start 1 fills indices 2 to 6, matching the
    // six placeholders of the compiled insert query in column order.
    statement.bindLong(1, model.getId() );
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProjectSession model) {
    // Indices 1 to 6 fill the SET list, id included, and index 7 fills the WHERE clause, so the
    // row updated is the one whose id equals the model's current id.
    statement.bindLong(1, model.getId() );
    statement.bindStringOrNull(2, model.getName() );
    statement.bindLong(3, model.getStartTime() );
    statement.bindLong(4, model.getCompleteTime() );
    statement.bindLong(5, model.getProjectId() );
    statement.bindStringOrNull(6, model.getEquipmentId() );
    statement.bindLong(7, model.getId() );
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProjectSession model) {
    statement.bindLong(1, model.getId() );
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectSession model) {
    // Columns are read by name, so their order in the cursor does not matter.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name") );
    model.setStartTime(cursor.getLongOrDefault("startTime"));
    model.setCompleteTime(cursor.getLongOrDefault("completeTime"));
    model.setProjectId(cursor.getIntOrDefault("projectId"));
    model.setEquipmentId(cursor.getStringOrDefault("equipmentId") );
  }

  @Override
  public final boolean exists(ProjectSession model, DatabaseWrapper wrapper) {
    // An id of zero or less is treated as never saved and returns false without touching the
    // database. For example, a fresh session with id 0 is reported absent at once, while an id of
    // 5 runs a COUNT on `id`=5.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ProjectSession.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectSession model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ProjectSession`(`id`,`name`,`startTime`,`completeTime`,`projectId`,`equipmentId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE on the key means an insert that carries an existing id, as the compiled
    // insert query can, replaces that row instead of failing.
    return "CREATE TABLE IF NOT EXISTS `ProjectSession`(`id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `name` TEXT, `startTime` INTEGER, `completeTime` INTEGER, `projectId` INTEGER, `equipmentId` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectSession` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out so SQLite assigns the next key, and AUTOINCREMENT stops it from reusing keys
    // of deleted rows.
    return "INSERT INTO `ProjectSession`(`name`,`startTime`,`completeTime`,`projectId`,`equipmentId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ProjectSession`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ProjectSession` SET `id`=?,`name`=?,`startTime`=?,`completeTime`=?,`projectId`=?,`equipmentId`=? WHERE `id`=?";
  }
}
