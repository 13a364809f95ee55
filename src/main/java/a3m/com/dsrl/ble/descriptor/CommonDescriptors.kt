/*
 * Names the standard Bluetooth Client Characteristic Configuration descriptor, 0x2902, in the
 * Bluetooth base UUID form.
 */
package a3m.com.dsrl.ble.descriptor

import com.quaranix.csce.core.architecture.ble.characteristic.ICharacteristics

enum class CommonDescriptors(override val characteristicName: String, override val characteristicUUID: String) : ICharacteristics {

    CLIENT_CONFIG_DESCRIPTOR("Client characteristic config descriptor", "00002902-0000-1000-8000-00805f9b34fb")

}
