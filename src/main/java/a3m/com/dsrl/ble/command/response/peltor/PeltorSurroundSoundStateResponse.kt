/*
 * Reads a one-byte surround sound flag into a SurroundSound value, and falls back to ENABLE unless
 * the byte matches DISABLE.
 */
package a3m.com.dsrl.ble.command.response.peltor

import a3m.com.dsrl.architecture.model.RadioParams.SurroundSound
import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import java.util.Arrays

class PeltorSurroundSoundStateResponse(response: ByteArray) : CommandResponse(response) {

    var surroundSound: SurroundSound? = null
        private set

    override fun parseData(data: ByteArray?) {
        if  (data != null  && data.size == 1) {
            Log.d(TAG, "parseData: " + Arrays.toString(data))
            val active = data[0]
            // ENABLE is set first and replaced only when the byte equals DISABLE's intValue. Any
            // other byte, even an unknown code, therefore reads as enabled.
            surroundSound = SurroundSound.ENABLE
            if (active.toInt() == SurroundSound.DISABLE.intValue) {
                surroundSound = SurroundSound.DISABLE
            }
        } else Log.d(TAG, "PeltorGetHeadsetName has invalid response format")
    }

    companion object {
        private const val TAG = "PeltorResponse"
    }
}
