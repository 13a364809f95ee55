package a3m.com.dsrl.ble.command.response.peltor

import a3m.com.dsrl.architecture.model.RadioParams
import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse

class PeltorGetMediaConfigDataResponse
    /**
     * Basic constructor
     * @param response full data response from the command
     */
    (response: ByteArray) : CommandResponse(response) {

    // lower volume bound for configurable volume range
    var volumeLowerBound: Int = 0
        private set

    // upper volume bound for configurable volume range
    var volumeUpperBound: Int = 0
        private set

    // availability of media sources
    var mediaMode: RadioParams.MediaMode? = null
        private set

    /**
     * Method to parse the payload from the data
     * @param data raw byte array
     */
    override fun parseData(data: ByteArray?) {
        // Two bytes are required; a third byte is optional.
        if (data == null || data.size < 2) {
            Log.d(TAG, "PeltorGetMediaConfigData has invalid response format")
            return
        }
        // The bounds are signed, so 0xFF reads as -1.
        this.volumeLowerBound = data[0].toInt()
        this.volumeUpperBound = data[1].toInt()
        // mediaMode is set only when exactly three bytes arrive and byte 2 is 0, 1 or 2. Otherwise
        // it stays null.
        if (data.size == 3) {
            when (data[2].toInt()) {
                0 -> this.mediaMode = RadioParams.MediaMode.DISABLED
                1 -> this.mediaMode = RadioParams.MediaMode.RESTRICTED
                2 -> this.mediaMode = RadioParams.MediaMode.ENABLED
            }
        }
    }

    override fun toString(): String {
        return "PeltorGetMediaConfigDataResponse{" +
                "volumeLowerBound=" + volumeLowerBound +
                ", volumeUpperBound=" + volumeUpperBound +
                ", mediaMode=" + mediaMode +
                '}'
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
