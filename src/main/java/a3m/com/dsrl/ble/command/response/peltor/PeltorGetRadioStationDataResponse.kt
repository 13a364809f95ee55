/*
 * Decodes a packed list of three-byte station entries into RadioStationData objects. Each valid
 * parse replaces stationDataList with a new list, and toString reports only its size.
 */
package a3m.com.dsrl.ble.command.response.peltor

import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import com.quaranix.csce.core.architecture.model.RadioStationData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PeltorGetRadioStationDataResponse(response: ByteArray) : CommandResponse(response) {

    var stationDataList: MutableList<RadioStationData>? = null
        private set

    override fun parseData(data: ByteArray?) {
        // The length must be a multiple of 3. An empty array passes and yields an empty list,
        // while a bad length keeps the old list, which is null at start.
        if (data != null && data.size % 3 == 0) {
            stationDataList = ArrayList()
            var i = 0
            // Each entry: one station byte followed by a 16-bit little-endian frequency
            while (i < data.size) {
                val station = data[i].toInt()
                val b = ByteBuffer.allocate(4).put(data, i + 1, 2).order(ByteOrder.LITTLE_ENDIAN)
                // Rewinding to position 0 lets the int read take the two frequency bytes as its
                // low half. Bytes 0x05 0xA8 0x24 give station 5 and frequency 0x24A8, which is
                // 9384.
                b.clear()
                val frequency = b.int
                stationDataList?.add(RadioStationData(station, frequency))
                i += 3
            }
        } else Log.d(TAG, "PeltorGetRadioStationData has invalid response format")
    }

    override fun toString(): String {
        return "PeltorGetRadioStationDataResponse{" +
                "stationDataList size: " + stationDataList?.size +
                '}'
    }

    companion object {
        private const val TAG = "PeltorResponse"
    }
}
