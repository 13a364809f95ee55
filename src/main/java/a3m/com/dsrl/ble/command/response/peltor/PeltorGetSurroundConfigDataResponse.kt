/*
 * Decodes a six-byte surround configuration into lower and upper bounds for volume, balance and
 * equalizer, each taken in order from one signed byte. toString lists all six for logging.
 */
package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse

class PeltorGetSurroundConfigDataResponse(response: ByteArray) : CommandResponse(response) {
    var volumeLowerBound = 0
        private set
    var volumeUpperBound = 0
        private set
    var balanceLowerBound = 0
        private set
    var balanceUpperBound = 0
        private set
    var equalizerLowerBound = 0
        private set
    var equalizerUpperBound = 0
        private set

    override fun parseData(data: ByteArray?) {
        // Only a payload of exactly six bytes is parsed. Null, shorter or longer input is logged
        // and leaves all bounds as they were, which is zero before the first valid parse.
        if (data != null && data.size == 6) {
            volumeLowerBound = data[0].toInt()
            volumeUpperBound = data[1].toInt()
            // These bounds can come out negative, since toInt keeps the byte's sign: 0xF6 gives
            // -10.
            balanceLowerBound = data[2].toInt()
            balanceUpperBound = data[3].toInt()
            equalizerLowerBound = data[4].toInt()
            equalizerUpperBound = data[5].toInt()
        } else Log.d(TAG, "PeltorGetSurroundConfigData has invalid response format")
    }

    override fun toString(): String {
        return "PeltorGetSurroundConfigDataResponse{" +
                "volumeLowerBound=" + volumeLowerBound +
                ", volumeUpperBound=" + volumeUpperBound +
                ", balanceLowerBound=" + balanceLowerBound +
                ", balanceUpperBound=" + balanceUpperBound +
                ", equalizerLowerBound=" + equalizerLowerBound +
                ", equalizerUpperBound=" + equalizerUpperBound +
                '}'
    }

    companion object {
        private const val TAG = "PeltorResponse"
    }
}
