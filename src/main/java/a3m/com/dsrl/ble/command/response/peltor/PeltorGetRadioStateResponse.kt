/*
 * Maps a one-byte radio state code to a RadioState value. A payload of any other length is logged
 * and leaves radioState as it was.
 */
package a3m.com.dsrl.ble.command.response.peltor

import a3m.com.dsrl.architecture.model.RadioParams.RadioState
import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse

class PeltorGetRadioStateResponse(response: ByteArray) : CommandResponse(response) {

    var radioState: RadioState? = null
        private set

    override fun parseData(data: ByteArray?) {
        if (data != null && data.size == 1) {
            Log.d(TAG, "PeltorGetRadioState: " + data[0].toInt())
            // Only codes 0 to 3 are handled. Any other byte sets nothing, so radioState stays null
            // on a first parse or keeps its earlier value.
            when (data[0]) {
                0x00.toByte() -> radioState = RadioState.POWERED_OFF
                0x01.toByte() -> radioState = RadioState.POWERED_ON
                0x02.toByte() -> radioState = RadioState.TUNING_IN
                0x03.toByte() -> radioState = RadioState.SEARCHING
            }
        } else Log.d(TAG, "PeltorGetRadioState has invalid response format")
    }

    companion object {
        private const val TAG = "PeltorResponse"
    }
}
