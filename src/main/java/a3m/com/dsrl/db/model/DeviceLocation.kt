package a3m.com.dsrl.db.model

/**
 * Last known location of the phone, stored in the DeviceLocation table (id is the key).
 */
class DeviceLocation {
    var id: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var accuracy: Float = 0f
    /** Time of the fix in milliseconds */
    var timestamp: Long = 0
}
