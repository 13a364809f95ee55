package a3m.com.dsrl.ble.command.peltor

import a3m.com.dsrl.ble.command.Command

/**
 * This enum will hold the Commands used by Peltor devices.
 */

enum class PeltorCommands(override val command: Byte) : Command {
    /**
     * Codes below 0x80 configure the headset itself. From 0x80, each audio source takes one high
     * hex digit: phone 8, media 9, PTT A, radio B, surround C.
     */
    GET_HEADSET_CONNECTIVITY_STATE(0X10),
    HEADSET_CONNECTIVITY_REQUEST(0X11),
    GET_HEADSET_CONNECTIVITY_CONFIG(0X12),
    SET_HEADSET_CONNECTIVITY_CONFIG(0X13),
    GET_DEVICE_NAME(0X14),
    SET_DEVICE_NAME(0X15),
    GET_DEVICE_PIN(0X16),
    SET_DEVICE_PIN(0X17),
    GET_BATTERY_CONFIG(0X18),
    SET_BATTERY_CONFIG(0X19),
    GET_AUTO_POWER_OFF_PARAMS(0X1a),
    SET_AUTO_POWER_OFF_PARAMS(0X1b),
    GET_PAIRED_DEVICE_DATA(0X1c),
    GET_REMOTE_DEVICE_NAME(0X1d),

    /**
     * Commands Related to Phone
     */
    REQUEST_PHONE(0X81.toByte()),
    /**
     * In each source group, low digit 2 gets config, 3 sets config and 5 sets audio data. Values
     * of 0x80 and up need toByte() and are stored negative, e.g. 0x82 as -126.
     */
    GET_PHONE_CONFIG_DATA(0X82.toByte()),
    SET_PHONE_CONFIG_DATA(0X83.toByte()),
    SET_PHONE_AUDIO_DATA(0X85.toByte()),

    /**
     * Commands Related to Media
     */
    MEDIA_REQUEST(0X91.toByte()),
    GET_MEDIA_CONFIG_DATA(0X92.toByte()),
    SET_MEDIA_CONFIG_DATA(0X93.toByte()),
    SET_MEDIA_AUDIO_DATA(0X95.toByte()),

    /**
     * Commands Related to PTT
     */
    PTT_REQUEST(0XA1.toByte()),
    GET_PTT_CONFIG_DATA(0XA2.toByte()),
    SET_PTT_CONFIG_DATA(0XA3.toByte()),
    SET_PTT_AUDIO_DATA(0XA5.toByte()),

    /**
     * Commands Related to Radio
     */
    GET_RADIO_STATE(0xb0.toByte()),
    REQUEST_RADIO(0xb1.toByte()),
    GET_RADIO_CONFIG_DATA(0xb2.toByte()),
    SET_RADIO_CONFIG_DATA(0xb3.toByte()),
    GET_RADIO_AUDIO_DATA(0xb4.toByte()),
    SET_RADIO_AUDIO_DATA(0xb5.toByte()),
    GET_RADIO_STATION_DATA(0xb6.toByte()),
    SET_RADIO_STATION_DATA(0xb7.toByte()),
    GET_RADIO_STATION_INDEX(0xb8.toByte()),
    SET_RADIO_STATION_INDEX(0xb9.toByte()),
    GET_RADIO_FREQUENCY(0xba.toByte()),
    SET_RADIO_FREQUENCY(0xbb.toByte()),
    STORE_RADIO_STATION_DATA(0xbc.toByte()),
    GET_RADIO_RSSI(0xbd.toByte()),

    /**
     * Commands Related to Surround
     */
    GET_SURROUND_STATE(0XC0.toByte()),
    SET_SURROUND_STATE(0XC1.toByte()),
    GET_SURROUND_CONFIG_DATA(0XC2.toByte()),
    SET_SURROUND_CONFIG_DATA(0XC3.toByte()),
    SET_SURROUND_AUDIO_DATA(0XC5.toByte()),

    /**
     * Other General Commands
     */
    GET_AGGREGATED_AUDIO_DATA(0xf0.toByte()),
    SET_AGGREGATED_AUDIO_DATA(0xf1.toByte());

    override val category: Byte
        get() = Companion.category


    /**
     * this companion object will be used to maintain all the constant for the enum
     */
    companion object {
        const val category: Byte = 0X17

        /**
         * Will return the name of the given command for this category
         */
        fun getName(command: Byte): String {
            // Scans in declaration order and returns "unknown" for unlisted codes. Without
            // @JvmStatic, Java callers reach this through Companion.
            for (commands in PeltorCommands.values()) {
                if (commands.command == command) {
                    return commands.name
                }
            }
            return "unknown"
        }
    }
}
