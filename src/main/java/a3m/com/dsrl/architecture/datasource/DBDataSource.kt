/*
 * Stores and queries device data in a local SQLite database through DBFlow: status entries and
 * events keyed by device id and a millisecond-named timestamp, log entries keyed by device id and
 * a timestamp in Unix seconds, firmware update process items, update packages and device
 * locations. Reads come in three kinds: plain row lists, single-row lookups that count matching
 * rows before running an aggregate, and statistics built from COUNT, SUM and AVG, some over
 * one-day windows and some grouped by hour, weekday or month through strftime. Most methods run
 * their query at once on the calling thread; getLogs and getFirmwareUpdateItems wrap theirs in
 * RxJava types, which run the query when subscribed. Hand-written SQL strings pass the device id
 * through escapeSql and splice in the other arguments directly.
 */
package a3m.com.dsrl.architecture.datasource

import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.DSRLBleDataSource
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.ReadLogFlow
import a3m.com.dsrl.ble.command.LogCategory
import a3m.com.dsrl.db.model.DeviceLocation
import a3m.com.dsrl.db.model.FirmwareUpdateProcessItem
import a3m.com.dsrl.db.model.FirmwareUpdateProcessItem_Table
import a3m.com.dsrl.db.model.LogEntry
import a3m.com.dsrl.db.model.LogEntry_Table
import a3m.com.dsrl.db.model.SHEvent
import a3m.com.dsrl.db.model.SHEvent_Table
import a3m.com.dsrl.db.model.SHStatusEntry
import a3m.com.dsrl.db.model.SHStatusEntry_Table
import a3m.com.dsrl.dfu.model.UpdatePackageItem
import a3m.com.dsrl.dfu.model.UpdatePackageItem_Table

import com.quaranix.csce.core.architecture.model.Constants
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.queriable.StringQuery

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Holds no state: every method builds a new query from DBFlow's static SQLite builders or from a
 * FlowManager model adapter, so the methods can be called in any order and from any instance.
 */
class DBDataSource @Inject constructor() : IDBDataSource {

    // Escapes single quotes so a value can be embedded in a quoted SQL string literal
    private fun escapeSql(value: String?): String? = value?.replace("'", "''")

    /**
     * Calls insert rather than save or update, so every call goes down the insert path even when
     * the entry's key is already stored.
     */
    override fun addUpdateStatusEntry(entry: SHStatusEntry) {
        val modelAdapter = FlowManager.getModelAdapter(SHStatusEntry::class.java)
        modelAdapter.insert(entry)
    }

    /**
     * Returns entries strictly inside (milliSecondsFrom, milliSecondsTo) for the device, preceded
     * by the newest entry older than milliSecondsFrom if one exists. An entry stamped exactly at
     * milliSecondsFrom matches neither query, because one uses greaterThan and the other lessThan.
     * The range query has no ORDER BY, so its rows come back in whatever order SQLite returns
     * them.
     */
    override fun getStatusEntries(deviceId: String, milliSecondsFrom: Long, milliSecondsTo: Long): List<SHStatusEntry> {
        val list = SQLite.select()
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .and(SHStatusEntry_Table.timestamp.greaterThan(milliSecondsFrom))
                .and(SHStatusEntry_Table.timestamp.lessThan(milliSecondsTo))
                .queryList()
                .filterNotNull()
        // Sorting by timestamp in descending order and taking the first row gives the latest entry
        // before the window. For example, with stored times 100, 200 and 500 and milliSecondsFrom
        // = 300, this picks 200.
        val oneEntry = SQLite.select()
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .and(SHStatusEntry_Table.timestamp.lessThan(milliSecondsFrom))
                .orderBy(SHStatusEntry_Table.timestamp, false)
                .querySingle()
        // When there is a preceding entry, it is placed first in a new mutable list, followed by
        // the range results. When there is none, the range list is returned unchanged. With the
        // example above and milliSecondsTo = 600, the result is [200, 500].
        return if (oneEntry != null) {
            val mutList: MutableList<SHStatusEntry> = mutableListOf(oneEntry)
            mutList.addAll(list)
            mutList
        } else {
            list
        }
    }

    /**
     * Returns every stored entry for the device, oldest first, with no time bounds.
     */
    override fun getAllStatusEntries(deviceId: String): List<SHStatusEntry> {
        return SQLite.select()
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .orderBy(SHStatusEntry_Table.timestamp, true)
                .queryList()
                .filterNotNull()
    }

    /**
     * Selects at most limit unsynced entries older than beforeTime, oldest first, and skips rows
     * whose payload is null. Callers can then pass the returned timestamps to
     * setSyncedToSHStatusEntry, which marks them as synced, so the next call returns the following
     * batch.
     */
    override fun getNotSyncedStatusEntries(deviceId: String, limit: Int, beforeTime: Long): List<SHStatusEntry> {
        return SQLite.select()
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId),
                        SHStatusEntry_Table.payload.isNotNull(),
                        SHStatusEntry_Table.isSynced.`is`(false),
                        SHStatusEntry_Table.timestamp.lessThan(beforeTime))
                .orderBy(SHStatusEntry_Table.timestamp, true)
                .limit(limit)
                .queryList()
    }

    /**
     * Rows are matched by device id and timestamp value, not by primary key. If two entries of one
     * device share a timestamp, both are flagged.
     */
    override fun setSyncedToSHStatusEntry(deviceId: String, timestamps: List<Long>) {
        SQLite.update(SHStatusEntry::class.java).set(SHStatusEntry_Table.isSynced.eq(true))
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .and(SHStatusEntry_Table.timestamp.`in`(timestamps))
                .execute()
    }

    /**
     * Returns the device's entry with the largest timestamp, or null if the device has none. It
     * needs two queries: a plain select to count rows, then the aggregate select.
     */
    override fun getLastStatusEntry(deviceId: String): SHStatusEntry? {
        val query = SQLite.select()
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .query()
        // The row count comes from the cursor. A null cursor is treated as zero rows.
        val count = query?.count ?: 0
        // The cursor is closed before the second query runs, so no cursor stays open after the
        // method returns.
        query?.close()
        if (count <= 0) {
            return null
        }
        // The select lists all columns together with MAX(timestamp). In SQLite, when a query has a
        // single min or max aggregate, the other (bare) columns take their values from the row
        // that holds that extreme, so the returned model is the newest row. Without the count
        // check above, an aggregate over zero rows would still yield one row of nulls.
        return SQLite.select(Method.ALL_PROPERTY, Method.max(SHStatusEntry_Table.timestamp))
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .querySingle()
    }

    /**
     * ModelAdapter.insert returns the new row id, and -1 marks a failed insert, so the Boolean
     * reports whether a row was written.
     */
    override fun addSHEvent(event: SHEvent): Boolean {
        val modelAdapter = FlowManager.getModelAdapter(SHEvent::class.java)
        val res = modelAdapter.insert(event)
        return res != -1L
    }

    /**
     * Unlike getStatusEntries, both window bounds are inclusive here. The preceding event must be
     * strictly older than milliSecondsFrom, so it can never also appear in the range list.
     */
    override fun getSHEvents(deviceId: String, milliSecondsFrom: Long, milliSecondsTo: Long): List<SHEvent> {
        val list = SQLite.select()
                .from(SHEvent::class.java)
                .where(SHEvent_Table.deviceId.eq(deviceId))
                .and(SHEvent_Table.timestamp.greaterThanOrEq(milliSecondsFrom))
                .and(SHEvent_Table.timestamp.lessThanOrEq(milliSecondsTo))
                .queryList()
                .filterNotNull()
        val oneEvent = SQLite.select()
                .from(SHEvent::class.java)
                .where(SHEvent_Table.deviceId.eq(deviceId))
                .and(SHEvent_Table.timestamp.lessThan(milliSecondsFrom))
                .orderBy(SHEvent_Table.timestamp, false)
                .querySingle()
        return if (oneEvent != null) {
            val mutList: MutableList<SHEvent> = mutableListOf(oneEvent)
            mutList.addAll(list)
            mutList
        } else {
            list
        }
    }

    /**
     * Marks events as synced by matching device id and timestamp, in the same way as
     * setSyncedToSHStatusEntry does for status entries.
     */
    override fun setSyncedToSHEvents(deviceId: String, timestamps: List<Long>) {
        SQLite.update(SHEvent::class.java).set(SHEvent_Table.isSynced.eq(true))
                .where(SHEvent_Table.deviceId.eq(deviceId))
                .and(SHEvent_Table.timestamp.`in`(timestamps))
                .execute()
    }

    /**
     * Returns all unsynced events older than time, oldest first. There is no limit, unlike the
     * status entry variant.
     */
    override fun getAllNotSyncedSHEvents(deviceId: String, time: Long): List<SHEvent> {
        return SQLite.select()
                .from(SHEvent::class.java)
                .where(SHEvent_Table.deviceId.eq(deviceId))
                .and(SHEvent_Table.isSynced.eq(false))
                .and(SHEvent_Table.timestamp.lessThan(time))
                .orderBy(SHEvent_Table.timestamp, true)
                .queryList()
                .filterNotNull()
    }

    override fun getAllSHEvents(deviceId: String): List<SHEvent> {
        return SQLite.select()
                .from(SHEvent::class.java)
                .where(SHEvent_Table.deviceId.eq(deviceId))
                .orderBy(SHEvent_Table.timestamp, true)
                .queryList()
                .filterNotNull()
    }

    /**
     * Deletes every event of the device, whatever its sync state.
     */
    override fun deleteAllSHEvent(deviceId: String) {
        SQLite.delete()
                .from(SHEvent::class.java)
                .where(SHEvent_Table.deviceId.eq(deviceId))
                .execute()
    }

    override fun deleteAllStatusEntries(deviceId: String) {
        SQLite.delete()
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .execute()
    }

    /**
     * Uses the same count-then-aggregate pattern as getLastStatusEntry, but with MIN, so the
     * result is the oldest entry or null.
     */
    override fun getMinStatusEntry(deviceId: String): SHStatusEntry? {
        val query = SQLite.select()
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .query()
        val count = query?.count ?: 0
        query?.close()
        if (count <= 0) {
            return null
        }
        return SQLite.select(Method.ALL_PROPERTY, Method.min(SHStatusEntry_Table.timestamp))
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .querySingle()
    }

    /**
     * Builds the same query as getLastStatusEntry and returns the same row.
     */
    override fun getMaxStatusEntry(deviceId: String): SHStatusEntry? {
        val query = SQLite.select()
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .query()
        val count = query?.count ?: 0
        query?.close()
        if (count <= 0) {
            return null
        }
        return SQLite.select(Method.ALL_PROPERTY, Method.max(SHStatusEntry_Table.timestamp))
                .from(SHStatusEntry::class.java)
                .where(SHStatusEntry_Table.deviceId.eq(deviceId))
                .querySingle()
    }

    /**
     * Calls updateAll, which writes only through the adapter's update path; nothing here inserts
     * rows.
     */
    override fun addUpdateStatusEntriesSync(entryList: List<SHStatusEntry>) {
        val modelAdapter = FlowManager.getModelAdapter(SHStatusEntry::class.java)
        modelAdapter.updateAll(entryList)
    }

    override fun addLogEntries(logEntries: List<LogEntry>) {
        val modelAdapter = FlowManager.getModelAdapter(LogEntry::class.java)
        modelAdapter.insertAll(logEntries)
    }

    /**
     * Both second-based bounds are exclusive, and only one category is returned. No ORDER BY is
     * applied.
     */
    override fun getLogEntries(deviceId: String, secondsFrom: Int, secondsTo: Int, categoryId: Byte): List<LogEntry> {
        return SQLite.select()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThan(secondsFrom))
                .and(LogEntry_Table.timestamp.lessThan(secondsTo))
                .and(LogEntry_Table.categoryId.eq(categoryId))
                .queryList()
                .filterNotNull()
    }

    /**
     * Same exclusive window as the overload above, but across all categories. getLogs reads its
     * entries through this overload.
     */
    override fun getLogEntries(deviceId: String, secondsFrom: Int, secondsTo: Int): List<LogEntry> {
        return SQLite.select()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThan(secondsFrom))
                .and(LogEntry_Table.timestamp.lessThan(secondsTo))
                .queryList()
                .filterNotNull()
    }

    override fun getAllLogEntries(deviceId: String): List<LogEntry> {
        return SQLite.select()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .queryList()
                .filterNotNull()
    }

    /**
     * Wraps a local database read in the same event sequence that a BLE log read produces:
     * started, count received, items received, completed. A subscriber can therefore handle both
     * sources the same way. The query runs synchronously on the subscribing thread when a
     * subscriber arrives.
     */
    override fun getLogs(deviceId: String, secFrom: Int, secTo: Int): Flowable<ReadLogFlow.LogEventData> {
        return Flowable.create(FlowableOnSubscribe<ReadLogFlow.LogEventData> { emitter ->
            val data = ReadLogFlow.LogEventData()
            data.event = DSRLBleDataSource.FlowEvent.FLOW_STARTED
            data.startTime = System.currentTimeMillis()
            emitter.onNext(data)
            // Uses getLogEntries, so entries at exactly secFrom or secTo are left out.
            val logEntries = getLogEntries(deviceId, secFrom, secTo)
            data.event = DSRLBleDataSource.FlowEvent.LOG_COUNT_RECEIVED
            data.logCount = logEntries.size
            emitter.onNext(data)
            data.event = DSRLBleDataSource.FlowEvent.LOG_ITEMS_RECEIVED
            data.bulkDataItems = logEntries
            emitter.onNext(data)
            data.event = DSRLBleDataSource.FlowEvent.FLOW_COMPLETED
            data.completeTime = System.currentTimeMillis()
            emitter.onNext(data)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Targets only rows strictly between secondsFrom and secondsTo. Rows exactly on either bound
     * stay.
     */
    override fun deleteLogEntries(deviceId: String, secondsFrom: Int, secondsTo: Int) {
        SQLite.delete()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThan(secondsFrom))
                .and(LogEntry_Table.timestamp.lessThan(secondsTo))
                .query()
    }

    override fun deleteAllLogEntries(deviceId: String) {
        SQLite.delete()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .execute()
    }

    /**
     * Deletes the single row that matches the entry's primary key, through the model adapter.
     */
    override fun deleteEntry(entry: LogEntry) {
        val modelAdapter = FlowManager.getModelAdapter(LogEntry::class.java)
        modelAdapter.delete(entry)
    }

    /**
     * Uses the count-then-aggregate pattern: returns null for a device with no logs, otherwise the
     * row holding the largest timestamp across all categories.
     */
    override fun getMaxLogEntry(deviceId: String): LogEntry? {
        val query = SQLite.select()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .query()
        val count = query?.count ?: 0
        query?.close()
        if (count <= 0) {
            return null
        }
        return SQLite.select(Method.ALL_PROPERTY, Method.max(LogEntry_Table.timestamp))
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .querySingle()
    }

    /**
     * Mirrors getMaxLogEntry with MIN, giving the device's oldest log row or null.
     */
    override fun getMinLogEntry(deviceId: String): LogEntry? {
        val query = SQLite.select()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .query()
        val count = query?.count ?: 0
        query?.close()
        if (count <= 0) {
            return null
        }
        return SQLite.select(Method.ALL_PROPERTY, Method.min(LogEntry_Table.timestamp))
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .querySingle()
    }

    /**
     * Both the count check and the MAX query use the same inclusive [secFrom, secTo] window. A
     * window with no rows therefore returns null instead of a row of nulls.
     */
    override fun getMaxLogEntryForPeriod(deviceId: String, secFrom: Int, secTo: Int): LogEntry? {
        val query = SQLite.select()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(secFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(secTo))
                .query()
        val count = query?.count ?: 0
        query?.close()
        if (count <= 0) {
            return null
        }
        return SQLite.select(Method.ALL_PROPERTY, Method.max(LogEntry_Table.timestamp))
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(secFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(secTo))
                .querySingle()
    }

    /**
     * Mirrors getMaxLogEntryForPeriod with MIN: the earliest row within the inclusive window, or
     * null.
     */
    override fun getMinLogEntryForPeriod(deviceId: String, secFrom: Int, secTo: Int): LogEntry? {
        val query = SQLite.select()
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(secFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(secTo))
                .query()
        val count = query?.count ?: 0
        query?.close()
        if (count <= 0) {
            return null
        }
        return SQLite.select(Method.ALL_PROPERTY, Method.min(LogEntry_Table.timestamp))
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(secFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(secTo))
                .querySingle()
    }

    /**
     * Returns the daily average count of one category's entries whose UTC hour of day lies in
     * [fromHour, toHour], over an inclusive timestamp window. strftime with 'unixepoch' reads
     * timestamp as Unix seconds and, with no 'localtime' modifier, yields the UTC hour as text
     * from "00" to "23". The CAST turns it into a number, for example 3600 gives 1. BETWEEN
     * includes both hours, and if fromHour is greater than toHour nothing matches.
     */
    override fun getAvgByHours(deviceId: String, tsFrom: Int, tsTo: Int, fromHour: Int, toHour: Int, categoryId: Byte): Float {
        val count = StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT COUNT() FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND CAST(strftime('%H', timestamp, 'unixepoch') AS INTEGER) BETWEEN $fromHour AND $toHour")
                .longValue()
        // TimeUnit.convert truncates, so a span of 172799 s counts as 1 day, and any span under
        // 86400 s counts as 0 days.
        val days = TimeUnit.DAYS.convert(tsTo.toLong() - tsFrom, TimeUnit.SECONDS)
        // A zero day count is replaced by 1, so short spans return the raw count. For example, 10
        // matches over 259200 s is 10 / 3 ≈ 3.33, and 10 matches over 3600 s is 10.
        return if (count == 0L) count.toFloat() else count.toFloat() / if (days == 0L) 1f else days.toFloat()
    }

    /**
     * Same truncated-day average as getAvgByHours, but with no hour filter, using DBFlow's COUNT
     * builder instead of a raw SQL string.
     */
    override fun getAvgForPeriod(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float {
        val count = SQLite.select(Method.count())
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(tsFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(tsTo))
                .and(LogEntry_Table.categoryId.eq(categoryId))
                .longValue()
        val days = TimeUnit.DAYS.convert(tsTo.toLong() - tsFrom, TimeUnit.SECONDS)
        return if (count == 0L) count.toFloat() else count.toFloat() / if (days == 0L) 1f else days.toFloat()
    }

    override fun getMaxForDuration(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float {
        return 0f
    }

    /**
     * Counts one category's entries in consecutive 24-hour windows that start at tsFrom, and
     * returns the largest daily count. If tsTo is not after tsFrom, the rounded window count is 0
     * or negative, the loop does not run, and the result is 0.
     */
    override fun getMaxForPeriod(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float {
        var tFrom = tsFrom
        // The number of iterations is the span in days, rounded, and each step advances by 24 h.
        // A span of 172800 s gives round(2.0) = 2 windows.
        val cycleLength = Math.round((tsTo - tFrom) / (24 * 3600.0f))
        // Both ends of each window are inclusive and the next window starts where the last one
        // ended. An entry stamped exactly on a boundary is therefore counted in both adjacent
        // windows.
        val tempList = ArrayList<Int>()
        // Because the window count is rounded, not truncated, the last window can extend past
        // tsTo. For example, a span of 129600 s rounds 1.5 up to 2 windows, covering 172800 s.
        for (i in 0 until cycleLength) {
            tempList.add(SQLite.select(Method.count())
                    .from(LogEntry::class.java)
                    .where(LogEntry_Table.deviceId.eq(deviceId))
                    .and(LogEntry_Table.timestamp.greaterThanOrEq(tFrom))
                    .and(LogEntry_Table.timestamp.lessThanOrEq(tFrom + 24 * 3600))
                    .and(LogEntry_Table.categoryId.eq(categoryId))
                    .longValue().toInt())
            tFrom += 24 * 3600
        }
        return if (tempList.isEmpty()) 0f else Collections.max(tempList).toFloat()
    }

    /**
     * Returns the smallest per-day count of one category over 24-hour windows from tsFrom. Days
     * with no entries count as 0, so any empty day makes the result 0.
     */
    override fun getMinForPeriod(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float {
        var tFrom = tsFrom
        // Unlike getMaxForPeriod, the number of days here is truncated. A span of 129600 s gives 1
        // window, and a span under one day gives none, so the result is 0.
        val days = TimeUnit.DAYS.convert(tsTo.toLong() - tFrom, TimeUnit.SECONDS).toInt()
        val tempList = ArrayList<Int>()
        for (day in 0 until days) {
            tempList.add(SQLite.select(Method.count())
                    .from(LogEntry::class.java)
                    .where(LogEntry_Table.deviceId.eq(deviceId))
                    .and(LogEntry_Table.timestamp.greaterThanOrEq(tFrom))
                    .and(LogEntry_Table.timestamp.lessThanOrEq(tFrom + 24 * 3600))
                    .and(LogEntry_Table.categoryId.eq(categoryId))
                    .longValue().toInt())
            tFrom += 24 * 3600
        }
        return if (tempList.isEmpty()) 0f else Collections.min(tempList).toFloat()
    }

    /**
     * For each truncated 24-hour window, sums the positive extendAndRetract values of one
     * category, then returns the largest daily sum. Rows where the value is 0 or negative are
     * excluded before summing.
     */
    override fun getMaxForExtend(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float {
        var tFrom = tsFrom
        val days = TimeUnit.DAYS.convert(tsTo.toLong() - tFrom, TimeUnit.SECONDS).toInt()
        val tempList = ArrayList<Int>()
        for (day in 0 until days) {
            val query = SQLite.select(Method.sum(LogEntry_Table.extendAndRetract))
                    .from(LogEntry::class.java)
                    .where(LogEntry_Table.deviceId.eq(deviceId))
                    .and(LogEntry_Table.timestamp.greaterThanOrEq(tFrom))
                    .and(LogEntry_Table.timestamp.lessThanOrEq(tFrom + 24 * 3600))
                    .and(LogEntry_Table.categoryId.eq(categoryId))
                    .and(LogEntry_Table.extendAndRetract.greaterThan(0))
                    .longValue()
            tempList.add(query.toInt())
            tFrom += 24 * 3600
        }
        return if (tempList.isEmpty()) 0f else Collections.max(tempList).toFloat()
    }

    /**
     * Same per-day maximum as getMaxForExtend, but applied to the positive reversalCount values.
     */
    override fun getMaxForReversal(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float {
        var tFrom = tsFrom
        val days = TimeUnit.DAYS.convert(tsTo.toLong() - tFrom, TimeUnit.SECONDS).toInt()
        val tempList = ArrayList<Int>()
        for (day in 0 until days) {
            tempList.add(SQLite.select(Method.sum(LogEntry_Table.reversalCount))
                    .from(LogEntry::class.java)
                    .where(LogEntry_Table.deviceId.eq(deviceId))
                    .and(LogEntry_Table.timestamp.greaterThanOrEq(tFrom))
                    .and(LogEntry_Table.timestamp.lessThanOrEq(tFrom + 24 * 3600))
                    .and(LogEntry_Table.categoryId.eq(categoryId))
                    .and(LogEntry_Table.reversalCount.greaterThan(0))
                    .longValue().toInt())
            tFrom += 24 * 3600
        }
        return if (tempList.isEmpty()) 0f else Collections.max(tempList).toFloat()
    }

    /**
     * Same inclusive count and truncated-day divisor as getAvgForPeriod, but in Long arithmetic,
     * so the quotient is truncated as well.
     */
    override fun getAvgForBrakes(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Long {
        val count = SQLite.select(Method.count())
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(tsFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(tsTo))
                .and(LogEntry_Table.categoryId.eq(categoryId))
                .longValue()
        val days = TimeUnit.DAYS.convert(tsTo.toLong() - tsFrom, TimeUnit.SECONDS)
        // For example, 7 entries over 172800 s gives 7 / 2 = 3. Over less than one day the divisor
        // becomes 1, so the result is the raw count.
        return if (count != 0L) count / if (days == 0L) 1L else days else count
    }

    /**
     * Averages only rows with a positive extendAndRetract. The SQL average is read back as a long,
     * so a fractional average such as 2.5 comes back as 2.
     */
    override fun getAvgForExtend(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Long {
        return SQLite.select(Method.avg(LogEntry_Table.extendAndRetract))
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(tsFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(tsTo))
                .and(LogEntry_Table.categoryId.eq(categoryId))
                .and(LogEntry_Table.extendAndRetract.greaterThan(0))
                .longValue()
    }

    /**
     * Averages only rows with a positive reversalCount inside the inclusive window, read back as a
     * long.
     */
    override fun getAvgForReversal(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Long {
        return SQLite.select(Method.avg(LogEntry_Table.reversalCount))
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(tsFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(tsTo))
                .and(LogEntry_Table.categoryId.eq(categoryId))
                .and(LogEntry_Table.reversalCount.greaterThan(0))
                .longValue()
    }

    /**
     * Applies the UTC hour filter used by getAvgByHours to an average of positive extendAndRetract
     * values, instead of a count divided by days.
     */
    override fun getAvgByHoursForExtend(deviceId: String, tsFrom: Int, tsTo: Int, fromHour: Int, toHour: Int, categoryId: Byte): Long {
        return StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT AVG(extendAndRetract) FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND extendAndRetract > 0 " +
                        "AND CAST(strftime('%H', timestamp, 'unixepoch') AS INTEGER) BETWEEN $fromHour AND $toHour")
                .longValue()
    }

    /**
     * Same hour-filtered average as getAvgByHoursForExtend, applied to positive reversalCount
     * values.
     */
    override fun getAvgByHoursForReversal(deviceId: String, tsFrom: Int, tsTo: Int, fromHour: Int, toHour: Int, categoryId: Byte): Long {
        return StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT AVG(reversalCount) FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND reversalCount > 0 " +
                        "AND CAST(strftime('%H', timestamp, 'unixepoch') AS INTEGER) BETWEEN $fromHour AND $toHour")
                .longValue()
    }

    /**
     * Returns the count of one category's entries on a given weekday divided by the number of
     * distinct days that have such entries. Days with no entries therefore don't lower the
     * average.
     */
    override fun getAvgByDay(deviceId: String, tsFrom: Int, tsTo: Int, day: StrfDay, categoryId: Byte): Float {
        // strftime '%w' yields the UTC weekday as a single digit from 0 (Sunday) to 6. It is
        // compared as text with day.code.
        val byDay = StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT COUNT() FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND strftime('%w', timestamp, 'unixepoch') = '${day.code}'")
                .longValue()
        // '%j' is the day of the year (001–366). Counting distinct values gives the number of
        // matching days that have at least one entry, for example 3 separate Mondays with entries
        // gives 3.
        val countDays = StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT COUNT(DISTINCT strftime('%j',timestamp,'unixepoch')) " +
                        "FROM LogEntry " +
                        "WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND strftime('%w', timestamp, 'unixepoch') = '${day.code}'")
                .longValue()
        // For example, 12 matching entries spread over 3 days gives 4.0. A zero byDay returns 0
        // directly, and a zero countDays is replaced by 1.
        return if (byDay == 0L) byDay.toFloat() else byDay.toFloat() / if (countDays == 0L) 1f else countDays.toFloat()
    }

    /**
     * Averages positive extendAndRetract values only on rows whose UTC weekday text equals
     * day.code. Nothing is divided by a day count.
     */
    override fun getAvgByDayForExtend(deviceId: String, tsFrom: Int, tsTo: Int, day: StrfDay, categoryId: Byte): Long {
        return StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT AVG(extendAndRetract) FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND extendAndRetract > 0 " +
                        "AND strftime('%w', timestamp, 'unixepoch') = '${day.code}'")
                .longValue()
    }

    /**
     * Same weekday-filtered average as getAvgByDayForExtend, applied to positive reversalCount
     * values.
     */
    override fun getAvgByDayForReversal(deviceId: String, tsFrom: Int, tsTo: Int, day: StrfDay, categoryId: Byte): Long {
        return StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT AVG(reversalCount) FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND reversalCount > 0 " +
                        "AND strftime('%w', timestamp, 'unixepoch') = '${day.code}'")
                .longValue()
    }

    /**
     * Returns the count of one category's entries in a given calendar month (UTC) divided by the
     * number of distinct month-and-year pairs that have such entries.
     */
    override fun getAvgByMonth(deviceId: String, tsFrom: Int, tsTo: Int, month: Int, categoryId: Byte): Float {

        // strftime '%m' yields a two-digit month, so the argument is zero-padded to match: 3
        // becomes '03', while 12 stays '12'.
        var count = StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT COUNT() FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND strftime('%m', timestamp, 'unixepoch') = '${if (month < 10) "0$month" else month}'")
                .longValue()

        // Counts distinct 'month:year' strings, so entries in March of two different years give
        // countDays = 2. The result is then an average per month occurrence, not per day.
        var countDays = StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT COUNT(DISTINCT strftime('%m:%Y',timestamp,'unixepoch')) " +
                        "FROM LogEntry " +
                        "WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND strftime('%m', timestamp, 'unixepoch') = '${if (month < 10) "0$month" else month}'")
                .longValue()

        // With no matching entries, 0 is returned before dividing. Otherwise, for example, 30
        // entries across 2 month occurrences gives 15.0.
        if (count == 0L) {
            return count.toFloat()
        }
        return count.toFloat() / if (countDays == 0L) 1f else countDays.toFloat()
    }

    /**
     * Averages positive extendAndRetract values in the given UTC month, padded to two digits as in
     * getAvgByMonth, and reads the result back as a long.
     */
    override fun getAvgByByMonthForExtend(deviceId: String, tsFrom: Int, tsTo: Int, month: Int, categoryId: Byte): Long {
        return StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT AVG(extendAndRetract) FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND extendAndRetract > 0 " +
                        "AND strftime('%m', timestamp, 'unixepoch') = '${if (month < 10) "0$month" else month}'")
                .longValue()
    }

    /**
     * Same month-filtered average as getAvgByByMonthForExtend, applied to positive reversalCount
     * values.
     */
    override fun getAvgByByMonthForReversal(deviceId: String, tsFrom: Int, tsTo: Int, month: Int, categoryId: Byte): Long {
        return StringQuery<LogEntry>(LogEntry::class.java,
                "SELECT AVG(reversalCount) FROM LogEntry WHERE deviceId = '${escapeSql(deviceId)}' " +
                        "AND timestamp >= $tsFrom " +
                        "AND timestamp <= $tsTo " +
                        "AND categoryId = $categoryId " +
                        "AND reversalCount > 0 " +
                        "AND strftime('%m', timestamp, 'unixepoch') = '${if (month < 10) "0$month" else month}'")
                .longValue()
    }

    /**
     * Counts one category's entries within the inclusive window, with no per-day division.
     */
    override fun getCount(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Long {
        return SQLite.select(Method.count())
                .from(LogEntry::class.java)
                .where(LogEntry_Table.deviceId.eq(deviceId))
                .and(LogEntry_Table.timestamp.greaterThanOrEq(tsFrom))
                .and(LogEntry_Table.timestamp.lessThanOrEq(tsTo))
                .and(LogEntry_Table.categoryId.eq(categoryId))
                .longValue()
    }

    /**
     * fieldType is compared with ordinals of Constants.UsageType, and the category is fixed to
     * LogCategory.PERIODIC_USAGE.command, whatever the caller passes. Each branch sums only
     * positive values of its column.
     */
    override fun getSumForPeriodicUsage(deviceId: String, tsFrom: Int, tsTo: Int, fieldType: Int): Long {
        when (fieldType) {

            Constants.UsageType.EXTEND_RETRACT.ordinal -> {
                return SQLite.select(Method.sum(LogEntry_Table.extendAndRetract))
                        .from(LogEntry::class.java)
                        .where(LogEntry_Table.deviceId.eq(deviceId))
                        .and(LogEntry_Table.timestamp.greaterThanOrEq(tsFrom))
                        .and(LogEntry_Table.timestamp.lessThanOrEq(tsTo))
                        .and(LogEntry_Table.categoryId.eq(LogCategory.PERIODIC_USAGE.command))
                        .and(LogEntry_Table.extendAndRetract.greaterThan(0))
                        .longValue()
            }

            Constants.UsageType.REVERSAL_COUNT.ordinal -> {
                return SQLite.select(Method.sum(LogEntry_Table.reversalCount))
                        .from(LogEntry::class.java)
                        .where(LogEntry_Table.deviceId.eq(deviceId))
                        .and(LogEntry_Table.timestamp.greaterThanOrEq(tsFrom))
                        .and(LogEntry_Table.timestamp.lessThanOrEq(tsTo))
                        .and(LogEntry_Table.categoryId.eq(LogCategory.PERIODIC_USAGE.command))
                        .and(LogEntry_Table.reversalCount.greaterThan(0))
                        .longValue()
            }
        }
        // Any fieldType that matches neither ordinal falls through to 0.
        return 0L
    }

    override fun addFirmwareUpdateProcessItem(item: FirmwareUpdateProcessItem): Boolean {
        val modelAdapter = FlowManager.getModelAdapter(FirmwareUpdateProcessItem::class.java)
        modelAdapter.insert(item)
        return true
    }

    override fun updateFirmwareUpdateProcessItem(item: FirmwareUpdateProcessItem): Boolean {
        val modelAdapter = FlowManager.getModelAdapter(FirmwareUpdateProcessItem::class.java)
        modelAdapter.update(item)
        return true
    }

    /**
     * Rows are matched on originalDeviceId, not on a deviceId column.
     */
    override fun deleteFirmwareUpdateProcessItem(deviceId: String): Boolean {
        SQLite.delete()
                .from(FirmwareUpdateProcessItem::class.java)
                .where(FirmwareUpdateProcessItem_Table.originalDeviceId.eq(deviceId))
                .execute()
        return true
    }

    /**
     * Single.fromCallable defers the query until subscription, and it runs on whichever scheduler
     * the subscriber uses. Each subscription runs the query again.
     */
    override fun getFirmwareUpdateItems(): Single<List<FirmwareUpdateProcessItem>> {
        return Single.fromCallable {
            return@fromCallable SQLite.select()
                    .from(FirmwareUpdateProcessItem::class.java)
                    .queryList()
                    .filterNotNull()
        }
    }

    /**
     * Each item goes through insert. deleteUpdatePackageItems removes a device's packages by
     * deviceId.
     */
    override fun addUpdatePackageItems(items: List<UpdatePackageItem>) {
        val modelAdapter = FlowManager.getModelAdapter(UpdatePackageItem::class.java)
        modelAdapter.insertAll(items)
    }

    override fun deleteUpdatePackageItems(deviceId: String) {
        SQLite.delete()
                .from(UpdatePackageItem::class.java)
                .where(UpdatePackageItem_Table.deviceId.eq(deviceId))
                .execute()
    }

    override fun getUpdatePackageItems(deviceId: String): List<UpdatePackageItem> {
        return SQLite.select()
                .from(UpdatePackageItem::class.java)
                .where(UpdatePackageItem_Table.deviceId.eq(deviceId))
                .queryList()
                .filterNotNull()
    }

    /**
     * querySingle returns the first row whose packageId matches, or null if none does.
     */
    override fun getUpdatePackageItem(packageId: Int): UpdatePackageItem? {
        return SQLite.select()
                .from(UpdatePackageItem::class.java)
                .where(UpdatePackageItem_Table.packageId.eq(packageId))
                .querySingle()
    }

    /**
     * Calls insert, so each call adds a location row instead of replacing a stored one.
     */
    override fun updateDeviceLocation(location: DeviceLocation): Boolean {
        val modelAdapter = FlowManager.getModelAdapter(DeviceLocation::class.java)
        modelAdapter.insert(location)
        return true
    }

    /**
     * There is no ORDER BY or filter, so the row returned is whichever one SQLite yields first, or
     * null when the table is empty.
     */
    override fun getLastDeviceLocation(): DeviceLocation? {
        return SQLite.select()
                .from(DeviceLocation::class.java)
                .querySingle()
    }
}
