package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import com.quaranix.csce.core.architecture.utils.ByteUtil
import java.nio.charset.StandardCharsets

/**
 * Response object for GET_DEVICE_NAME Command. Provides the parameter values from the response
 */
class PeltorGetDeviceNameResponse
    /**
     * Basic constructor.
     * @param response raw response data
     */
    (response: ByteArray) : CommandResponse(response) {

    /**
     * Get the offset start of the device name
     */
    var offset: Int = 0
        private set

    /**
     * Get the length of the device name
     */
    var deviceNameLength: Int = 0
        private set

    /**
     * Get the parsed utf-8 string value of device name
     */
    var deviceName: String? = null
        private set

    /**
     * parsed the payload from the data
     * @param data raw byte array
     */
    override fun parseData(data: ByteArray?) {

        // At least two bytes are needed; shorter payloads are rejected.
        if (data == null || data.size < 2) {
            Log.d(TAG, "PeltorGetDeviceName has invalid response format")
            return
        }
        // Byte 0 is the offset and byte 1 the length. Both are sign-extended.
        offset = data[0].toInt()
        deviceNameLength = data[1].toInt()
        // The name is decoded from the bytes after the two-byte header, and deviceNameLength does
        // not limit it.
        deviceName = String(ByteUtil.subArray(data, 2, data.size - 2), StandardCharsets.UTF_8)
    }

    // The bracketed number counts UTF-16 chars, which can differ from the name's byte count.
    override fun toString(): String {
        return "PeltorGetDeviceNameResponse{" +
                "offset: " + offset +
                " length: " + deviceNameLength +
                " name: " + deviceName + " [" + (deviceName?.length) + "]" + "}"
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
