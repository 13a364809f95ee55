// Stand-in for DBFlow 4's From/Where query (library not served): a SELECT, DELETE or UPDATE on one
// table with its WHERE conditions, ORDER BY and LIMIT. It runs as SQL on the table's database with
// every value bound as a parameter, and loads SELECT rows through the table's adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<TModel> implements ModelQueriable<TModel> {

    private final Class<TModel> table;
    private final String head;
    private final boolean select;
    private final boolean countOf;
    private final List<SQLOperator> sets;
    private final OperatorGroup where = OperatorGroup.nonGroupingClause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    /** head is "SELECT <columns>" or "DELETE". */
    From(Class<TModel> table, String head, boolean select, boolean countOf) {
        this.table = table;
        this.head = head;
        this.select = select;
        this.countOf = countOf;
        this.sets = null;
    }

    /** An UPDATE with the given SET conditions. */
    From(Class<TModel> table, List<SQLOperator> sets) {
        this.table = table;
        this.head = "UPDATE";
        this.select = false;
        this.countOf = false;
        this.sets = sets;
    }

    /** Adds the conditions, joined with AND. */
    public From<TModel> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public From<TModel> and(SQLOperator condition) {
        where.and(condition);
        return this;
    }

    public From<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public From<TModel> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The SQL with a ? for each value; the values are added to args in order. */
    String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(head).append(' ');
        if (sets != null) {
            query.append(FlowManager.getTableName(table)).append(" SET ");
            for (int i = 0; i < sets.size(); i++) {
                if (i > 0) {
                    query.append(", ");
                }
                sets.get(i).appendConditionToQuery(query, args);
            }
        } else {
            query.append("FROM ").append(FlowManager.getTableName(table));
        }
        if (!where.isEmpty()) {
            query.append(" WHERE ");
            where.appendConditionToQuery(query, args);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
        return query.toString();
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private FlowCursor rawQuery(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        return database.rawQuery(query, args.toArray());
    }

    /** Runs the query: a SELECT returns its cursor, a DELETE or UPDATE is executed and returns null. */
    public FlowCursor query() {
        if (select) {
            return rawQuery(getDatabase());
        }
        execute();
        return null;
    }

    public void execute() {
        if (select) {
            rawQuery(getDatabase()).close();
            return;
        }
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        getDatabase().execSQL(query, args.toArray());
    }

    @Override
    public List<TModel> queryList() {
        return load(Integer.MAX_VALUE);
    }

    @Override
    public TModel querySingle() {
        List<TModel> models = load(1);
        return models.isEmpty() ? null : models.get(0);
    }

    private List<TModel> load(int max) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        List<TModel> models = new ArrayList<>();
        try (FlowCursor cursor = rawQuery(getDatabase())) {
            while (models.size() < max && cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** The first column of the first row as a long, e.g. a COUNT; 0 when there is no row or it is NULL. */
    public long longValue() {
        return longValue(getDatabase());
    }

    private long longValue(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        return database.longForQuery(query, args.toArray());
    }

    /** True when the query finds a row (for selectCountOf: when the count is above 0). */
    public boolean hasData(DatabaseWrapper database) {
        if (countOf) {
            return longValue(database) > 0;
        }
        try (FlowCursor cursor = rawQuery(database)) {
            return cursor.moveToFirst();
        }
    }
}
