/*
 * Decodes the whole payload as a UTF-8 headset name; a null payload is logged and leaves
 * deviceName null.
 */
package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import java.nio.charset.StandardCharsets

class PeltorGetHeadsetNameResponse
    /**
     * Basic constructor
     * @param response full data response from the command
     */
    (response: ByteArray) : CommandResponse(response) {

    // name of the peltor
    var deviceName: String? = null
        private set

    override fun parseData(data: ByteArray?) {
        if (data == null) {
            Log.d(TAG, "PeltorGetHeadsetName has invalid response format")
            return
        }
        // No length prefix or terminator is stripped, so trailing zero bytes stay in the string as
        // U+0000 characters.
        this.deviceName = String(data, StandardCharsets.UTF_8)
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
