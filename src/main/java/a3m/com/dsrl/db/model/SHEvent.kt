/*
 * Represents one timestamped event from a device with two hooks, typed by the EVENT_TYPE
 * constants, and exposes it through ILogEntry. Here timestamp is in milliseconds, so seconds are
 * derived from it. The type is narrowed to a byte to serve as the category. The payload is rebuilt
 * on each read by packing an attached status entry's values for hook 1, then hook 2, into 14
 * bytes.
 */
package a3m.com.dsrl.db.model

import java.util.concurrent.TimeUnit

class SHEvent : ILogEntry {

    var deviceId: String? = null

    var timestamp: Long = 0

    /**
     * Defaults to EVENT_TYPE_UNKNOWN, which becomes byte 0xFF as categoryId.
     */
    var type: Int = EVENT_TYPE_UNKNOWN

    var duration: Int = 0

    var statusEntry: SHStatusEntry? = null

    var isSynced: Boolean = false

    constructor()

    constructor(deviceId: String?, timestamp: Long, type: Int) {
        this.deviceId = deviceId
        this.timestamp = timestamp
        this.type = type
    }

    override val timestampSeconds: Int
        get() = TimeUnit.MILLISECONDS.toSeconds(timestampMillis).toInt()

    override val timestampMillis: Long
        get() = timestamp

    override val categoryId: Byte
        get() = type.toByte()

    override val payload: ByteArray?
        get() {
            // Null when no status entry is attached; otherwise a new array on every read, so edits
            // to it do not change the event.
            var bytes: ByteArray? = null
            if (statusEntry != null) {
                val entry = statusEntry
                // Bytes 0 to 6 hold hook 1's fall, gate, anchor, safe, battery, error and
                // connection values, and bytes 7 to 13 hold the same for hook 2. Each value is
                // narrowed by toByte.
                bytes = ByteArray(14).apply {
                    this[0] = entry!!.fallDetectedSh1.toByte()
                    this[1] = entry.gateClosedSh1.toByte()
                    this[2] = entry.anchoredSh1.toByte()
                    this[3] = entry.safeSh1.toByte()
                    this[4] = entry.batteryStatusSh1.toByte()
                    this[5] = entry.errorCode1.toByte()
                    this[6] = entry.bleConnectedSh1.toByte()
                    this[7] = entry.fallDetectedSh2.toByte()
                    this[8] = entry.gateClosedSh2.toByte()
                    this[9] = entry.anchoredSh2.toByte()
                    this[10] = entry.safeSh2.toByte()
                    this[11] = entry.batteryStatusSh2.toByte()
                    this[12] = entry.errorCode2.toByte()
                    this[13] = entry.bleConnectedSh2.toByte()
                }
            }
            return bytes
        }

    companion object {

        /**
         * -0x1 is -1 and marks an event whose type was never set.
         */
        const val EVENT_TYPE_UNKNOWN = -0x1
        const val EVENT_TYPE_CONNECTED = 0x1
        const val EVENT_TYPE_DISCONNECTED = 0x2
        const val EVENT_TYPE_HOOK_TO_HOOK_CONNECTED = 0x3
        const val EVENT_TYPE_HOOK_TO_HOOK_DISCONNECTED = 0x4
        const val EVENT_TYPE_HOOK_1_TIE_OFF = 0x5
        const val EVENT_TYPE_HOOK_1_UNTIE = 0x6
        const val EVENT_TYPE_HOOK_1_GATE_OPENED = 0x7
        const val EVENT_TYPE_HOOK_1_ANCHOR_STATE_CHANGE = 0x8
        const val EVENT_TYPE_HOOK_2_TIE_OFF = 0x9
        const val EVENT_TYPE_HOOK_2_UNTIE = 0xa
        const val EVENT_TYPE_HOOK_2_GATE_OPENED = 0xb
        const val EVENT_TYPE_HOOK_2_ANCHOR_STATE_CHANGE = 0xc
        const val EVENT_TYPE_NOT_TIE_OFF_ALERT = 0xd
        const val EVENT_TYPE_FALL_OCCURRED = 0xe
        const val EVENT_TYPE_GENERAL_STATUS_UPDATE = 0xf
        const val EVENT_TYPE_FALL_DETECT_ACTIVE_AT_CONNECTION = 0x10
        const val EVENT_TYPE_HOOK_1_LOW_BATTERY = 0x11
        const val EVENT_TYPE_HOOK_2_LOW_BATTERY = 0x12
        const val EVENT_TYPE_HOOK_1_ERROR = 0x13
        const val EVENT_TYPE_HOOK_2_ERROR = 0x14
        const val EVENT_TYPE_HOOK_1_GATE_CLOSED = 0x15
        const val EVENT_TYPE_HOOK_2_GATE_CLOSED = 0x16
    }

}
