/*
 * Mutable record tracking a firmware update by the device id before and after it, a numeric state,
 * a file path and a packet id.
 */
package a3m.com.dsrl.db.model

class FirmwareUpdateProcessItem {
    var originalDeviceId: String? = null
    var newDeviceId: String? = null
    var state: Int = 0
    var filePath: String? = null
    var packetId = 0

    constructor() {}

    /**
     * filePath stays null and packetId 0 until set separately.
     */
    constructor(originalDeviceId: String?, newDeviceId: String?, state: Int) {
        this.originalDeviceId = originalDeviceId
        this.newDeviceId = newDeviceId
        this.state = state
    }
}
