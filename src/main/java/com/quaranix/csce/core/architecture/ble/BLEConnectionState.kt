package com.quaranix.csce.core.architecture.ble

/**
 * This class represents the possible types of connection states
 */
enum class BLEConnectionState {
    UNKNOWN,
    DISCONNECTED,
    /**
     * These three bonding-failure states differ only in which side must reset pairing.
     */
    BONDING_FAILED_RESET_3M_DEVICE,
    BONDING_FAILED_RESET_BOTH,
    BONDING_FAILED_RESET_APP,
    CONNECTING,
    CONNECTED,
    READY
}
