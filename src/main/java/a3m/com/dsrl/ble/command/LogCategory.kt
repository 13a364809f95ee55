/*
 * Maps log-entry category bytes to named categories, with lookups that fall back to UNKNOWN for
 * any unlisted byte.
 */
package a3m.com.dsrl.ble.command

enum class LogCategory(val command: Byte) {
    UNKNOWN(0X00),
    GENERIC_ERROR(0X01),
    BLE_CONNECTION(0X02),
    BLE_DISCONNECTION(0X03),
    BREAK_EVENT_MAJOR(0X04),
    BREAK_EVENT_MINOR(0X05),
    BATTERY_LEVEL(0X06),
    PAWL_LOCK(0X07),
    RESERVE_CABLE_DEPLOYED(0X08),
    POST_FAILURE(0X09),
    CONFIGURATION_CHANGE(0X0A),
    POWER_STATE_CHANGE(0X0B),
    RTC_BACKUP_BATTERY_LOW(0X0C),
    RTC_TIME_CHANGE(0X0D),
    FIRMWARE_VERSION(0X0E),
    FIRMWARE_BUILD(0X0F),
    EXTENSION_REPORT(0x10),
    INSPECTION(0x11),
    PERIODIC_USAGE(0x12);

    companion object {

        fun getCategory(command: Byte): LogCategory {
            // Linear search over all entries; an unmatched byte such as 0x13 returns UNKNOWN,
            // which also owns 0x00.
            return values().firstOrNull { it.command == command } ?: UNKNOWN
        }

        fun getCategoryName(command: Byte): String {
            return getCategory(command).name
        }
    }
}
