package a3m.com.dsrl.ble.command.response.peltor

import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PeltorAutoPowerOffParams
    /**
     * Basic constructor
     * @param response full data response from the command
     */
    (response: ByteArray) : CommandResponse(response) {


    var mode: AutoPowerOffMode? = null
        private set

    /**
     * Method to parse the payload from the data
     * @param data raw byte array
     */
    override fun parseData(data: ByteArray?) {
        // Any length other than 6 leaves mode null.
        if (data == null || data.size != 6) {
            Log.d(TAG, "PeltorAutoPowerOffParams has invalid response format")
            return
        }

        // Only bytes 1 and 2 are used. They are read little-endian as an unsigned value from 0 to
        // 65535.
        val buffer = ByteBuffer.allocate(4).put(data, 1, 2).order(ByteOrder.LITTLE_ENDIAN)
        (buffer as Buffer).clear() // Go back to start of the buffer
        val timeToWarning = buffer.int

        // The first constant whose timeToWarning matches is used. If none matches, mode stays
        // null.
        for (pMode in AutoPowerOffMode.values()) {
            if (timeToWarning == pMode.timeToWarning) {
                mode = pMode
                break
            }
        }
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
