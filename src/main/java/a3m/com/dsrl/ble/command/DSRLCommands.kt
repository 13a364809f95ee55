package a3m.com.dsrl.ble.command

/**
 * This enum will hold the Commands used by peripheral (For Debug).
 */

enum class DSRLCommands(override val command: Byte) : Command {
    SWITCH_TO_MAINTENANCE(0X02),
    SET_EVENT_TS(0X03),
    GET_EVENT_TS(0X04),
    LINE_EXTENSION_DATA(0X05),
    RETRIEVE_POST_RESULT(0X06),
    RETRIEVE_CURRENT_REPORT(0X07),
    READ_EVENT_LOG(0X08),
    WRITE_STRING_DATA(0X09),
    READ_STRING_DATA(0X0a),
    APP_CONFIG(0X0b),
    MAINTENANCE_CONFIG(0X10),
    DISABLE_RTC_BACKUP(0X15),
    CLEAR_EVENT_LOG(0X16),
    LED_CONTROL(0X20),
    BUZZER_CONTROL(0X21),
    MONITOR_HALL_EFFECT_SENSOR(0X22),
    DISABLE_DEBUG_MODE(0X23),
    READ_EEPROM(0X24),
    WRITE_EEPROM(0X25);


    override val category: Byte
        get() = Companion.category


    /**
     * this companion object will be used to maintain all the constant for the enum
     */
    companion object {
        /**
         * Same category as DSRLPeripheralCommand, whose codes overlap several here, e.g. 0x08 is
         * READ_EVENT_LOG in both.
         */
        const val category: Byte = 0X13
    }
}
