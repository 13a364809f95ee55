/*
 * Sets up a BLE connection manager for an SRL device that starts from a given MAC address and
 * subscribes to the 3M multitool and bulk data transfer characteristics.
 */
package a3m.com.dsrl.architecture.blenewarch.bleconnection

import a3m.com.dsrl.ble.characteristic.Protocol3MCharacteristic

class SRLConnectionManager(macAddress: String) :
    BaseBLEDeviceConnectionManager(
        macAddress, initialConnectionCharacteristics
    ) {

    companion object {
        private val initialConnectionCharacteristics =
            listOf(
                Protocol3MCharacteristic.MULTITOOL_3M.characteristicUUID,
                Protocol3MCharacteristic.BULK_DATA_TRANSFER_3M.characteristicUUID
            )
    }
}
