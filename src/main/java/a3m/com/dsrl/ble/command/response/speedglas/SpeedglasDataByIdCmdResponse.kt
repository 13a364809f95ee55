/*
 * Decodes a six-byte reply into one little-endian signed int read from the bytes ByteUtil.subArray
 * takes at offset 2, and leaves value at its last setting when the reply is null or any other
 * length.
 */
package a3m.com.dsrl.ble.command.response.speedglas

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import com.quaranix.csce.core.architecture.utils.ByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SpeedglasDataByIdCmdResponse(response: ByteArray) : CommandResponse(response) {

    var value = 0
        private set

    override fun parseData(data: ByteArray?) {
        if (data == null || data.size != 6) {
            Log.d(TAG, "Incorrect response")
            return
        }

        val valueBytes = ByteUtil.subArray(data, 2, 4)
        val tempBuffer = ByteBuffer.wrap(valueBytes)
        // ByteBuffer.getInt reads four bytes low first, so 0x10 0x00 0x00 0x00 gives 16 and 0xFF
        // 0xFF 0xFF 0xFF gives -1.
        value = tempBuffer.order(ByteOrder.LITTLE_ENDIAN).int
    }

    companion object {
        private const val TAG = "SgDataByIdCmdResponse"
    }
}
