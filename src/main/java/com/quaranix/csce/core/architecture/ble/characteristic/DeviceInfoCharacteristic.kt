/*
 * Lists standard Bluetooth Device Information characteristics, each pairing a readable name with
 * its UUID string through ICharacteristics.
 */
package com.quaranix.csce.core.architecture.ble.characteristic

enum class DeviceInfoCharacteristic(override val characteristicName: String, override val characteristicUUID: String) : ICharacteristics {

    /**
     * Each UUID is a 16-bit assigned number inside the Bluetooth base UUID, written with mixed
     * letter case.
     */
    MANUFACTURER_NAME("Manufacturer Name", "00002a29-0000-1000-8000-00805F9B34FB"),
    MODEL_NUMBER("Model Number", "00002a24-0000-1000-8000-00805F9B34FB"),
    SERIAL_NUMBER("Serial Number", "00002a25-0000-1000-8000-00805F9B34FB"),
    FIRMWARE_REV("Firmware Rev Number", "00002a26-0000-1000-8000-00805F9B34FB"),
    HARDWARE_REV("Hardware Rev Number", "00002a27-0000-1000-8000-00805F9B34FB")

}
