package a3m.com.dsrl.ble.command

/**
 * This enum will hold the Commands used by peripheral (For Debug).
 */

enum class DSRLPeripheralCommand(override val command: Byte) : Command {
    READ_EVENT_LOG(0X08),
    SET_EVENT_TIMESTAMP(0X03),
    GET_EVENT_TIMESTAMP(0X04),
    WRITE_STRING_DATA(0X09),
    READ_STRING_DATA(0X0a),
    GET_LOG_COUNT(0X0d);


    override val category: Byte
        get() = CATEGORY


    /**
     * this companion object will be used to maintain all the constant for the enum
     */
    companion object {
        /**
         * Private, unlike the public category constant in other command enums, so it is read only
         * through the category property.
         */
        private const val CATEGORY: Byte = 0X13

        /**
         * Will return the name of the given command for this category
         */
        @JvmStatic
        fun getName(command: Byte): String {
            // Codes are matched by hand rather than from entries, so a new entry also needs a
            // branch here or reads as "unknown".
            return when (command) {
                0X08.toByte() -> READ_EVENT_LOG.name
                0X03.toByte() -> SET_EVENT_TIMESTAMP.name
                0X04.toByte() -> GET_EVENT_TIMESTAMP.name
                0X09.toByte() -> WRITE_STRING_DATA.name
                0X0a.toByte() -> READ_STRING_DATA.name
                0X0d.toByte() -> GET_LOG_COUNT.name
                else -> "unknown"
            }
        }
    }
}
