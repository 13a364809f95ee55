/*
 * Common shape for characteristic enums: a display name and a UUID string.
 */
package com.quaranix.csce.core.architecture.ble.characteristic

interface ICharacteristics {
    val characteristicName: String
    val characteristicUUID: String
}
