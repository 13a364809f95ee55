package a3m.com.dsrl.architecture.model

/**
 * Indicates type of paired the device
 */
enum class PeltorPairedDeviceType(val index: Int){
    /**
     * index holds the numeric code for each type, starting at 0.
     */
    UNKNOWN(0),
    PHONE(1),
    PTT(2)
}
