/*
 * Turns a Command, or a raw category and command byte pair, into a one-byte id and a readable log
 * string. Both methods branch on the same three categories: 1, 19 and 23.
 */
package a3m.com.dsrl.architecture.utils

import a3m.com.dsrl.ble.command.Command
import a3m.com.dsrl.ble.command.CommonCommands
import a3m.com.dsrl.ble.command.DSRLPeripheralCommand
import a3m.com.dsrl.ble.command.peltor.PeltorCommands

import com.quaranix.csce.core.architecture.utils.ByteUtil

object SessionUtil {

    /**
     * For categories 1, 19 and 23 the id is the command byte itself, and any other category gives
     * 0x7F. The one exception is category 19 with command 8, which is remapped to 101. Category 23
     * with command 8 still gives 8.
     */
    fun getID(command: Command): Byte {
        var id = 0x7F.toByte()
        when (command.category.toInt()) {
            1 -> id = command.command
            19 -> {
                id = command.command
                //check commands with same id
                if (command.command.toInt() == 8) {
                    id = 101.toByte()
                }
            }
            23 -> id = command.command
        }
        return id
    }

    /**
     * Builds "ClassName:hexCategory Command:name:hexCommand", where the name comes from the
     * getName of that category's command class. Any other category, including negative bytes after
     * sign extension, returns "unknown".
     */
    fun getCommandStr(category: Byte, command: Byte): String {
        when (category.toInt()) {
            1 -> return CommonCommands::class.java.getSimpleName() + ":" + ByteUtil.byteAsHex(category) +
                    " Command:" + CommonCommands.getName(command) + ":" + ByteUtil.byteAsHex(command)
            19 -> return DSRLPeripheralCommand::class.java.getSimpleName() + ":" + ByteUtil.byteAsHex(category) +
                    " Command:" + DSRLPeripheralCommand.getName(command) + ":" + ByteUtil.byteAsHex(command)
            23 -> return PeltorCommands::class.java.getSimpleName() + ":" + ByteUtil.byteAsHex(category) +
                    " Command:" + PeltorCommands.getName(command) + ":" + ByteUtil.byteAsHex(command)
            else -> return "unknown"
        }
    }

    fun getCommandStr(command: Command) = getCommandStr(command.category, command.command)
}
