/*
 * Maps WorkerIds models to and from the SQLite table `WorkerIds`, which has two text columns keyed
 * on equipmentId alone, so each equipment id holds at most one worker id. The ModelAdapter base
 * class drives these overrides. The bind methods fill placeholders in the SQL strings returned
 * further down, loadFromCursor copies a row back into a model, and exists and
 * getPrimaryConditionClause find a row by its equipment id. Placeholder positions in each bind
 * method must stay in step with the column order of the query string they serve.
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

public final class WorkerIds_Table extends ModelAdapter<WorkerIds> {

  public static final Property<String> equipmentId = new Property<String>(WorkerIds.class, "equipmentId");

  public static final Property<String> workerId = new Property<String>(WorkerIds.class, "workerId");

  /**
   * Order matches the column lists of the compiled insert query and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{equipmentId,workerId};

  public WorkerIds_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WorkerIds> getModelClass() {
    return WorkerIds.class;
  }

  @Override
  public final WorkerIds newInstance() {
    return new WorkerIds();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either equipmentId or `equipmentId`; any other name reaches
    // the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`equipmentId`":
         {
          return equipmentId;
        }
      case "`workerId`":
         {
          return workerId;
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
  public final void bindToInsertValues(ContentValues values, WorkerIds model) {
    values.put("`equipmentId`", model.getEquipmentId() );
    values.put("`workerId`", model.getWorkerId() );
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorkerIds model, int start) {

    // Statement indices are 1-based, so values go to start + 1 and start + 2; with start 0 they
    // fill the two placeholders of the compiled insert query.
    statement.bindStringOrNull(start + 1, model.getEquipmentId() );

    statement.bindStringOrNull(start + 2, model.getWorkerId() );

  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, WorkerIds model) {

    // Indices 1 and 2 fill the SET list and index 3 fills the WHERE clause of the update query.
    // The row is therefore matched by the model's current equipment id, the same value written
    // back as the key.
    statement.bindStringOrNull(1, model.getEquipmentId() );

    statement.bindStringOrNull(2, model.getWorkerId() );

    statement.bindStringOrNull(3, model.getEquipmentId() );
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WorkerIds model) {
    // The single placeholder of the delete query is the primary key, so only equipmentId is needed
    // to remove the row.
    statement.bindStringOrNull(1, model.getEquipmentId() );
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WorkerIds model) {

    // Columns are read by name, so their position in the cursor does not matter.
    model.setEquipmentId(cursor.getStringOrDefault("equipmentId") );

    model.setWorkerId(cursor.getStringOrDefault("workerId") );

  }

  @Override
  public final boolean exists(WorkerIds model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT restricted by the primary-key clause below. Unlike the auto-increment
    // tables there is no guard on the key first, so every call queries the database.
    return SQLite.selectCountOf()
    .from(WorkerIds.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WorkerIds model) {
    OperatorGroup clause = OperatorGroup.clause();

    clause.and(equipmentId.eq(model.getEquipmentId() ));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `WorkerIds`(`equipmentId`,`workerId`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `WorkerIds`(`equipmentId` TEXT, `workerId` TEXT, PRIMARY KEY(`equipmentId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WorkerIds` WHERE `equipmentId`=?";
  }

  @Override
  public final String getTableName() {
    return "`WorkerIds`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `WorkerIds` SET `equipmentId`=?,`workerId`=? WHERE `equipmentId`=?";
  }
}
