/*
 * Converts raw integer radio frequencies into display text by snapping them to a 0.1 display step
 * and scaling them by a range-dependent ratio.
 */
package a3m.com.dsrl.utils

import java.math.RoundingMode
import java.text.NumberFormat

object RadioUtils {
    const val MAX_STATION_TITLE_LENGTH = 30
    const val MAX_STATIONS_COUNT = 50
    const val DEFAULT_PRESETS_COUNT = 4
    const val DEFAULT_SURROUND_VOLUME = 1
    const val DEFAULT_FREQUENCY = 8750
    const val ASYNC_MESSAGE_FLAG = 0xFFFF

    private const val MIN_SEEKER_STEP = 0.1f

    fun formatFrequency(
            frequency: Int,
            trimToMinStep: Boolean = true,
            afterDot: Int = 1
    ): String {
        require(afterDot >= 0)
        var floatedFrequency = frequency
        if (trimToMinStep) {
            floatedFrequency = trimFrequency(frequency)
        }
        // Example: 8756 snaps to 8760, and 8760 × 0.01 gives 87.6. The decimal separator follows
        // the default locale.
        val floatedValue =
                floatedFrequency * ratioToHumanReadable(floatedFrequency)

        return NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = afterDot
            roundingMode = RoundingMode.HALF_EVEN
        }.format(floatedValue)
    }

    fun trimFrequency(frequency: Int): Int {
        val realMinStep = MIN_SEEKER_STEP / ratioToHumanReadable(frequency)
        val frequencyf = frequency.toFloat()
        // At or above 8750 the step is 0.1 / 0.01 = 10 raw units, so 8756 has mod 6 and rounds up
        // to 8760. Below 8750 the step is 1, so whole numbers pass unchanged.
        val mod = frequencyf % realMinStep

        return ((if (mod >= realMinStep / 2) frequencyf + realMinStep else frequencyf) - mod).toInt()
    }

    /**
     * Values from 8750 upward are scaled by 0.01, and lower values by 0.1.
     */
    private fun ratioToHumanReadable(frequency: Int) =
            if (frequency < 8750) 0.1f else 0.01f
}
