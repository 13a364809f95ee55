package a3m.com.dsrl.ble.command

/**
 * This interface will be used as base for all the categories of commands being sent to/from smartphone from/to peripherals/hub
 */
interface Command {
    /**
     * Command codes repeat across categories, so only command and category together identify one.
     */
    val command: Byte
    val category: Byte
}
