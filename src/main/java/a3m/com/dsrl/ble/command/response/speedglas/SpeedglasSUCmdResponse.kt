/*
 * Decodes a status reply by reading its first six bytes in a fixed order, one setting per byte.
 * Fields have private setters, so parseData is the only place they change.
 */
package a3m.com.dsrl.ble.command.response.speedglas

import com.quaranix.csce.core.architecture.ble.command.CommandResponse

class SpeedglasSUCmdResponse(response: ByteArray?) : CommandResponse(response) {

    var batteryStatus = 0
        private set
    var shade = 0
        private set
    var sensitivity = 0
        private set
    var delay = 0
        private set
    var headsetColor = 0
        private set
    var isShadeLock = false
        private set

    /**
     * data needs at least six bytes or indexing throws. Each value is the signed byte, so 0x80
     * reads as -128.
     */
    override fun parseData(data: ByteArray) {
        batteryStatus = data[0].toInt()
        shade = data[1].toInt()
        sensitivity = data[2].toInt()
        delay = data[3].toInt()
        headsetColor = data[4].toInt()
        // Only the value 1 sets the lock; 0, 2 or any other value leaves it false.
        isShadeLock = data[5].toInt() == 1
    }

    override fun toString(): String {
        return "SpeedglasSUCmdResponse(shade: $shade, sens: $sensitivity, delay: $delay, color: $headsetColor, shadeLocked: $isShadeLock)"
    }

}
