package a3m.com.dsrl.db.model

/**
 * Specifies speedglas usage data incapsulation class
 */
class SpeedglasUsageData {
    /** Specify speedglas sensor name */
    var equipmentId: String? = null
    /** Specify gathered data Id */
    var id: Int = 0
    /** Specify timestamp which last time gathered data was updated */
    var timestamp: Long = 0
    /** Specify speedglas light to dark transitions for data gathered activity */
    var lightToDarkSwitchesCount = 0
    /** Specify speedglas shade activation count for data gathered activity */
    var shadeActivationsCount = 0
    /** Specify speedglas dark mode timing for data gathered activity */
    var totalDarkSeconds = 0
    /** Specify speedglas work timing for data gathered activity */
    var totalWorkSeconds = 0
    /** Specify speedglas bluetooth connection timing for data gathered activity */
    var totalBluetoothActiveSeconds = 0

    /**
     * Returns value of dark percentage from working time as 'Int' type
     */
    val darkPercentage: Int
        get() = when(totalWorkSeconds) {
            // Zero work time yields 0 rather than dividing by zero. Integer division truncates,
            // e.g. 90 dark of 120 work seconds gives 75.
            0 -> 0
            else -> totalDarkSeconds * 100 / totalWorkSeconds
        }

    /**
     * Returns total helmet use time in minutes 'Int'
     */
    val totalHelmetMinutes: Int
        get() = totalWorkSeconds / MINUTES

    /**
     * Returns total dark display mode time in minutes 'Int'
     */
    val totalDarkStateMinutes: Int
        get() = totalDarkSeconds / MINUTES

    /**
     * Returns total light display mode time in minutes 'Int'
     */
    val totalLightStateMinutes: Int
        get() = (totalWorkSeconds - totalDarkSeconds) / MINUTES

    /**
     * Returns total bluetooth connection time in minutes 'Int'
     */
    val totalBluetoothActiveMinutes: Int
        get() = totalBluetoothActiveSeconds / MINUTES

    /**
     * Transforms SpeedglasUsageData instance to string representation in format 'String'
     */
    override fun toString(): String {
        // The id field is not included in this representation.
        return (("equipmentId:" + equipmentId + " timestamp:" + timestamp + " lightToDarkSwitchesCount:"
                + lightToDarkSwitchesCount + " shadeActivationsCount:" + shadeActivationsCount + " totalDarkSeconds:"
                + totalDarkSeconds + " totalWorkSeconds:" + totalWorkSeconds + " totalBluetoothActiveSeconds:"
                + totalBluetoothActiveSeconds))
    }

    /** Specify minute constanst in seconds 'Int' */
    companion object {
        /**
         * Seconds per minute. All minute getters truncate, e.g. 119 seconds gives 1 minute.
         */
        private const val MINUTES = 60
    }
}
