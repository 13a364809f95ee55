/*
 * Sets up the base connection manager for one MAC address, with the MULTITOOL_3M characteristic as
 * its only initial connection characteristic.
 */
package a3m.com.dsrl.architecture.blenewarch.bleconnection

import a3m.com.dsrl.ble.characteristic.Protocol3MCharacteristic

class SHConnectionManager(macAddress: String) :
    BaseBLEDeviceConnectionManager(macAddress, initialConnectionCharacteristics) {

    companion object {
        private val initialConnectionCharacteristics =
            arrayListOf(Protocol3MCharacteristic.MULTITOOL_3M.characteristicUUID)
    }
}
