package com.quaranix.csce.core.architecture.ble

/**
 * Enum class with the different types of bonding states.
 */
enum class BondingState {
    FAILED,
    /**
     * A bond being started and an existing bond are separate outcomes.
     */
    STARTED_BONDING,
    ALREADY_BONDED
}
