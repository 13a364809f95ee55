package a3m.com.dsrl.architecture.blenewarch.datasource.util

import com.quaranix.csce.core.architecture.utils.ByteUtil

/**
 * Generates descriptor keys.
 */
object DescriptorKeyGenerator {

    /**
     * Generates unique key for every descriptor.
     * @param category category
     * @param command command
     * @param isPeriodic whether the descriptor is requested periodically
     * @return descriptor key
     */
    fun getDescriptorKeyFor(category: Byte, command: Byte, isPeriodic: Boolean): String {
        // The trailing flag keeps periodic and one-shot requests for the same category and command
        // under separate keys.
        val periodicFlag = if (isPeriodic) "1" else "0"
        val categoryHex = ByteUtil.byteAsHex(category)
        val commandHex = ByteUtil.byteAsHex(command)
        return "${categoryHex}_${commandHex}_$periodicFlag"
    }

    /**
     * Generates partial key for descriptor key. Doesn't contain information about periodic flag.
     * @return descriptor key
     */
    fun getDescriptorKeyPart(category: Byte, command: Byte): String {
        // This is the full key without its "_0" or "_1" suffix, so it is a prefix of both the
        // periodic and one-shot keys.
        return "${ByteUtil.byteAsHex(category)}_${ByteUtil.byteAsHex(command)}"

    }

}
