/*
 * Builds the bytes for one device command: a five-byte header of session id, category, command and
 * a two-byte little-endian interval, then the optional payload.
 */
package a3m.com.dsrl.architecture

import a3m.com.dsrl.ble.command.Command

import com.quaranix.csce.core.architecture.utils.ByteUtil

import java.nio.ByteBuffer
import java.nio.ByteOrder

class CommandRequest @JvmOverloads constructor(
    var sessionId: Byte,
    val iCommand: Command,
    val payload: ByteArray? = null,
    val interval: Short = 0
) {
    /**
     * Computed once at construction, so later changes to sessionId do not reach requestBytes.
     */
    private val requestMetaBytes: ByteArray = getRequestMetaBytes()

    val command: Byte
        get() = iCommand.command

    val category: Byte
        get() = iCommand.category

    val requestBytes: ByteArray
        get() {
            return ByteUtil.concatByteArrays(requestMetaBytes, payload)
        }

    private fun getRequestMetaBytes(): ByteArray {
        val meta = byteArrayOf(sessionId, category, command)
        var convertedInterval = interval

        // 0xFFFF is passed through unchanged; any other interval is doubled
        if (convertedInterval != 0xFFFF.toShort()) {
            // Example: interval 100 becomes 200, written as C8 00; 20000 doubles past the Short
            // range and wraps to -25536.
            convertedInterval = (convertedInterval * 2).toShort()
        }
        return ByteUtil.concatByteArrays(meta, ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(convertedInterval).array())
    }
}
