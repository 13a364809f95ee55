/*
 * Pairs display names with UUID strings for three BLE characteristics, exposed through the
 * ICharacteristics interface.
 */
package a3m.com.dsrl.ble.characteristic

import com.quaranix.csce.core.architecture.ble.characteristic.ICharacteristics

enum class Protocol3MCharacteristic(
    override val characteristicName: String,
    override val characteristicUUID: String
) : ICharacteristics {
    /**
     * The three UUIDs differ only in the byte after FE53AA.
     */
    MULTITOOL_3M("3M Multitool", "FE53AA11-02D0-334D-B424-0002A5D5C51B"),

    BULK_DATA_TRANSFER_3M("3M Data Transfer", "FE53AA12-02D0-334D-B424-0002A5D5C51B"),

    SPEEDGLAS_BONDING("3M Speedglas Bonding", "FE53AA14-02D0-334D-B424-0002A5D5C51B"),
    ;

}
