/*
 * Compares two status replies byte by byte, on full raw data or payload only, and treats any null
 * reply as unequal, even when both are null.
 */
package a3m.com.dsrl.ble.command.response.speedglas

object SpeedglasResponseUtil {

    fun checkDataEquality(r1: SpeedglasSUCmdResponse?, r2: SpeedglasSUCmdResponse?, payloadOnly: Boolean = false): Boolean {
        if (r1 != null && r2 != null) {
            val data1 = if (payloadOnly) r1.payload else r1.rawData
            val data2 = if (payloadOnly) r2.payload else r2.rawData
            return data1.contentEquals(data2)
        }
        return false
    }
}
