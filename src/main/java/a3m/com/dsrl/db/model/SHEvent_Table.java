/*
 * Maps SHEvent objects to and from rows of the SHEvent table for DBFlow's ModelAdapter. The static
 * Property constants name each column for query building. The bind methods copy model fields into
 * insert, update and delete statements, and loadFromCursor reads a row back into a model. A row is
 * keyed by timestamp plus deviceId, and the optional status entry is stored as two foreign key
 * columns pointing at SHStatusEntry's composite key. Every positional binding must stay aligned
 * with the column lists in the SQL strings returned further down.
 */
package a3m.com.dsrl.db.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SHEvent_Table extends ModelAdapter<SHEvent> {

	public static final Property<Long> timestamp = new Property<Long>(SHEvent.class, "timestamp");

	public static final Property<String> deviceId = new Property<String>(SHEvent.class, "deviceId");

	public static final Property<Integer> type = new Property<Integer>(SHEvent.class, "type");

	public static final Property<Integer> duration = new Property<Integer>(SHEvent.class, "duration");

	public static final Property<Boolean> isSynced = new Property<Boolean>(SHEvent.class, "isSynced");

	public static final Property<Long> statusEntry_timestamp = new Property<Long>(SHEvent.class, "statusEntry_timestamp");

	public static final Property<String> statusEntry_deviceId = new Property<String>(SHEvent.class, "statusEntry_deviceId");

	/**
	 * The order matches the column order of the creation and insert queries.
	 * getAllColumnProperties returns this same array instance, so every caller shares it.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {timestamp,deviceId,type,duration,isSynced,statusEntry_timestamp,statusEntry_deviceId};

	public SHEvent_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<SHEvent> getModelClass() {
		return SHEvent.class;
	}

	@Override
	public final SHEvent newInstance() {
		return new SHEvent();
	}

	@Override
	public final Property getProperty(String columnName) {
		// quoteIfNeeded wraps a bare name in backticks, so both "type" and "`type`" reach the
		// matching case label; any name not listed throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch(columnName) {
			case "`timestamp`": {
				return timestamp;
			}
			case "`deviceId`": {
				return deviceId;
			}
			case "`type`": {
				return type;
			}
			case "`duration`": {
				return duration;
			}
			case "`isSynced`": {
				return isSynced;
			}
			case "`statusEntry_timestamp`": {
				return statusEntry_timestamp;
			}
			case "`statusEntry_deviceId`": {
				return statusEntry_deviceId;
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
	public final void bindToInsertValues(ContentValues values, SHEvent model) {
		values.put("`timestamp`", model.getTimestamp());
		values.put("`deviceId`", model.getDeviceId());
		values.put("`type`", model.getType());
		values.put("`duration`", model.getDuration());
		// Booleans are stored in an INTEGER column as 1 or 0.
		values.put("`isSynced`", model.isSynced() ? 1 : 0);
		// A null status entry still writes explicit NULLs into both foreign key columns rather
		// than omitting them from the ContentValues.
		if (model.getStatusEntry() != null) {
			values.put("`statusEntry_timestamp`", model.getStatusEntry().getTimestamp());
			values.put("`statusEntry_deviceId`", model.getStatusEntry().getDeviceId());
		} else {
			values.putNull("`statusEntry_timestamp`");
			values.putNull("`statusEntry_deviceId`");
		}
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, SHEvent model, int start) {
		// start shifts every placeholder index so these seven values can follow other bound
		// parameters; with start 0, timestamp goes to placeholder 1 and statusEntry_deviceId to
		// placeholder 7.
		statement.bindLong(1 + start, model.getTimestamp());
		statement.bindStringOrNull(2 + start, model.getDeviceId());
		statement.bindLong(3 + start, model.getType());
		statement.bindLong(4 + start, model.getDuration());
		statement.bindLong(5 + start, model.isSynced() ? 1 : 0);
		if (model.getStatusEntry() != null) {
			statement.bindLong(6 + start, model.getStatusEntry().getTimestamp());
			statement.bindStringOrNull(7 + start, model.getStatusEntry().getDeviceId());
		} else {
			statement.bindNull(6 + start);
			statement.bindNull(7 + start);
		}
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, SHEvent model) {
		statement.bindLong(1, model.getTimestamp());
		statement.bindStringOrNull(2, model.getDeviceId());
		statement.bindLong(3, model.getType());
		statement.bindLong(4, model.getDuration());
		statement.bindLong(5, model.isSynced() ? 1 : 0);
		if (model.getStatusEntry() != null) {
			statement.bindLong(6, model.getStatusEntry().getTimestamp());
			statement.bindStringOrNull(7, model.getStatusEntry().getDeviceId());
		} else {
			statement.bindNull(6);
			statement.bindNull(7);
		}
		// Placeholders 8 and 9 fill the update query's WHERE clause, so the row is located by the
		// model's current key. Because the same values also fill SET positions 1 and 2, the key
		// columns are rewritten with themselves.
		statement.bindLong(8, model.getTimestamp());
		statement.bindStringOrNull(9, model.getDeviceId());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, SHEvent model) {
		// Positions 1 and 2 correspond to timestamp and deviceId in the delete query's WHERE
		// clause.
		statement.bindLong(1, model.getTimestamp());
		statement.bindStringOrNull(2, model.getDeviceId());
	}

	@Override
	public final String getCreationQuery() {
		// Because the primary key uses ON CONFLICT REPLACE, inserting an event whose timestamp and
		// deviceId already exist replaces the old row instead of failing. The referenced table
		// name is looked up from FlowManager each time this string is built.
		return "CREATE TABLE IF NOT EXISTS `SHEvent`(`timestamp` INTEGER, `deviceId` TEXT, `type` INTEGER, `duration` INTEGER, `isSynced` INTEGER, `statusEntry_timestamp` INTEGER ,`statusEntry_deviceId` TEXT, PRIMARY KEY(`timestamp`, `deviceId`) ON CONFLICT REPLACE, FOREIGN KEY(`statusEntry_timestamp`, `statusEntry_deviceId`) REFERENCES " + FlowManager.getTableName(SHStatusEntry.class) + "(`timestamp`, `deviceId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, SHEvent model) {
		// The OrDefault getters fall back to a default value when the column is absent or NULL
		// instead of throwing.
		model.setTimestamp(cursor.getLongOrDefault("timestamp"));
		model.setDeviceId(cursor.getStringOrDefault("deviceId"));
		model.setType(cursor.getIntOrDefault("type"));
		model.setDuration(cursor.getIntOrDefault("duration"));
		int index_isSynced = cursor.getColumnIndex("isSynced");
		// A missing or NULL isSynced column loads as false.
		if (index_isSynced != -1 && !cursor.isNull(index_isSynced)) {
			model.setSynced(cursor.getBoolean(index_isSynced));
		} else {
			model.setSynced(false);
		}
		// foreign key(statusEntry_timestamp, statusEntry_deviceId)
		int index_statusEntry_timestamp = cursor.getColumnIndex("statusEntry_timestamp");
		int index_statusEntry_deviceId = cursor.getColumnIndex("statusEntry_deviceId");
		// The status entry is only looked up when both foreign key columns are present and
		// non-null; if either is missing, the model's status entry is cleared to null.
		if (index_statusEntry_timestamp != -1 && !cursor.isNull(index_statusEntry_timestamp) && index_statusEntry_deviceId != -1 && !cursor.isNull(index_statusEntry_deviceId)) {
			// Each event row that carries a status entry runs its own single-row query against
			// SHStatusEntry, so loading n such events issues n extra queries. querySingle leaves
			// the entry null when no matching row exists.
			model.setStatusEntry(SQLite.select()
								.from(SHStatusEntry.class)
								.where(SHStatusEntry_Table.timestamp.eq(cursor.getLong(index_statusEntry_timestamp)))
								.and(SHStatusEntry_Table.deviceId.eq(cursor.getString(index_statusEntry_deviceId)))
								.querySingle());
		} else {
			model.setStatusEntry(null);
		}
	}

	@Override
	public final boolean exists(SHEvent model, DatabaseWrapper wrapper) {
		// Counts rows matching the primary key condition; hasData is true when at least one row
		// matches.
		return SQLite.selectCountOf()
				.from(SHEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(SHEvent model) {
		OperatorGroup clause = OperatorGroup.clause();
		// This condition matches the WHERE clause of the update and delete queries, both of which
		// use timestamp and deviceId.
		clause.and(timestamp.eq(model.getTimestamp())).and(deviceId.eq(model.getDeviceId()));
		return clause;
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `SHEvent`(`timestamp`,`deviceId`,`type`,`duration`,`isSynced`,`statusEntry_timestamp`,`statusEntry_deviceId`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `SHEvent` WHERE `timestamp`=? AND `deviceId`=?";
	}

	@Override
	public final String getTableName() {
		// The name is returned already backtick-quoted, like the column names used in the bind
		// methods.
		return "`SHEvent`";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `SHEvent` SET `timestamp`=?,`deviceId`=?,`type`=?,`duration`=?,`isSynced`=?,`statusEntry_timestamp`=?,`statusEntry_deviceId`=? WHERE `timestamp`=? AND `deviceId`=?";
	}
}
