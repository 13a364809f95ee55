/*
 * Decodes a maintenance record reply. Byte 0 is read as the cell number for any non-empty reply.
 * Only a nine-byte reply also yields a little-endian timestamp from offset 1 and an event id from
 * offset 5, so other lengths leave those two fields at 0.
 */
package a3m.com.dsrl.ble.command.response.speedglas

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import com.quaranix.csce.core.architecture.utils.ByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SpeedglasMaintenanceData(response: ByteArray) : CommandResponse(response) {

    var cellNumber: Int = 0
    var timestamp: Int = 0
    var eventId: Int = 0

    override fun parseData(data: ByteArray?) {
        if (data == null || data.isEmpty()) {
            Log.d(TAG, "Incorrect response")
            return
        }
        // toInt sign-extends the byte, so 0xFF gives -1, not 255.
        cellNumber = data[0].toInt()
        if (data.size == 9) {
            val tempBytes = ByteUtil.subArray(data, 1, 4)
            val tempBuffer = ByteBuffer.wrap(tempBytes)
            timestamp = tempBuffer.order(ByteOrder.LITTLE_ENDIAN).int

            val eventBytes = ByteUtil.subArray(data, 5, 4)
            val eventBuffer = ByteBuffer.wrap(eventBytes)
            eventId = eventBuffer.order(ByteOrder.LITTLE_ENDIAN).int
        }
    }

    override fun toString(): String {
        // eventId is printed under the label type.
        return "SpeedglasMaintenanceData(cellNumber=$cellNumber, timestamp=$timestamp, type=$eventId)"
    }

    companion object {
        private const val TAG = "SgMaintenanceData"
    }

}
