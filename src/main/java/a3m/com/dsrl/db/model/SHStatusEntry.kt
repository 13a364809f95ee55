/*
 * SHStatusEntry holds one smart hook status reading for two hooks, SH1 and SH2, as integer fields,
 * along with the raw payload, device id, timestamp and connection session. createFrom copies each
 * value from an SHSUCmdResponse into a new entry. convertSelfIntoCSVFormat turns an entry into a
 * row whose column order matches headers, and that order is kept in step only by hand.
 */
package a3m.com.dsrl.db.model

import a3m.com.dsrl.ble.command.smarthook.response.SHSUCmdResponse
import kotlin.jvm.JvmStatic

class SHStatusEntry {
    var index: Int = 0

    var timestamp: Long = 0
    var deviceId: String? = null
    var payload: ByteArray? = null
    var connectionSessionId: String? = null
    var isSynced: Boolean = false;

     var anchoredSh1: Int = 0
    var anchoredSh2: Int = 0
    var batteryStatusSh1: Int = 0
    var batteryStatusSh2: Int = 0
    var bleConnectedSh1: Int = 0
    var bleConnectedSh2: Int = 0
    var fallDetectedSh1: Int = 0
    var fallDetectedSh2: Int = 0
    var gateClosedSh1: Int = 0
    var gateClosedSh2: Int = 0
    var safeSh1: Int = 0
    var safeSh2: Int = 0
    /**
     * errorCode1 and errorCode2 take the response's errorSh1 and errorSh2, while the General pair
     * takes the response's errorCode1 and errorCode2; only the non-General pair reaches the CSV
     * row.
     */
    var errorCode1: Int = 0
    var errorCode2: Int = 0
    var errorCode1General: Int = 0
    var errorCode2General: Int = 0

    companion object {
         /**
          * headers is a getter, so each read builds a new array of 16 names. Its order must match
          * convertSelfIntoCSVFormat, so a new column has to be added at the same position in both.
          */
         val headers: Array<String>
            get() = arrayOf("timestamp", "Device Id", "Fall Detected SH1", "Gate Closed SH1","Anchored SH1",
                "Safe SH1", "Battery Status SH1","Error Code SH1",
                "BLE connected SH1","Fall Detected SH2","Gate Closed SH2",
                "Anchored SH2","Safe SH2", "Battery Status SH2", "Error Code SH2", "BLE connected SH2"
            )

        /**
         * Builds an entry from a smart hook status response.
         */
        @JvmStatic
        fun createFrom(shsuCmdResponse: SHSUCmdResponse, macAddress: String?, connectionSessionId: String?, ts: Long): SHStatusEntry {
            // The MAC address becomes deviceId, and index and isSynced keep their defaults of 0
            // and false.
            val shStatusEntry = SHStatusEntry(macAddress, ts, shsuCmdResponse.payload)
            shStatusEntry.anchoredSh1 = shsuCmdResponse.anchoredSh1
            shStatusEntry.anchoredSh2 = shsuCmdResponse.anchoredSh2
            shStatusEntry.batteryStatusSh1 = shsuCmdResponse.batteryStatusSh1
            shStatusEntry.batteryStatusSh2 = shsuCmdResponse.batteryStatusSh2
            shStatusEntry.bleConnectedSh1 = shsuCmdResponse.bleConnectedSh1
            shStatusEntry.bleConnectedSh2 = shsuCmdResponse.bleConnectedSh2
            shStatusEntry.fallDetectedSh1 = shsuCmdResponse.fallDetectedSh1
            shStatusEntry.fallDetectedSh2 = shsuCmdResponse.fallDetectedSh2
            shStatusEntry.gateClosedSh1 = shsuCmdResponse.gateClosedSh1
            shStatusEntry.gateClosedSh2 = shsuCmdResponse.gateClosedSh2
            shStatusEntry.safeSh1 = shsuCmdResponse.safeSh1
            shStatusEntry.safeSh2 = shsuCmdResponse.safeSh2
            shStatusEntry.errorCode1 = shsuCmdResponse.errorSh1
            shStatusEntry.errorCode2 = shsuCmdResponse.errorSh2
            shStatusEntry.errorCode1General = shsuCmdResponse.errorCode1
            shStatusEntry.errorCode2General = shsuCmdResponse.errorCode2
            // The session id is not a constructor argument, so it is assigned here after the copy.
            shStatusEntry.connectionSessionId = connectionSessionId
            return shStatusEntry

        }
    }

    constructor() {}

    constructor(deviceId: String?, timestamp: Long, payload: ByteArray?) {
        this.deviceId = deviceId
        this.timestamp = timestamp
        this.payload = payload
    }
    /**
     * Method to convert self into required format to store in CSV files.
     *
     * @return Array of [String]
     */
    fun convertSelfIntoCSVFormat(): Array<String> {
        // A null deviceId becomes the text "null" here. The payload, index, session id, isSynced
        // and General error codes are left out, so the row holds timestamp, device id, seven SH1
        // columns, then seven SH2 columns.
        return arrayOf(
            timestamp.toString()
            , deviceId.toString()
            , fallDetectedSh1.toString(),gateClosedSh1.toString(),
            anchoredSh1.toString(),safeSh1.toString(),
            batteryStatusSh1.toString(),errorCode1.toString(),bleConnectedSh1.toString(),
            fallDetectedSh2.toString(),gateClosedSh2.toString(),
            anchoredSh2.toString(),safeSh2.toString(),
            batteryStatusSh2.toString(),errorCode2.toString(),bleConnectedSh2.toString()

        )
    }
}
