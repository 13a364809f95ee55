/*
 * Decodes a paired-device record from a command payload into an index, a 16-bit identifier, a MAC
 * string and a device type. parseData fills the four read-only properties. If the payload is null
 * it logs and returns, and the properties keep their defaults. toString renders the properties for
 * logging.
 */
package a3m.com.dsrl.ble.command.response.peltor

import a3m.com.dsrl.architecture.model.PeltorPairedDeviceType
import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import com.quaranix.csce.core.architecture.utils.ByteUtil
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class GetPairedDeviceDataResponse
    /**
     * Basic constructor
     * @param response full data response from the command
     */
    (response: ByteArray) : CommandResponse(response) {

    var deviceIndex: Int = 0
        private set

    var deviceIdentifier: Int = 0
        private set

    var deviceMAC: String? = null
        private set

    var deviceType: PeltorPairedDeviceType? = null
        private set

    /**
     * Method to parse the payload from the data
     * @param data raw byte array
     */
    override fun parseData(data: ByteArray?) {
        if (data == null) {
            Log.d(TAG, "GetPairedDeviceData has invalid response format")
            return
        }
        deviceIndex = data[0].toInt()

        // Bytes 1 and 2 land in the first two slots of a zeroed four-byte buffer, so the
        // little-endian int read is an unsigned 16-bit value: 0x34, 0x12 gives 0x1234 = 4660.
        val buffer = ByteBuffer.allocate(4).put(data, 1, 2).order(ByteOrder.LITTLE_ENDIAN)
        (buffer as Buffer).clear() // Go back to start of the buffer
        deviceIdentifier = buffer.int

        deviceMAC = ByteUtil.toReversedHex(ByteUtil.subArray(data, 3, 6), false)
        // Type codes other than 0, 1 or 2 leave deviceType unchanged.
        when (data[9].toInt()) {
            0 -> deviceType = PeltorPairedDeviceType.UNKNOWN
            1 -> deviceType = PeltorPairedDeviceType.PHONE
            2 -> deviceType = PeltorPairedDeviceType.PTT
        }
    }

    override fun toString(): String {
        return "GetPairedDeviceDataResponse {" +
                "deviceIndex=" + deviceIndex +
                ", deviceIdentifier=" + deviceIdentifier +
                ", deviceMAC=" + deviceMAC +
                ", deviceType=" + deviceType +
                '}'
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
