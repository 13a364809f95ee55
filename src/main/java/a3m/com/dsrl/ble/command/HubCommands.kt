package a3m.com.dsrl.ble.command

/**
 * This enum will hold the Commands used by the hub.
 */

enum class HubCommands(override val command: Byte) : Command {
    HUB_STATUS_UPDATE(0X01),
    HUB_BEACON_PROXIMITY_UPDATE(0X30);


    override val category: Byte
        get() = CATEGORY

    /**
     * this companion object will be used to maintain all the constant for the enum
     */
    companion object {
        /**
         * 0x01 also appears in CommonCommands, and only this category tells them apart.
         */
        private const val CATEGORY: Byte = 0X19
    }
}
