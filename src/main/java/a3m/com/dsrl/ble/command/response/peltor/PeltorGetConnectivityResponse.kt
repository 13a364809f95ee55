/*
 * Reads the device's connectivity state from the first payload byte, sign-extended to an int; a
 * null payload leaves it at 0.
 */
package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse

class PeltorGetConnectivityResponse
    /**
     * Basic constructor
     * @param response full data response from the command
     */
    (response: ByteArray) : CommandResponse(response) {

    // device connectivity state
    var connectivityState: Int = 0
        private set

    override fun parseData(data: ByteArray?) {
        if (data == null) {
            Log.d(TAG, "PeltorGetConnectivity has invalid response format")
            return
        }
        // Only index 0 is read; any further bytes are ignored.
        connectivityState = data[0].toInt()
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
