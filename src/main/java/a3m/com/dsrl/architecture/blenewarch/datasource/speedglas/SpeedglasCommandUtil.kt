/*
 * Builds CommandDescriptor objects for Speedglas BLE commands. Each descriptor pairs a
 * CommandRequest (command, session id, optional payload and interval) with a flag for whether a
 * reply is expected, a parser and a MEDIUM timeout. Write-style commands expect no reply and use
 * parsers that hand back the WriteCommandResponse unchanged. Read-style commands expect a reply
 * and wrap its rawData in a typed response. Private helpers pack the payload bytes, and the object
 * keeps no state, so the builders can be called in any order.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.speedglas

import a3m.com.dsrl.architecture.CommandRequest
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor
import a3m.com.dsrl.ble.command.response.WriteCommandResponse
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasDataByIdCmdResponse
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasMaintenanceData
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse
import a3m.com.dsrl.ble.command.speedglas.SpeedglasCommands

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.jvm.JvmStatic

object SpeedglasCommandUtil {

    @JvmStatic
    fun createWriteServiceEventDescriptor(
        cellNumber: Int,
        seconds: Int,
        eventValue: Int
    ): CommandDescriptor<WriteCommandResponse> {
        // The request gets a 9-byte payload: the cell number, then seconds and eventValue. No
        // interval is passed, and no reply is awaited, so the parser only returns the raw
        // response.
        return CommandDescriptor(
                request = CommandRequest(
                    sessionId = 0,
                    iCommand = SpeedglasCommands.WRITE_MAINTAINANCE_DATA,
                    payload = createWriteServiceEventPayload(cellNumber, seconds, eventValue)
                ),
                isReplyDataNeeded = false,
                parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
                    override fun parse(response: WriteCommandResponse): WriteCommandResponse = response
                },
                timeout = CommandDescriptor.TimeOut.MEDIUM
            )
    }

    @JvmStatic
    fun createStatusUpdateDescriptorNew(
        interval: Short
    ): CommandDescriptor<SpeedglasSUCmdResponse> {
        // The payload is null and the caller's interval goes into the request. A reply is required
        // and is turned into a SpeedglasSUCmdResponse by the private parser class below.
        return CommandDescriptor(
                request = CommandRequest(
                    sessionId = 0,
                    iCommand = SpeedglasCommands.STATUS_UPDATE,
                    payload = null,
                    interval = interval
                ),
                isReplyDataNeeded = true,
                parser = StatusUpdateResponseParser(),
                timeout = CommandDescriptor.TimeOut.MEDIUM
            )
    }

    @JvmStatic
    fun createGetDataByIdDescriptor(requestId: Byte): CommandDescriptor<SpeedglasDataByIdCmdResponse> {
        // The payload is two bytes, with requestId first and a zero second byte. The reply's
        // rawData is wrapped in SpeedglasDataByIdCmdResponse without further checks here.
        return CommandDescriptor(
                request = CommandRequest(
                    sessionId = 0,
                    iCommand = SpeedglasCommands.READ_DATA_BY_LOCAL_ID,
                    payload = createDataByIdPayload(requestId)
                ),
                isReplyDataNeeded = true,
                parser = object : CommandDescriptor.ResponseParser<SpeedglasDataByIdCmdResponse> {
                    override fun parse(response: WriteCommandResponse): SpeedglasDataByIdCmdResponse {
                        return SpeedglasDataByIdCmdResponse(response.rawData)
                    }
                },
                timeout = CommandDescriptor.TimeOut.MEDIUM
            )
    }

    @JvmStatic
    fun createMaintenanceDataDescriptor(cellNumber: Int): CommandDescriptor<SpeedglasMaintenanceData> {
        // This is the only builder here that uses sessionId 2; every other one passes 0. The cell
        // number is sent as a single byte.
        return CommandDescriptor(
            request = CommandRequest(
                sessionId = 2,
                iCommand = SpeedglasCommands.READ_MAINTAINANCE_DATA,
                payload = createReadMaintenanceDataPayload(cellNumber)
            ),
            isReplyDataNeeded = true,
            parser = object : CommandDescriptor.ResponseParser<SpeedglasMaintenanceData> {
                override fun parse(response: WriteCommandResponse): SpeedglasMaintenanceData {
                    return SpeedglasMaintenanceData(response.rawData)
                }
            },
            timeout = CommandDescriptor.TimeOut.MEDIUM
        )
    }

    /**
     * The five setters below differ only in the SpeedglasCommands value. Each sends the one value
     * byte with the given interval and awaits no reply.
     */
    @JvmStatic
    fun createSetShadeDescriptor(value: Byte, interval: Short): CommandDescriptor<WriteCommandResponse> {
        return createOneByteNoReplyDescriptor(value, interval, SpeedglasCommands.SET_SHADE)
    }

    @JvmStatic
    fun createSetShadeLockDescriptor(value: Byte, interval: Short): CommandDescriptor<WriteCommandResponse> {
        return createOneByteNoReplyDescriptor(value, interval, SpeedglasCommands.SET_SHADE_LOCK)
    }

    @JvmStatic
    fun createSetSensitivityDescriptor(value: Byte, interval: Short): CommandDescriptor<WriteCommandResponse> {
        return createOneByteNoReplyDescriptor(value, interval, SpeedglasCommands.SET_SENSITIVITY)
    }

    @JvmStatic
    fun createSetDelayDescriptor(value: Byte, interval: Short): CommandDescriptor<WriteCommandResponse> {
        return createOneByteNoReplyDescriptor(value, interval, SpeedglasCommands.SET_DELAY)
    }

    @JvmStatic
    fun createSetColorDescriptor(value: Byte, interval: Short): CommandDescriptor<WriteCommandResponse> {
        return createOneByteNoReplyDescriptor(value, interval, SpeedglasCommands.SET_COLOR)
    }

    @JvmStatic
    fun createTurnOffDeviceDescriptor(): CommandDescriptor<WriteCommandResponse> {
        // This command has no payload and an interval of 0. Because isReplyDataNeeded is false,
        // the identity parser only passes the write response through.
        return CommandDescriptor(
            request = CommandRequest(
                sessionId = 0,
                iCommand = SpeedglasCommands.TURN_OFF_BLE,
                payload = null,
                interval = 0
            ),
            isReplyDataNeeded = false,
            parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
                override fun parse(response: WriteCommandResponse): WriteCommandResponse = response
            },
            timeout = CommandDescriptor.TimeOut.MEDIUM
        )
    }

    /**
     * This is the shared builder for one-byte settings. For example, value 5 with SET_SHADE gives
     * payload [5] and sessionId 0.
     */
    private fun createOneByteNoReplyDescriptor(
        value: Byte,
        interval: Short,
        command: SpeedglasCommands
    ): CommandDescriptor<WriteCommandResponse> {
        return CommandDescriptor(
            request = CommandRequest(
                sessionId = 0,
                iCommand = command,
                payload = byteArrayOf(value),
                interval = interval
            ),
            isReplyDataNeeded = false,
            parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
                override fun parse(response: WriteCommandResponse): WriteCommandResponse = response
            },
            timeout = CommandDescriptor.TimeOut.MEDIUM
        )
    }

    /**
     * This is a named parser for status-update replies. It does the same as the anonymous parsers
     * above: it wraps rawData in the typed response.
     */
    private class StatusUpdateResponseParser : CommandDescriptor.ResponseParser<SpeedglasSUCmdResponse> {
        override fun parse(response: WriteCommandResponse): SpeedglasSUCmdResponse {
            return SpeedglasSUCmdResponse(response.rawData)
        }
    }

    private fun createReadMaintenanceDataPayload(cellNumber: Int): ByteArray {
        // toByte keeps only the low 8 bits of the Int. For example, cell 300 (0x12C) is sent as
        // 0x2C, which is 44.
        return byteArrayOf(cellNumber.toByte())
    }

    private fun createDataByIdPayload(requestId: Byte): ByteArray {
        // A new ByteArray is zero-filled, so only the first byte needs setting and the second
        // stays 0.
        return ByteArray(2).apply {
            this[0] = requestId
        }
    }

    private fun createWriteServiceEventPayload(cellNumber: Int,
                                               seconds: Int, eventValue: Int): ByteArray {
        // The payload size is 1 cell byte plus 4 bytes for seconds plus 4 for the event value, 9
        // in all.
        val payload = ByteArray(9)

        // 1st byte is the cell number
        payload[0] = cellNumber.toByte()

        // bytes 1..4: seconds, little-endian
        val sb = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(seconds).array()
        // Least significant byte first: seconds = 258 (0x00000102) gives 0x02, 0x01, 0x00, 0x00 in
        // payload[1..4]. A negative value is copied as its two's-complement bytes.
        payload[1] = sb[0]
        payload[2] = sb[1]
        payload[3] = sb[2]
        payload[4] = sb[3]

        // bytes 5..8: event value, little-endian
        val ab = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(eventValue).array()
        // The same little-endian layout is used for the event value. For example, eventValue = 1
        // gives 0x01, 0x00, 0x00, 0x00 in payload[5..8].
        payload[5] = ab[0]
        payload[6] = ab[1]
        payload[7] = ab[2]
        payload[8] = ab[3]

        return payload
    }
}
