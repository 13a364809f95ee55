package a3m.com.dsrl.ble.command.response

import com.quaranix.csce.core.architecture.ble.command.CommandResponse

/**
 * Response object for WriteCommand. Provides the sid of the parameter that was just written
 */
class WriteCommandResponse
    /**
     * Basic constructor
     * @param response full data response for the command
     */
    (response: ByteArray?) : CommandResponse(response) {

    /**
     * Get the newSid
     */
    /**
     * Byte value of the sid of the parameter written
     */
    var newSid: Byte = -1
        private set

    // Parsing in init sets newSid as soon as the response is built.
    init {
        parseData(payload)
    }

    /**
     * parsed the payload from the data
     * @param data raw byte array
     */
    override fun parseData(data: ByteArray?) {
        // An absent or empty payload leaves newSid at -1.
        if (data == null || data.size == 0) {
        } else {
            // Only the first payload byte is read; any further bytes are ignored.
            newSid = data[0]
        }
    }

    companion object {

        /**
         * Builds a response from four zero bytes.
         */
        fun createFakeResponse(): WriteCommandResponse {
            val fakeResponse = ByteArray(4)
            for (i in 0..3) fakeResponse[i] = 0
            return WriteCommandResponse(fakeResponse)
        }
    }
}
