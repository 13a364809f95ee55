package a3m.com.dsrl.ble.characteristic

import com.quaranix.csce.core.architecture.ble.characteristic.ICharacteristics

enum class ServiceCharacteristic(
    override val characteristicName: String,
    override val characteristicUUID: String
) : ICharacteristics {

    /**
     * Both UUIDs are 16-bit Bluetooth values placed on the standard base UUID, with FE53 and 180a
     * in the first group.
     */
    SERVICE_3M("3M Protocol Service", "0000FE53-0000-1000-8000-00805F9B34FB"),

    /*This service_characteristic will contain information about the device such as manufacturer, model number,
        Versions for hardware, firmware, the operating system, and so forth.*/
    SERVICE_DEVICE_INFO("Device Information Service", "0000180a-0000-1000-8000-00805F9B34FB")
    ;

}
