/*
 * Turns a stored LogEntry into one line of readable text for the data log. The text depends on the
 * entry's category number, and for some categories on bytes in its payload. Private helpers decode
 * the multi-byte categories. byteToInt reads payload bytes as unsigned 0–255 values where the text
 * needs them.
 */
package a3m.com.dsrl.ui.datalog

import a3m.com.dsrl.db.model.LogEntry
import java.math.BigInteger

object LogHelper {
    @JvmStatic
    fun getTextFromLogEntry(entry: LogEntry): String {
        // Categories 4, 5, 6, 9, 11, 16, 17 and 18 read the payload through !!, so a null payload
        // throws for them. Any number not listed here gives "Unknown".
        return when (entry.categoryId.toInt()) {
            1 -> "Generic error"
            2 -> "BLE connection"
            3 -> "BLE disconnection"
            4 -> "Major Brake events, ${entry.payload!![0]} pips of movement"
            5 -> "Minor Brake events, ${entry.payload!![0]} pips of movement"
            6 -> {
                // Payload holds the value low byte first; swap it for BigInteger
                val data = ByteArray(2)
                // BigInteger reads the two bytes as a signed big-endian number. For example,
                // payload [0x10, 0x0E] becomes data [0x0E, 0x10], which is 3600 mV.
                data[0] = entry.payload!![1]
                data[1] = entry.payload!![0]
                "Battery level ${BigInteger(data).toInt()}mV"
            }
            7 -> "Pawl lock"
            8 -> "Reserve cable deployed"
            9 -> "POST failure ${entry.payload!![0]} tests"
            10 -> "Configuration change"
            11 -> "Power state change: ${getCategory11Param(entry.payload)}"
            12 -> "RTC backup battery low"
            13 -> "RTC time change"
            14 -> "Firmware version (major and minor)"
            15 -> "Firmware build"
            16 -> "${getCategory16Param(entry.payload)}"
            17 -> "Inspection ${getCategory17Param(entry.payload)}"
            // Both bytes are masked to 0–255 first. A second byte of 3 gives an extension length
            // of 5*3 = 15 ft.
            18 -> "dir changes ${byteToInt(entry.payload!![0])} per LSB; extension length ${5*byteToInt(entry.payload!![1])} ft per LSB"
            else -> "Unknown"
        }
    }

    /**
     * Builds "<event> due to <reason>" from byte 0 (event) and byte 1 (reason). Any code not
     * listed here becomes "Unknown". For example, [2, 3] gives "Enter deep sleep due to
     * Inactivity". The payload needs at least two bytes, or the index throws.
     */
    private fun getCategory11Param(bytes: ByteArray?): String {
        var eventString: String = "Unknown"
        val eventByte: Byte = bytes!![0]

        when (eventByte.toInt()) {
            1 -> eventString =  "Boot"
            2 -> eventString =  "Enter deep sleep"
            3 -> eventString =  "Wake from deep sleep"
        }

        eventString = "$eventString due to "
        val eventReason: Byte = bytes[1]

        if (eventReason.toInt() == 1)
            eventString += "Power-on reset"
        else if (eventReason.toInt() == 2)
            eventString += "Button press"
        else if (eventReason.toInt() == 3)
            eventString += "Inactivity"
        else if (eventReason.toInt() == 4)
            eventString += "Activity"
        else
            eventString += "Unknown"

        return eventString
    }

    /**
     * Byte 0 chooses the inspection type: 1 is Daily, 2 is Annual, and any other value is Unknown.
     */
    private fun getCategory17Param(bytes: ByteArray?):String {
        val inspection = bytes!![0]

        when(inspection.toInt()) {
            1 -> return "Daily"
            2 -> return "Annual"
        }

        return "Unknown"
    }

    private fun getCategory16Param(bytes: ByteArray?):String {
        // Returns "Wrong size" when there are fewer than six bytes, so the fixed indices 0–5 below
        // always exist.
        if (bytes!!.size < 6)
            return "Wrong size"

        // Bytes 0–4 are five share-of-time buckets, each scaled to a percent. Byte 5 counts
        // direction reversals in steps of 25, so a value of 4 reads as 100.
        return "${getPercent(bytes[0])}% in <20%; ${getPercent(bytes[1])}% in 20-40%; " +
                "${getPercent(bytes[2])}% in 40-60%; ${getPercent(bytes[3])}% in 60-80%; " +
                "${getPercent(bytes[4])}% in >80%; ${byteToInt(bytes[5])*25} dir reversals [rounded]"
    }

    private fun getPercent(b: Byte): Int {
        // Scales 0–255 to 0–100 and truncates. For example, 255 gives 100 and 128 gives 50 (from
        // 50.19).
        return (byteToInt(b) * 100 / 255.0).toInt()
    }

    private fun byteToInt(b: Byte): Int {
        // Masking with 0xFF undoes sign extension, so byte -1 becomes 255 instead of -1.
        return b.toInt() and 0xFF
    }
}
