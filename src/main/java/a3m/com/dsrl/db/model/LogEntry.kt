/*
 * Stores one device log record and extends the DBFlow BaseModel. The item constructor copies the
 * response item's fields and takes its info bytes as the payload. For the periodic-usage category
 * it reads the first two payload bytes as unsigned counters. Continuation records can be merged by
 * appending or prepending payload bytes. The timestamp is held in seconds and exposed as
 * milliseconds.
 */
package a3m.com.dsrl.db.model

import a3m.com.dsrl.ble.command.LogCategory
import a3m.com.dsrl.ble.command.response.GetBulkDataResponseItem
import com.quaranix.csce.core.architecture.utils.ByteUtil
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.concurrent.TimeUnit

class LogEntry : BaseModel, ILogEntry {

    var deviceId: String? = null

    var deviceSerial: String? = null

    var sequenceNumber: Int = 0

    var timestamp: Int = 0

    var isContinuation: Boolean = false

    override var categoryId: Byte = 0

    var cRC: Byte = 0

    override var payload: ByteArray? = null

    var isSynced: Boolean = false

    // Periodic values
    var reversalCount: Int = 0
    var extendAndRetract: Int = 0

    constructor() : super() {}

    constructor(item: GetBulkDataResponseItem) : super() {
        sequenceNumber = item.sequenceNumber
        timestamp = item.timestamp
        isContinuation = item.isContinuation
        categoryId = item.categoryID
        cRC = item.crc
        addPayloadBytes(item.info)
        // Only periodic-usage records fill reversalCount and extendAndRetract; all other
        // categories leave both at 0.
        if (categoryId == LogCategory.PERIODIC_USAGE.command) {
            // payload!! throws if item.info was null or empty, and parsePeriodicValues needs at
            // least two bytes.
            parsePeriodicValues(payload!!)
        }
    }

    override val timestampSeconds: Int
        get() = timestamp

    override val timestampMillis: Long
        get() = TimeUnit.SECONDS.toMillis(timestampSeconds.toLong())

    private fun parsePeriodicValues(payload: ByteArray) {
        // Unsigned bytes, so values run 0..255.
        reversalCount = payload[0].toInt() and 0xFF
        extendAndRetract = payload[1].toInt() and 0xFF
    }

    /**
     * Null or empty input leaves the payload untouched. An empty or null current payload is
     * replaced by the same array reference.
     */
    private fun addPayloadBytes(payload: ByteArray?) {
        if (payload == null || payload.isEmpty()) {
            return
        } else if (this.payload == null || this.payload!!.isEmpty()) {
            this.payload = payload
            return
        }
        this.payload = ByteUtil.concatByteArrays(this.payload!!, payload)
    }

    /**
     * Same rules as addPayloadBytes, but the new bytes are passed first to concatByteArrays so
     * they come before the existing ones.
     */
    fun addPayloadBytesToTop(payload: ByteArray?) {
        if (payload == null || payload.isEmpty()) {
            return
        } else if (this.payload == null || this.payload!!.isEmpty()) {
            this.payload = payload
            return
        }
        this.payload = ByteUtil.concatByteArrays(payload, this.payload!!)
    }
}
