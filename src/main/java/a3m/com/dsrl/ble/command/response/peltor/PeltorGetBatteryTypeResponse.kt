package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import com.quaranix.csce.core.architecture.model.BatteryType

class PeltorGetBatteryTypeResponse
    /**
     * Basic constructor
     * @param response full data response from the command
     */
    (response: ByteArray) : CommandResponse(response) {

    // Which battery type the device is currently configured for
    var batteryType: BatteryType? = null
        private set

    override fun parseData(data: ByteArray?) {
        if (data == null) {
            Log.d(TAG, "PeltorGetBatteryType has invalid response format")
            return
        }
        // Only null is rejected, so an empty payload throws here. Values other than 0 or 1 leave
        // batteryType null.
        when (data[0].toInt()) {
            0 -> batteryType = BatteryType.RECHARGEABLE
            1 -> batteryType = BatteryType.ALKALINE
        }
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
