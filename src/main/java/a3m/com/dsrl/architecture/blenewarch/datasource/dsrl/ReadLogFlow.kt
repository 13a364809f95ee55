/*
 * Downloads a device's event log over BLE for a range of seconds, as a single run per instance.
 * The run raises the connection interval settings, asks for the log count, requests a bulk
 * transfer, collects the streamed packets into LogEntry objects, and then restores the default
 * interval settings. Each step is posted to a one-thread scheduled executor, and each step starts
 * the next from its success callback. onGetBulkData is called from outside for each packet, and a
 * sequence number of -1 ends the transfer. Each posted step first checks the stop flag that stop
 * and stopNotifyError set, and reports onFailed instead of going on.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.dsrl

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor
import a3m.com.dsrl.architecture.utils.LogUtil
import a3m.com.dsrl.ble.command.LogCategory
import a3m.com.dsrl.ble.command.ResponseCodes
import a3m.com.dsrl.ble.command.response.GetBulkDataResponseItem
import a3m.com.dsrl.ble.command.response.WriteCommandResponse
import a3m.com.dsrl.db.model.LogEntry
import android.util.Log
import com.quaranix.csce.core.architecture.utils.ByteUtil
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * dataSource must be non-null when the object is built, because macAddress reads its id at
 * construction.
 */
class ReadLogFlow(var dataSource: IDSRLBleDataSource?) {

    companion object {
        internal val TAG = ReadLogFlow::class.java.simpleName

        /**
         * The default pair is sent when the transfer ends, and the data-transfer pair is sent
         * before it starts; both are passed to changeConnectionInterval as Short.
         */
        private const val DEFAULT_CONNECTION_INTERVAL = 390
        private const val DEFAULT_LATENCY_INTERVAL = 4

        private const val DATA_TRANSFER_CONNECTION_INTERVAL = 50
        private const val DATA_TRANSFER_LATENCY_INTERVAL = 4
    }

    /**
     * startTime is set when start accepts the run. completeTime is set when the end marker arrives
     * and set again when the restore request finishes.
     */
    var startTime: Long = 0
    var completeTime: Long = 0
    /**
     * Set to true when the log count, bulk request or restore request fails.
     */
    var isError: Boolean = false
    private var isStoppped = false
    var listener: ReadLogFlow.ReadLogListener? = null
    /**
     * Holds every buffered entry, including each extension report entry that later packets extend,
     * and is handed whole to onGetLogItems at the end.
     */
    private val bulkDataItems = ArrayList<LogEntry>()
    /**
     * Incremented before each speed-up attempt and compared after a BUSY reply. The counts 1, 2
     * and 3 each pass the check of 3 or less and schedule a retry, while count 4 fails it, so
     * there are four attempts 3 s apart before the stage fails and the count resets to 0.
     */
    var connectionIntervalTryCount: Int = 0
    /**
     * The same range bounds both the log count request and the bulk transfer request.
     */
    private var secondsFrom: Int = 0
    private var secondsTo: Int = 0

    /**
     * Other threads read the state through the synchronized getter. Writes happen in executor
     * tasks and data source callbacks.
     */
    var currentState: State = State.INITIAL
        @Synchronized get
        private set

    // The thread ends once the flow has been idle for a second, so finished flows leave none
    // behind; a later task starts a new one.
    private val executor: ScheduledExecutorService = ScheduledThreadPoolExecutor(1).apply {
        setKeepAliveTime(1, TimeUnit.SECONDS)
        allowCoreThreadTimeOut(true)
    }

    /**
     * The id is captured up front, so entries still get a device id after stop has cleared
     * dataSource.
     */
    private val macAddress: String = dataSource!!.id


    /**
     * The checks run on the executor, so a start call queued after stop sees the flag and is
     * refused.
     */
    fun start(secFrom: Int, secTo: Int, listener: ReadLogFlow.ReadLogListener?) {
        executor.execute {
            Log.i(TAG, "start with state:" + currentState + " listener" + listener)
            // A flow runs only once. Any state other than INITIAL is refused, as is a stopped flow,
            // and a null listener leaves no one to tell.
            if (this.currentState != State.INITIAL || listener == null || this.checkIfStopped()) {
                listener?.onFailed(
                    currentState,
                    Throwable(TAG + " already running")
                )
            } else {
                this.listener = listener
                val currentTime = System.currentTimeMillis()
                // A run is refused if the device connected 4000 ms ago or less. For example, a
                // connection 1500 ms ago gives onFailed with INITIAL.
                if (currentTime - dataSource!!.lastConnectedTime > 4000) {
                    Log.i(TAG, "last connected time is appropriate. request speed up")
                    startTime = System.currentTimeMillis()
                    secondsFrom = secFrom
                    secondsTo = secTo

                    this.listener!!.onStarted(startTime)
                    this.requestSpeedUpConnection(0)
                } else {
                    Log.i(TAG, "last connected time is NOT appropriate. throw exception")
                    this.listener!!.onFailed(
                        State.INITIAL,
                        Throwable("The time after device has connected less than 4sec")
                    )
                    // The listener is cleared and the state stays INITIAL, so start can be called
                    // again later.
                    this.listener = null
                }
            }
        }
    }

    internal fun requestSpeedUpConnection(delay: Long) {
        executor.schedule({
            Log.i(TAG, "request speed up connection")
            if (this.checkIfStopped()) {
                this.listener?.onFailed(
                    this.currentState,
                    Throwable(TAG + " process stopped")
                )
            } else {
                // The state is set before the request, so the onStageStarted call at the end of
                // this task reports INCREASE_CONNECTION_INTERVAL_REQUESTING.
                this.currentState = State.INCREASE_CONNECTION_INTERVAL_REQUESTING
                connectionIntervalTryCount++
                this.dataSource!!.changeConnectionInterval(
                    DATA_TRANSFER_CONNECTION_INTERVAL.toShort(), DATA_TRANSFER_LATENCY_INTERVAL.toShort()
                ).subscribe(
                    { response: WriteCommandResponse ->
                        Log.i(
                            TAG,
                            "requestSpeedUpConnection success. Request data transfer"
                        )
                        this@ReadLogFlow.currentState =
                            State.INCREASE_CONNECTION_INTERVAL_REQUEST_SUCCESS
                        // The log count request is scheduled on the executor with a 9 ms delay.
                        this@ReadLogFlow.requestLogCount(9)
                    }
                ) { throwable: Throwable ->
                    if ((throwable as? CommandDescriptor.CommandException)?.statusCode == ResponseCodes.BUSY) {
                        Log.e(
                            TAG,
                            "requestSpeedUpConnection error. Request data transfer failed with response code BUSY"
                        )
                        if (this@ReadLogFlow.connectionIntervalTryCount <= 3) {
                            this@ReadLogFlow.requestSpeedUpConnection(TimeUnit.SECONDS.toMillis(3L))
                        } else {
                            this@ReadLogFlow.connectionIntervalTryCount = 0
                            Log.e(TAG, "onError: reached limit for operation retry count")
                            this@ReadLogFlow.listener?.onStageFailed(currentState)
                        }
                    } else {
                        Log.e(TAG, "requestSpeedUpConnection error. Request data transfer")
                        // After any other error, the flow still moves on to the bulk request and
                        // also reports the stage as failed.
                        this@ReadLogFlow.requestDataTransfer(0L)
                        this@ReadLogFlow.listener?.onStageFailed(currentState)
                    }
                }
                // This call is made right after subscribing, so its order against the result
                // callbacks depends on when the data source emits.
                this.listener?.onStageStarted(this.currentState)
            }
        }, delay, TimeUnit.MILLISECONDS)
    }


    internal fun requestLogCount(delay: Long) {
        executor.schedule({
            Log.i(TAG, "request log count")
            if (this.checkIfStopped()) {
                this.listener?.onFailed(
                    this.currentState,
                    Throwable(TAG + " process stopped")
                )
            } else {
                currentState = State.LOG_COUNT_REQUESTED

                // The result carries the number of log entries within the range.
                this.dataSource!!.requestLogCount(secondsFrom, secondsTo).subscribe(
                    { value ->
                        Log.i(TAG, "requestLogCount success. count:" + value.result)
                        // The transfer is scheduled 9 ms later, before the listener hears the
                        // count.
                        this@ReadLogFlow.requestDataTransfer(9)
                        this@ReadLogFlow.listener?.onGetLogCount(value.result)
                    }
                ) { throwable ->
                    Log.e(TAG, "requestLogCount error:" + throwable.message, throwable)
                    isError = true
                    // After a failed count, the chain stops and no transfer is requested.
                    this@ReadLogFlow.currentState = State.LOG_COUNT_REQUEST_FAILED
                    this@ReadLogFlow.listener?.onStageFailed(currentState)
                }
                this.listener?.onStageStarted(this.currentState)
            }
        }, delay, TimeUnit.MILLISECONDS)
    }

    internal fun requestDataTransfer(delay: Long) {
        executor.schedule({
            Log.i(TAG, "request data transfer")
            if (this.checkIfStopped()) {
                this.listener?.onFailed(
                    this.currentState,
                    Throwable(TAG + " process stopped")
                )
            } else {
                currentState = State.BULK_DATA_ID_REQUESTING
                this.dataSource!!.requestBulkDataTransfer(secondsFrom, secondsTo)
                    .subscribe(
                    { response: WriteCommandResponse ->
                        Log.i(
                            TAG,
                            "requestDataTransfer success. Waiting for payload"
                        )
                        // Success only means the device accepted the request. Log items arrive
                        // later through onGetBulkData.
                        this@ReadLogFlow.currentState = State.BULK_DATA_ID_REQUEST_SUCCESS
                        // The listener is given DATA_TRANSFER_IN_PROCESS, while currentState holds
                        // BULK_DATA_ID_REQUEST_SUCCESS until the first packet arrives.
                        this@ReadLogFlow.listener?.onStageStarted(State.DATA_TRANSFER_IN_PROCESS)
                    }
                ) { throwable: Throwable ->
                    Log.e(TAG, "request payload transfer error:" + throwable.message)
                    this@ReadLogFlow.currentState = State.BULK_DATA_ID_REQUEST_FAILED
                    isError = true
                    this.listener?.onStageFailed(currentState)
                }
            }
        }, delay, TimeUnit.MILLISECONDS)
    }

    /**
     * Holds the extension report that is still taking payload bytes from later packets. It is null
     * when no report is open.
     */
    private var lastExtensionReportEntry: LogEntry? = null

    /**
     * The packet work is posted to the executor, so packets are handled in call order, interleaved
     * with the flow's other tasks.
     */
    fun onGetBulkData(bytes: ByteArray) {
        executor.execute {
            if (this.checkIfStopped()) {
                this.listener?.onFailed(
                    this.currentState,
                    Throwable(TAG + " process stopped")
                )
            } else {
                currentState = State.DATA_TRANSFER_IN_PROCESS
                val response = GetBulkDataResponseItem(bytes)
                val logEntry: LogEntry?
                if (response.sequenceNumber == -1) {
                    if (this.listener != null) {
                        // The whole buffer goes out in one call. With no listener, completeTime is
                        // not set here, but the restore still runs.
                        this.listener!!.onGetLogItems(this.bulkDataItems)
                        this.completeTime = System.currentTimeMillis()
                    }
                    this.restoreChangeConnectionInterval()
                } else if (!LogUtil.isCategoryAllowed(response.categoryID)) {
                    // A category that is not allowed becomes an entry carrying only its sequence
                    // number. The listener gets it, but it is not buffered.
                    logEntry = LogEntry()
                    logEntry.sequenceNumber = response.sequenceNumber
                    this.listener?.onGetLogItem(logEntry)
                } else {
                    logEntry = this.addToLogBuffer(response)
                    if (logEntry != null) {
                        this.listener?.onGetLogItem(logEntry)
                    }
                }
            }
        }
    }

    /**
     * Returns the new entry when a packet starts one. Packets that only extend an open extension
     * report return null, so the listener hears about each report once.
     */
    private fun addToLogBuffer(response: GetBulkDataResponseItem): LogEntry? {
        var logEntry: LogEntry? = null
        // An extension report spans several packets. The first packet creates and buffers the
        // entry, and the later packets add their info bytes through addPayloadBytesToTop.
        if (response.categoryID == LogCategory.EXTENSION_REPORT.command) {
            ByteUtil.printBytes(response.info, TAG)
            if (lastExtensionReportEntry == null) {
                lastExtensionReportEntry = LogEntry(response)
                lastExtensionReportEntry!!.deviceId = macAddress

                this.bulkDataItems.add(this.lastExtensionReportEntry!!)
                logEntry = lastExtensionReportEntry
            } else {
                lastExtensionReportEntry!!.addPayloadBytesToTop(response.info)
                // the extension report is complete once its payload reaches 6 bytes
                if (lastExtensionReportEntry!!.payload != null && lastExtensionReportEntry!!.payload!!.size == 6) {
                    lastExtensionReportEntry = null
                }
            }
        } else {
            logEntry = LogEntry(response)
            logEntry.deviceId = macAddress

            this.bulkDataItems.add(logEntry)
        }
        return logEntry
    }

    /**
     * Posted with execute rather than schedule, so it runs after tasks already queued on the
     * executor.
     */
    private fun restoreChangeConnectionInterval() {
        executor.execute {
            Log.i(TAG, "restore connection interval")
            if (this.checkIfStopped()) {
                this.listener?.onFailed(
                    this.currentState,
                    Throwable(TAG + " process stopped")
                )
            } else {
                this.currentState = State.RESTORE_CONNECTION_INTERVAL_REQUESTING
                this.dataSource!!.changeConnectionInterval(
                    DEFAULT_CONNECTION_INTERVAL.toShort(),
                    DEFAULT_LATENCY_INTERVAL.toShort()
                )
                    .subscribe({ response: WriteCommandResponse ->
                            Log.i(TAG, "restoreChangeConnectionInterval success:")
                            this@ReadLogFlow.currentState = State.RESTORE_CONNECTION_INTERVAL_REQUEST_SUCCESS
                            // This overwrites the completeTime set when the end marker arrived, so
                            // onComplete reports the end of the restore request.
                            this@ReadLogFlow.completeTime = System.currentTimeMillis()
                            this@ReadLogFlow.listener?.onComplete(
                                currentState,
                                startTime,
                                completeTime
                            )
                        },
                        { throwable: Throwable ->
                            Log.e(
                                TAG,
                                "restoreChangeConnectionInterval error:" + throwable.message
                            )
                            this@ReadLogFlow.currentState = State.RESTORE_CONNECTION_INTERVAL_REQUEST_FAILED
                            this@ReadLogFlow.completeTime = System.currentTimeMillis()
                            isError = true
                            // onComplete is used for both outcomes, and the state passed tells
                            // them apart.
                            this@ReadLogFlow.listener?.onComplete(
                                currentState,
                                startTime,
                                completeTime
                            )
                        })
                this.listener?.onStageStarted(this.currentState)
            }
        }
    }

    /**
     * Tasks queued ahead of this one still run. Later tasks see the flag and report to a listener
     * that is now null, so stopping is silent.
     */
    fun stop() {
        executor.execute {
            Log.i(TAG, "stopping session")
            isStoppped = true
            dataSource = null
            listener = null
        }
    }

    /**
     * This works like stop, except the current listener first gets onFailed with INITIAL before it
     * is cleared.
     */
    @Synchronized fun stopNotifyError() {
        executor.execute {
            Log.i(TAG, "stopping session")
            isStoppped = true
            dataSource = null
            listener?.onFailed(State.INITIAL, Exception("outer exception"))
            listener = null
        }
    }


    internal fun checkIfStopped(): Boolean {
        return isStoppped
    }

    interface ReadLogListener {

        fun onStarted(startTime: Long)

        fun onStageStarted(state: State)

        fun onStageFailed(state: State)

        fun onComplete(state: State, startTime: Long, completeTime: Long)

        fun onFailed(state: State, throwable: Throwable)

        fun onGetLogItem(logEntry: LogEntry)

        fun onGetLogItems(bulkDataItems: List<LogEntry>)

        fun onGetLogCount(logCount: Int)
    }

    /**
     * Each state carries a string resource id for its display text.
     */
    enum class State constructor(val displayNameResId: Int) {
        INITIAL(R.string.read_event_log_initial),
        DATA_TRANSFER_IN_PROCESS(R.string.read_event_log_in_progress),
        INCREASE_CONNECTION_INTERVAL_REQUESTING(R.string.read_event_log_increase_requesting),
        INCREASE_CONNECTION_INTERVAL_REQUEST_SUCCESS(R.string.read_event_log_increase_success),
        INCREASE_CONNECTION_INTERVAL_REQUEST_FAILED(R.string.read_event_log_increase_failed),
        BULK_DATA_ID_REQUESTING(R.string.read_event_log_bulk_requesting),
        BULK_DATA_ID_REQUEST_SUCCESS(R.string.read_event_log_bulk_success),
        BULK_DATA_ID_REQUEST_FAILED(R.string.read_event_log_bulk_failed),
        RESTORE_CONNECTION_INTERVAL_REQUESTING(R.string.read_event_log_restore_requesting),
        RESTORE_CONNECTION_INTERVAL_REQUEST_SUCCESS(R.string.read_event_log_restore_success),
        RESTORE_CONNECTION_INTERVAL_REQUEST_FAILED(R.string.read_event_log_restore_failed),
        LOG_COUNT_REQUESTED(R.string.read_event_log_log_count_requesting),
        LOG_COUNT_OBTAINED(R.string.read_event_log_log_count_obtained),
        LOG_COUNT_REQUEST_FAILED(R.string.read_event_log_log_count_failed)
    }

    /**
     * A mutable holder for one flow event and its related values, with public fields through
     * JvmField.
     */
    class LogEventData {
        @JvmField var state: State? = null
        @JvmField var event: DSRLBleDataSource.FlowEvent? = null
        @JvmField var lastItem: LogEntry? = null
        @JvmField var logCount: Int = 0
        @JvmField var startTime: Long = 0
        @JvmField var completeTime: Long = 0
        @JvmField var bulkDataItems: List<LogEntry>? = null

        /**
         * Returns 0 when no state is set, so callers get 0 instead of a resource id.
         */
        fun getDisplayNameResId(): Int {
            return if (state == null) 0 else state!!.displayNameResId
        }
    }
}
