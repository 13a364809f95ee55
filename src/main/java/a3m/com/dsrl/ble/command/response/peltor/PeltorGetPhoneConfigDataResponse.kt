package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse

/**
 * Parses the phone volume and sidetone bounds, one byte each.
 */
class PeltorGetPhoneConfigDataResponse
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

    // sidetone lower bound for configurable sidetone range
    var sidetoneLowerBound: Int = 0
        private set

    // sidetone upper bound for configurable sidetone range
    var sidetoneUpperBound: Int = 0
        private set

    override fun parseData(data: ByteArray?) {
        // Any length other than 4 leaves all bounds at 0, which looks the same as real zero
        // bounds.
        if (data == null || data.size != 4) {
            Log.d(TAG, "PeltorGetPhoneConfigData has invalid response format")
            return
        }
        // Bytes are sign-extended, so 0xFF reads as -1.
        this.volumeLowerBound = data[0].toInt()
        this.volumeUpperBound = data[1].toInt()
        this.sidetoneLowerBound = data[2].toInt()
        this.sidetoneUpperBound = data[3].toInt()
    }

    override fun toString(): String {
        return "PeltorGetPhoneConfigDataResponse{" +
                "volumeLowerBound=" + volumeLowerBound +
                ", volumeUpperBound=" + volumeUpperBound +
                ", sidetoneLowerBound=" + sidetoneLowerBound +
                ", sidetoneUpperBound=" + sidetoneUpperBound +
                '}'
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
