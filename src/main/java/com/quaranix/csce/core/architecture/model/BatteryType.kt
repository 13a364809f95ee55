/*
 * Battery choices for a drop-down, each pairing a display string resource with an integer command
 * code.
 */
package com.quaranix.csce.core.architecture.model

import com.quaranix.csce.core.R

/**
 * Battery types.
 */
enum class BatteryType(private val displayNameRes: Int, val command: Int) :
        DropDownViewItem {

    RECHARGEABLE(R.string.battery_type_rechargeable, 0x00),
    ALKALINE(R.string.battery_type_alkaline, 0x01);

    override fun getDisplayNameResId(): Int = displayNameRes

    /**
     * Widens the command code, so RECHARGEABLE yields 0 and ALKALINE yields 1.
     */
    override fun getAction(): Long = command.toLong()

    override fun toString(): String {
        return super.toString()
    }
}
