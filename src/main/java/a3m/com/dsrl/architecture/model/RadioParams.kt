/*
 * Pairs each radio request, state and setting with the integer code it carries and, for most of
 * them, a string resource to display. The enums that implement ButtonValues expose nameResId, so
 * one piece of labelling code can handle any of them.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

class RadioParams {
    enum class RadioRequest(val command: Int) {
        POWER_UP(0x00),
        POWER_DOWN(0x01),
        SEARCH_UP(0x02),
        SEARCH_DOWN(0x03)
    }

    enum class RadioState(val nameId: Int, val state: Int) {
        POWERED_OFF(R.string.peltor_radio_powered_off, 0x00),
        POWERED_ON(R.string.peltor_radio_powered_on, 0x01),
        TUNING_IN(R.string.peltor_radio_tuning_in, 0x02),
        SEARCHING(R.string.peltor_radio_searching, 0x03)
    }

    /**
     * The three left steps share one label, and so do the three right steps. Only intValue (0 to
     * 6, with CENTER at 3) tells LEFT3 from LEFT1.
     */
    enum class SurroundBalance(override val nameResId: Int, val intValue: Int) : ButtonValues {
        LEFT3(R.string.peltor_radio_surround_balance_left, 0x00),
        LEFT2(R.string.peltor_radio_surround_balance_left, 0x01),
        LEFT1(R.string.peltor_radio_surround_balance_left, 0x02),
        CENTER(R.string.peltor_radio_surround_balance_center, 0x03),
        RIGHT1(R.string.peltor_radio_surround_balance_right, 0x04),
        RIGHT2(R.string.peltor_radio_surround_balance_right, 0x05),
        RIGHT3(R.string.peltor_radio_surround_balance_right, 0x06),
    }

    enum class SurroundEqualizer(override val nameResId: Int, val intValue: Int) : ButtonValues {
        LOW(R.string.peltor_radio_low, 0x00),
        NORMAL(R.string.peltor_radio_normal, 0x01),
        HIGH(R.string.peltor_radio_high, 0x02),
        EXTRA_HIGH(R.string.peltor_radio_extra_high, 0x03),
    }
    enum class MediaMode(val nameResId: Int,val mode: Int) {
        DISABLED(R.string.peltor_media_disabled, 0x00),
        RESTRICTED(R.string.peltor_media_restricted, 0x01),
        ENABLED(R.string.peltor_media_enabled, 0x02)
    }

    /**
     * intValue doubles instead of stepping evenly (0x10, 0x20, 0x40). orderNumber gives the plain
     * position from 0 to 3; for example, NORMAL is 0x20 but has order 2.
     */
    enum class PhoneSidetoneLevel(override val nameResId: Int, val intValue: Int, val orderNumber:Int): ButtonValues {
        OFF(R.string.off, 0x00, 0),
        LOW(R.string.peltor_radio_low, 0x10, 1),
        NORMAL(R.string.peltor_radio_normal, 0x20, 2),
        HIGH(R.string.peltor_radio_high, 0x40, 3)
    }
    /**
     * DISABLE is declared second, so its ordinal is 1 while its intValue is 0x00, and the two
     * cannot be used interchangeably.
     */
    enum class SurroundSound(val intValue: Int) {
        ENABLE(0x01),
        DISABLE(0x00)
    }

    enum class PttSidetoneLevel(override val nameResId: Int, val intValue: Int, val orderNumber:Int) : ButtonValues {
        OFF(R.string.off, 0x00, 0),
        LOW(R.string.peltor_radio_low, 0x10, 1),
        NORMAL(R.string.peltor_radio_normal, 0x20, 2),
        HIGH(R.string.peltor_radio_high, 0x40, 3)
    }

    /**
     * Lets setting enums with different value fields share one label property; MediaMode has a
     * nameResId as well but does not implement this interface.
     */
    interface ButtonValues{
        val nameResId: Int
    }
}
