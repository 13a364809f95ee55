/*
 * Decodes a one-byte payload into a signed signal-strength value, so 0x9C gives -100. Any other
 * length is logged and leaves rssi unchanged.
 */
package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse

class PeltorGetRadioRSSIResponse(response: ByteArray) : CommandResponse(response) {

    var rssi = 0
        private set

    override fun parseData(data: ByteArray?) {
        if (data != null && data.size == 1) {
            rssi = data[0].toInt()
        } else Log.d(TAG, "PeltorGetRadioRSSI has invalid response format")
    }

    companion object {
        private const val TAG = "PeltorResponse"
    }
}
