/*
 * Auto power off options for a dropdown. OFF sets every value to 0. Each ON mode has modeValue 1,
 * three warnings and a gap of 60 between them, and the modes differ only in timeToWarning.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

import com.quaranix.csce.core.architecture.model.DropDownViewItem

/**
 * Possible auto power off modes for dropdown
 */
enum class AutoPowerOffMode(
        val modeValue: Int,
        val timeToWarning: Int,
        val numberOfWarnings: Int,
        val timeBetweenWarnings: Int,
        private val title: Int
) : DropDownViewItem {

    OFF(0, 0, 0, 0, R.string.off),

    ON_1(1, 30, 3, 60, R.string.peltor_auto_power_off_30_min),
    ON_2(1, 60, 3, 60, R.string.peltor_auto_power_off_1_hour),
    ON_3(1, 120, 3, 60, R.string.peltor_auto_power_off_2_hour),
    ON_4(1, 240, 3, 60, R.string.peltor_auto_power_off_4_hour),
    ON_5(1, 480, 3, 60, R.string.peltor_auto_power_off_8_hour);

    override fun getDisplayNameResId(): Int = title

    /**
     * The dropdown action is timeToWarning, so OFF yields 0 and ON_3 yields 120.
     */
    override fun getAction(): Long = timeToWarning.toLong()
}
