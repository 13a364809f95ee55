/*
 * Decodes an eight-byte radio configuration payload into volume bounds, two frequency bounds, a
 * station count and a band value, all exposed as read-only properties. parseData fills each field
 * from a fixed offset, and toString prints them for logging.
 */
package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PeltorGetRadioConfigDataResponse(response: ByteArray) : CommandResponse(response) {

    var lowerVolumeBound = 0
        private set
    var upperVolumeBound = 0
        private set
    var maxNumberStations = 0
        private set
    var band = 0
        private set
    var lowerFrequencyBound = 0
        private set
    var upperFrequencyBound = 0
        private set

    override fun parseData(data: ByteArray?) {
        if (data != null && data.size == 8) {
            // Any length other than 8 leaves every field at its previous value, zero before the
            // first valid parse. Single bytes are signed, so 0xFF reads as -1.
            lowerVolumeBound = data[0].toInt()
            upperVolumeBound = data[1].toInt()
            // Frequency bounds are 16-bit little-endian values
            var b = ByteBuffer.allocate(4).put(data, 2, 2).order(ByteOrder.LITTLE_ENDIAN)
            // clear moves the position from 2 back to 0 and sets the limit to 4, so the int read
            // takes the two copied bytes plus two zero bytes. Bytes 0x10 0x27 give 10000. Without
            // clear, only two bytes remain and the read throws.
            b.clear()
            lowerFrequencyBound = b.int
            b = ByteBuffer.allocate(4).put(data, 4, 2).order(ByteOrder.LITTLE_ENDIAN)
            b.clear()
            upperFrequencyBound = b.int
            maxNumberStations = data[6].toInt()
            band = data[7].toInt()
        } else Log.d(TAG, "PeltorGetRadioConfigData has invalid response format")
    }

    override fun toString(): String {
        return "PeltorGetRadioConfigDataResponse{" +
                "lowerVolumeBound=" + lowerVolumeBound +
                ", upperVolumeBound=" + upperVolumeBound +
                ", maxNumberStations=" + maxNumberStations +
                ", band=" + band +
                ", lowerFrequencyBound=" + lowerFrequencyBound +
                ", upperFrequencyBound=" + upperFrequencyBound +
                '}'
    }

    companion object {
        private const val TAG = "PeltorResponse"
    }
}
