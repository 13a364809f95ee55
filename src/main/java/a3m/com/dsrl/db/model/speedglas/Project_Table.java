/*
 * Maps Project models, each a name with a created time, to and from the SQLite table `Project`,
 * whose integer id the database assigns. The ModelAdapter base class calls these overrides. The
 * plain insert query omits id, and the AutoIncrementModelSaver hands the new row id to
 * updateAutoIncrement. The compiled statement, ContentValues and update paths bind id explicitly.
 * exists short-circuits on ids of zero or below, and the placeholder indices in each bind method
 * must line up with the column list of the matching query string.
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

public final class Project_Table extends ModelAdapter<Project> {

  public static final Property<Integer> id = new Property<Integer>(Project.class, "id");

  public static final Property<String> name = new Property<String>(Project.class, "name");

  public static final Property<Long> createdTime = new Property<Long>(Project.class, "createdTime");

  /**
   * Order matches the column lists of the compiled insert query and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,createdTime};

  public Project_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Project> getModelClass() {
    return Project.class;
  }

  @Override
  public final Project newInstance() {
    return new Project();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both name and `name` match; anything outside the three columns throws.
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
      case "`createdTime`":
         {
          return createdTime;
        }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Project model, Number id) {
     // Stores the database-assigned row id on the model after an insert, narrowed to an int with
     // intValue.
     model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Project model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<Project> createSingleModelSaver() {
    // The auto-increment saver is what routes the new row id back into updateAutoIncrement after
    // an insert.
    return new AutoIncrementModelSaver<Project>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Project model) {
    values.put("`name`", model.getName() );
    values.put("`createdTime`", model.getCreatedTime() );
  }

  @Override
  public final void bindToContentValues(ContentValues values, Project model) {
    // id is added ahead of the columns from bindToInsertValues, giving the full three-column set.
    values.put("`id`", model.getId() );
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Project model, int start) {

    // Values go to start + 1 and start + 2; start is 0 for the two-placeholder insert query and 1
    // when bindToStatement has already put id at index 1.
    statement.bindStringOrNull(start + 1, model.getName() );

    statement.bindLong(start + 2, model.getCreatedTime() );

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Project model) {
    // With id at index 1 and the insert binding shifted by 1, name lands at 2 and createdTime at
    // 3, matching the compiled insert query.
    statement.bindLong(1, model.getId() );
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Project model) {
    // Indices 1 to 3 fill the SET list and index 4 fills the WHERE clause, so the row is located
    // by the model's current id.
    statement.bindLong(1, model.getId() );
    statement.bindStringOrNull(2, model.getName() );
    statement.bindLong(3, model.getCreatedTime() );
    statement.bindLong(4, model.getId() );
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Project model) {
    statement.bindLong(1, model.getId() );
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Project model) {
    // Columns are read by name, so their position in the cursor does not matter.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name") );
    model.setCreatedTime(cursor.getLongOrDefault("createdTime"));
  }

  @Override
  public final boolean exists(Project model, DatabaseWrapper wrapper) {
    // An id of zero or below is reported absent without a query; for example, an unsaved project
    // with id 0 returns false at once.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(Project.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Project model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Project`(`id`,`name`,`createdTime`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE means inserting a row whose id already exists overwrites it instead of
    // raising a constraint error.
    return "CREATE TABLE IF NOT EXISTS `Project`(`id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `name` TEXT, `createdTime` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Project` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so SQLite assigns it; AUTOINCREMENT keeps keys from deleted rows from being
    // reused.
    return "INSERT INTO `Project`(`name`,`createdTime`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Project`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Project` SET `id`=?,`name`=?,`createdTime`=? WHERE `id`=?";
  }
}
