/*
 * Decodes a status report into battery, connectivity, phone, media, pttState, radio and surround
 * values, one per byte at offsets 0 to 6. toString prints all seven for logging.
 */
package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import com.quaranix.csce.core.architecture.utils.MessageUtil

class PeltorUpdateStatusResponse(response: ByteArray) : CommandResponse(response) {

    var batteryStatus = 0
        private set
    var connectivityState = 0
        private set
    var phoneState = 0
        private set
    var mediaState = 0
        private set
    var pttState = 0
        private set
    var radioState = 0
        private set
    var surroundState = 0
        private set

    override fun parseData(data: ByteArray?) {
        // This check accepts longer payloads and ignores everything past the seventh byte. Fewer
        // than seven bytes, or null, leaves every field at its previous value.
        if (data != null && data.size >= 7) {
            // Battery goes through MessageUtil.parseValueFromByte with argument 2 instead of a
            // plain toInt. The other six fields keep the signed raw byte.
            batteryStatus = MessageUtil.parseValueFromByte(data[0], 2)
            connectivityState = data[1].toInt()
            phoneState = data[2].toInt()
            mediaState = data[3].toInt()
            pttState = data[4].toInt()
            radioState = data[5].toInt()
            surroundState = data[6].toInt()
        } else Log.d(TAG, "PeltorUpdateStatus has invalid response format")
    }

    override fun toString(): String {
        return "PeltorUpdateStatusResponse{" +
                "batteryStatus=" + batteryStatus +
                ", connectivityState=" + connectivityState +
                ", phoneState=" + phoneState +
                ", mediaState=" + mediaState +
                ", pttState=" + pttState +
                ", radioState=" + radioState +
                ", surroundState=" + surroundState +
                '}'
    }

    companion object {
        private const val TAG = "PeltorResponse"
    }
}
