package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PeltorGetFrequencyResponse
    /**
     * Basic constructor
     * @param response full data response from the command
     */
    (response: ByteArray) : CommandResponse(response) {

    // frequency of the peltor
    var frequency: Int = 0
        private set

    override fun parseData(data: ByteArray?) {
        // Exactly 2 bytes are required; any other length leaves frequency at 0.
        if (data == null || data.size != 2) {
            Log.d(TAG, "PeltorGetFrequency has invalid response format")
            return
        }

        // The two bytes fill the low half of the first four buffer bytes, read little-endian as 0
        // to 65535. For example, 0x10, 0x27 gives 0x2710 = 10000.
        val buffer = ByteBuffer.allocate(8).put(data, 0, 2).order(ByteOrder.LITTLE_ENDIAN)
        (buffer as Buffer).clear() // Go back to start of the buffer
        frequency = buffer.int
    }

    override fun toString(): String {
        return "PeltorGetFrequencyResponse{" +
                "frequency: " + frequency +
                '}'
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
