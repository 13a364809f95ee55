/*
 * Decodes a one-byte payload into a station index. The byte is read as signed, so 0x80 becomes
 * -128. Any other length only logs and keeps the previous index.
 */
package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse

class PeltorGetRadioStationIndexResponse(response: ByteArray) : CommandResponse(response) {

    var index: Int = 0
        private set

    override fun parseData(data: ByteArray?) {
        if (data != null && data.size == 1) {
            this.index = data[0].toInt()
        } else Log.d(TAG, "PeltorGetRadioStationIndex has invalid response format")
    }

    companion object {
        private const val TAG = "PeltorResponse"
    }
}
