package a3m.com.dsrl.architecture.datasource

import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.ReadLogFlow
import a3m.com.dsrl.db.model.DeviceLocation
import a3m.com.dsrl.db.model.FirmwareUpdateProcessItem
import a3m.com.dsrl.db.model.LogEntry
import a3m.com.dsrl.db.model.SHEvent
import a3m.com.dsrl.db.model.SHStatusEntry
import a3m.com.dsrl.dfu.model.UpdatePackageItem
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Persistence for status entries, log entries, events, firmware-update items, update packages and
 * radio data, mostly keyed by device id.
 */
interface IDBDataSource {

    //region Status Entry
    fun getMaxStatusEntry(deviceId: String): SHStatusEntry?
    fun getMinStatusEntry(deviceId: String): SHStatusEntry?

    fun getLastStatusEntry(deviceId: String): SHStatusEntry?
    fun getLastDeviceLocation(): DeviceLocation?

    fun addUpdateStatusEntry(entry: SHStatusEntry)
    fun addUpdateStatusEntriesSync(entryList: List<SHStatusEntry>)

    fun getAllStatusEntries(deviceId: String): List<SHStatusEntry>
    /**
     * Status entries take Long bounds named in milliseconds, while the log entry queries below
     * take Int bounds named in seconds. Callers must convert before calling.
     */
    fun getStatusEntries(deviceId: String, milliSecondsFrom: Long, milliSecondsTo: Long): List<SHStatusEntry>
    fun deleteAllStatusEntries(deviceId: String)


    //endregion

    //region Log Entry
    fun getMaxLogEntry(deviceId: String): LogEntry?
    fun getMinLogEntry(deviceId: String): LogEntry?

    fun addLogEntries(logEntries: List<LogEntry>)

    fun getAllLogEntries(deviceId: String): List<LogEntry>

    /**
     * get log entries from DB
     *
     * @param deviceId id of the device
     * @param secondsFrom log entries with given ts(time stamp) are included to the list
     * @param secondsTo log entries with given ts(time stamp) are included to the list
     *
     * @return list of log entries
     */
    fun getLogEntries(deviceId: String, secondsFrom: Int, secondsTo: Int): List<LogEntry>


    /**
     * get log entries from DB
     *
     * @param deviceId id of the device
     * @param secondsFrom log entries with given ts(time stamp) are included to the list
     * @param secondsTo log entries with given ts(time stamp) are included to the list
     * @param categoryId log entries with given category id are included to the list
     *
     * @return list of log entries
     */
    fun getLogEntries(deviceId: String, secondsFrom: Int, secondsTo: Int, categoryId: Byte): List<LogEntry>

    /**
     * delete log entries from DB in the given range
     *
     * @param deviceId id of the device
     * @param secondsFrom start of the range (time stamp)
     * @param secondsTo end of the range (time stamp)
     */
    fun deleteLogEntries(deviceId: String, secondsFrom: Int, secondsTo: Int)
    fun deleteEntry(entry: LogEntry)
    fun deleteAllLogEntries(deviceId: String)

    /**
     * Unlike the list queries, logs for a range are delivered as a Flowable stream of
     * LogEventData.
     */
    fun getLogs(deviceId: String, secFrom: Int, secTo: Int): Flowable<ReadLogFlow.LogEventData>

    fun getMinLogEntryForPeriod(deviceId: String, secFrom: Int, secTo: Int): LogEntry?
    fun getMaxLogEntryForPeriod(deviceId: String, secFrom: Int, secTo: Int): LogEntry?

    fun getAvgForPeriod(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float

    /**
     * The count comes back as Long, while the min, max and plain averages for the same range come
     * back as Float.
     */
    fun getCount(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Long
    fun getMinForPeriod(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float
    fun getMaxForPeriod(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float

    // EXTEND
    fun getMaxForExtend(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float
    /**
     * The Extend, Reversal and Brakes averages return Long, unlike the Float of the plain
     * averages, so callers receive whole numbers.
     */
    fun getAvgForExtend(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Long

    // REVERSAL
    fun getMaxForReversal(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float
    fun getAvgForReversal(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Long

    // BRAKES
    fun getAvgForBrakes(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Long

    // DURATION
    fun getMaxForDuration(deviceId: String, tsFrom: Int, tsTo: Int, categoryId: Byte): Float

    // BY HOURS
    fun getAvgByHours(deviceId: String, tsFrom: Int, tsTo: Int, fromHour: Int, toHour: Int, categoryId: Byte): Float
    fun getAvgByHoursForExtend(deviceId: String, tsFrom: Int, tsTo: Int, fromHour: Int, toHour: Int, categoryId: Byte): Long
    fun getAvgByHoursForReversal(deviceId: String, tsFrom: Int, tsTo: Int, fromHour: Int, toHour: Int, categoryId: Byte): Long

    // BY DAYS OF WEEK
    fun getAvgByDay(deviceId: String, tsFrom: Int, tsTo: Int, day: StrfDay, categoryId: Byte): Float
    fun getAvgByDayForExtend(deviceId: String, tsFrom: Int, tsTo: Int, day: StrfDay, categoryId: Byte): Long
    fun getAvgByDayForReversal(deviceId: String, tsFrom: Int, tsTo: Int, day: StrfDay, categoryId: Byte): Long

    // BY MONTH
    fun getAvgByMonth(deviceId: String, tsFrom: Int, tsTo: Int, month: Int, categoryId: Byte): Float
    fun getAvgByByMonthForExtend(deviceId: String, tsFrom: Int, tsTo: Int, month: Int, categoryId: Byte): Long
    fun getAvgByByMonthForReversal(deviceId: String, tsFrom: Int, tsTo: Int, month: Int, categoryId: Byte): Long

    // PERIODIC USAGE
    fun getSumForPeriodicUsage(deviceId: String, tsFrom: Int, tsTo: Int, fieldType: Int): Long

    //endregion

    //region SHEvent
    fun addSHEvent(event: SHEvent): Boolean

    fun deleteAllSHEvent(deviceId: String)
    fun getAllSHEvents(deviceId: String): List<SHEvent>
    /**
     * Event bounds are Long and named in seconds, unlike the millisecond bounds used for status
     * entries.
     */
    fun getSHEvents(deviceId: String, secondsFrom: Long, secondsTo: Long): List<SHEvent>
    fun getAllNotSyncedSHEvents(deviceId: String, time: Long): List<SHEvent>
    /**
     * Events are marked synced by matching timestamps within a device, so each timestamp
     * identifies one event for that device.
     */
    fun setSyncedToSHEvents(deviceId: String, timestamps: List<Long>)
    //endregion

    //region SHStatusEntry

    fun getNotSyncedStatusEntries(deviceId: String, limit: Int, beforeTime: Long): List<SHStatusEntry>
    /**
     * Status entries are likewise marked synced by their timestamps within one device.
     */
    fun setSyncedToSHStatusEntry(deviceId: String, timestamps: List<Long>)

    //endregion

    //region FirmwareUpdateProcessItem
    fun addFirmwareUpdateProcessItem(item: FirmwareUpdateProcessItem): Boolean
    fun updateFirmwareUpdateProcessItem(item: FirmwareUpdateProcessItem): Boolean
    fun deleteFirmwareUpdateProcessItem(deviceId: String): Boolean

    /**
     * This is the only query here wrapped in a Single. The others return their result directly on
     * the calling thread.
     */
    fun getFirmwareUpdateItems(): Single<List<FirmwareUpdateProcessItem>>
    //endregion

    // region UpdatePackageItem
    fun getUpdatePackageItem(packageId: Int): UpdatePackageItem?
    fun getUpdatePackageItems(deviceId: String): List<UpdatePackageItem>
    fun addUpdatePackageItems(items: List<UpdatePackageItem>)
    fun deleteUpdatePackageItems(deviceId: String)
    // endregion


    fun updateDeviceLocation(location : DeviceLocation): Boolean

}
