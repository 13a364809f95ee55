/*
 * Holds protocol response-code constants; only the busy code is defined.
 */
package a3m.com.dsrl.ble.command

object ResponseCodes {
    const val BUSY: Byte = 0X05
}
