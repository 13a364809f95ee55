package a3m.com.dsrl.ble.command

/**
 * This enum will hold the Commands commonly used by both hub and peripheral.
 */

enum class CommonCommands(override val command: Byte) : Command {
    STATUS_UPDATE(0X01),
    VERSION_NUMBER(0X04),
    BATTERY_STATUS(0x06),
    INITIATE_FIRMWARE_UPDATE(0X07),
    REQUEST_BULK_DATA_TRANSFER(0X08),
    ABORT_BULK_DATA_TRANSFER(0X09),
    CHANGE_CONNECTION_INTERVAL(0x0a),
    EXECUTE_POST(0X0B),
    CURRENT_TIME_OF_DAY(0x0E),
    START_SESSION(0X10),
    STOP_SESSION(0X11),
    ADV_DURATION(0X14),
    RESET_TO_DEFAULTS(0X21),
    COMMAND_HUB_NFC_UID(0x24),
    BLE_REQUEST_DISCONNECT(0x23),
    PERIPHERAL_DEVICE_IDENTIFIER(0x19),
    /**
     * 0x99 exceeds the Byte range, so toByte() stores it as the signed value -103.
     */
    SHUT_DOWN(0X99.toByte()),
    FACTORY_RESET(0X31);

    override val category: Byte
        get() = Companion.category


    /**
     * this companion object will be used to maintain all the constant for the enum
     */
    companion object {
        const val category: Byte = 0X01

        /**
         * Will return the name of the given command for this category
         */
        @JvmStatic
        fun getName(command: Byte): String {
            // Scans in declaration order and returns the first match. Codes not listed give
            // "unknown" rather than throwing.
            for (commands in CommonCommands.values()) {
                if (commands.command == command) {
                    return commands.name
                }
            }
            return "unknown"
        }
    }
}
