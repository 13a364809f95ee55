package com.quaranix.csce.core.architecture.ble

/**
 * Enum class with the different types of connection states.
 */
enum class ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    /**
     * ERROR is kept apart from DISCONNECTED, so failures are not reported as plain disconnects.
     */
    ERROR
}
