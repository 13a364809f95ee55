/*
 * Builds command descriptors for a BLE peripheral. Each factory method encodes its arguments into
 * a payload byte array and wraps it in a CommandRequest carrying a code from CommonCommands or
 * DSRLPeripheralCommand. It then pairs that request with a parser that wraps the reply's raw bytes
 * in a typed response class. Multi-byte numbers are written little-endian through ByteBuffer, and
 * payload pieces are joined in a fixed order with ByteUtil.concatByteArrays. Every descriptor also
 * carries a reply-data flag and a timeout class, and createWriteStringDescr is the only builder
 * that passes a list of requests, one per frame. The object keeps no state, so its methods can be
 * called in any order.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.dsrl

import a3m.com.dsrl.architecture.CommandRequest
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor
import a3m.com.dsrl.architecture.utils.CommandPayloadRequestUtil
import a3m.com.dsrl.ble.command.CommonCommands
import a3m.com.dsrl.ble.command.DSRLPeripheralCommand
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse
import a3m.com.dsrl.ble.command.response.EventTimestampCommandResponse
import a3m.com.dsrl.ble.command.response.ReadLogCountCmdResponse
import a3m.com.dsrl.ble.command.response.ReadStringCommandResponse
import a3m.com.dsrl.ble.command.response.StatusUpdateCmdResponse
import a3m.com.dsrl.ble.command.response.VersionNumberCmdResponse
import a3m.com.dsrl.ble.command.response.WriteCommandResponse
import com.quaranix.csce.core.architecture.utils.ByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.JvmStatic

/**
 * Each call builds a fresh request and a fresh anonymous parser, so no two descriptors share
 * objects created here.
 */
object DSRLCommandUtil {
    @JvmStatic
    fun createStatusUpdateDescr(interval: Short): CommandDescriptor<StatusUpdateCmdResponse> {
        // No payload array is passed here. The interval goes in through the named interval
        // argument, and CommandRequest decides how it is encoded.
        val request = CommandRequest(0, CommonCommands.STATUS_UPDATE, interval = interval)
        val parser = object : CommandDescriptor.ResponseParser<StatusUpdateCmdResponse> {
            // The parser only wraps rawData; any decoding of fields happens inside
            // StatusUpdateCmdResponse.
            override fun parse(response: WriteCommandResponse) = StatusUpdateCmdResponse(response.rawData)
        }
        // Reply data is requested because the parser builds its result from rawData. The
        // write-style builders further down pass false instead.
        return CommandDescriptor(request, isReplyDataNeeded = true, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    @JvmStatic
    fun createReadStringDescr(field: Byte, fragment: Byte): CommandDescriptor<ReadStringCommandResponse> {
        // The payload is two bytes, the field selector and then the fragment, so field 3 with
        // fragment 1 gives [03, 01].
        val payload = byteArrayOf(field, fragment)
        val request = CommandRequest(0, DSRLPeripheralCommand.READ_STRING_DATA, payload)
        val parser = object : CommandDescriptor.ResponseParser<ReadStringCommandResponse> {
            override fun parse(response: WriteCommandResponse) = ReadStringCommandResponse(response.rawData)
        }
        return CommandDescriptor(request, isReplyDataNeeded = true, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    @JvmStatic
    fun createWriteStringDescr(field: Byte, data: String): CommandDescriptor<WriteCommandResponse> {
        // One frame per block of 13 bytes, plus one, so the last frame always ends in a zero byte
        val length = data.toByteArray().size
        // length counts UTF-8 bytes, not characters. Seven copies of "é" make 14 bytes, so 1 + 14
        // / 13 gives 2 frames.
        val frameCount = if (length >= 12) 1 + length / 13 else 1
        // The frame count changes at lengths 13, 26, 39 and so on: 0 to 12 bytes give 1 frame, 13
        // to 25 give 2, and 26 to 38 give 3. Each frame is built from the whole string plus its
        // own index, starting at 0.
        val payloads = Array(frameCount) {
            // field.toInt() sign-extends, so a field byte above 0x7F reaches the helper as a
            // negative Int.
            CommandPayloadRequestUtil.createPayloadBytesForWriteString(field.toInt(), it, data) }

        val requests = mutableListOf<CommandRequest>()
        // Requests are appended in frame index order and all share the WRITE_STRING_DATA code, so
        // frame 0 is first in the list handed to the descriptor.
        payloads.forEach { requests.add(CommandRequest(0, DSRLPeripheralCommand.WRITE_STRING_DATA, it)) }

        val parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
            override fun parse(response: WriteCommandResponse) = WriteCommandResponse(response.rawData)
        }
        // This constructor takes the whole request list. No reply data is needed, so the parser
        // yields only a plain WriteCommandResponse wrapper.
        return CommandDescriptor(requests, isReplyDataNeeded = false, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╗
    ///║                                                  GET EVENT TIMESTAMP                                                 ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createGetEventTSDescr(eventType: Byte): CommandDescriptor<EventTimestampCommandResponse> {
        // The payload is the single event type byte.
        val request = CommandRequest(0, DSRLPeripheralCommand.GET_EVENT_TIMESTAMP, byteArrayOf(eventType))

        val parser = object : CommandDescriptor.ResponseParser<EventTimestampCommandResponse> {
            override fun parse(response: WriteCommandResponse) = EventTimestampCommandResponse(response.rawData)
        }
        return CommandDescriptor(request, isReplyDataNeeded = true, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╗
    ///║                                               GET DEVICE IDENTIFIER                                                   ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createDeviceIdentifierDescr(): CommandDescriptor<DeviceIdentifierCommandResponse> {
        // No payload is sent, and the reply bytes become a DeviceIdentifierCommandResponse.
        val request = CommandRequest(0, CommonCommands.PERIPHERAL_DEVICE_IDENTIFIER)
        val parser = object : CommandDescriptor.ResponseParser<DeviceIdentifierCommandResponse> {
            override fun parse(response: WriteCommandResponse) = DeviceIdentifierCommandResponse(response.rawData)
        }
        return CommandDescriptor(request, isReplyDataNeeded = true, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╗
    ///║                                                  SET EVENT TIMESTAMP                                                  ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createWriteEventTSDescr(eventType: Byte, timestamp: Int): CommandDescriptor<WriteCommandResponse> {
        val eventTypeBytes = byteArrayOf(eventType)
        // Little-endian puts the lowest byte first, so timestamp 0x01020304 becomes [04, 03, 02,
        // 01].
        val timeOfDayBytes = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(timestamp).array()

        // Five bytes in all, the type then the timestamp: type 2 with timestamp 256 gives [02, 00,
        // 01, 00, 00].
        val payloadData = ByteUtil.concatByteArrays(eventTypeBytes, timeOfDayBytes)

        val request = CommandRequest(0, DSRLPeripheralCommand.SET_EVENT_TIMESTAMP, payloadData)

        val parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
            override fun parse(response: WriteCommandResponse) = WriteCommandResponse(response.rawData)
        }
        // Only an acknowledgment is expected, so reply data is not requested.
        return CommandDescriptor(request, isReplyDataNeeded = false, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝
    ///║                                             SET CURRENT TIME OF DAY                                                  ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createWriteCurrentTimeOfDayDescr(timestamp: Int): CommandDescriptor<WriteCommandResponse> {
        // The payload is just the four little-endian timestamp bytes, with no event type prefix as
        // in createWriteEventTSDescr.
        val payloadData = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(timestamp).array()

        val request = CommandRequest(0, CommonCommands.CURRENT_TIME_OF_DAY, payloadData)

        val parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
            override fun parse(response: WriteCommandResponse) = WriteCommandResponse(response.rawData)
        }
        return CommandDescriptor(request, isReplyDataNeeded = false, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝
    ///║                                            CHANGE CONNECTION INTERVAL                                                    ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createChangeConnectionIntervalDescr(interval: Short, latency: Short): CommandDescriptor<WriteCommandResponse> {
        // toByte() keeps only the low 8 bits of latency, so 300 (0x012C) is sent as 0x2C, which is
        // 44.
        val latencyBytes = byteArrayOf(latency.toByte())
        val intervalBytes = ByteBuffer.allocate(Short.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putShort(interval).array()

        // The interval comes first, then latency: interval 24 with latency 4 gives [18, 00, 04].
        val payloadData = ByteUtil.concatByteArrays(intervalBytes, latencyBytes)

        val request = CommandRequest(0, CommonCommands.CHANGE_CONNECTION_INTERVAL, payloadData)

        val parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
            override fun parse(response: WriteCommandResponse) = WriteCommandResponse(response.rawData)
        }
        return CommandDescriptor(request, isReplyDataNeeded = false, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╗
    ///║                                                     GET LOG COUNT                                                     ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createGetLogCountDescr(secFrom: Int, secTo: Int): CommandDescriptor<ReadLogCountCmdResponse> {
        val timeFrom = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(secFrom).array()
        val timeTo = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(secTo).array()
        // 0xFFFF.toShort() is -1, so the filter is written as [FF, FF] with every bit set.
        val eventFilter = ByteBuffer.allocate(Short.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putShort(0xFFFF.toShort()).array()
        // Ten bytes in all: from, to, then filter. A range of secFrom 1 to secTo 2 starts [01, 00,
        // 00, 00, 02, 00, 00, 00].
        val payloadData = ByteUtil.concatByteArrays(timeFrom, timeTo, eventFilter)

        val request = CommandRequest(0, DSRLPeripheralCommand.GET_LOG_COUNT, payloadData)

        val parser = object : CommandDescriptor.ResponseParser<ReadLogCountCmdResponse> {
            override fun parse(response: WriteCommandResponse) = ReadLogCountCmdResponse(response.rawData)
        }
        // This builder and createReadEventLogDescr are the two that use the LONG timeout; all
        // others use MEDIUM.
        return CommandDescriptor(request, isReplyDataNeeded = true, parser = parser, timeout = CommandDescriptor.TimeOut.LONG)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝
    ///║                                                       READ EVENT LOG                                                      ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createReadEventLogDescr(secFrom: Int, secTo: Int): CommandDescriptor<WriteCommandResponse> {
        val timeFrom = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(secFrom).array()
        val timeTo = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(secTo).array()

        // (-1).toShort() yields the same [FF, FF] filter as createGetLogCountDescr. The two
        // commands therefore send identical 10-byte payloads for the same range and differ only in
        // command code.
        val eventFilter = ByteBuffer.allocate(Short.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putShort((-1).toShort()).array()
        val payloadData = ByteUtil.concatByteArrays(timeFrom, timeTo, eventFilter)

        val request = CommandRequest(0, DSRLPeripheralCommand.READ_EVENT_LOG, payloadData)

        val parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
            override fun parse(response: WriteCommandResponse) = WriteCommandResponse(response.rawData)
        }
        // Reply data is not requested here even though the command reads the log. The parser
        // returns the raw WriteCommandResponse unchanged in type.
        return CommandDescriptor(request, isReplyDataNeeded = false, parser = parser, timeout = CommandDescriptor.TimeOut.LONG)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝
    ///║                                                       VERSION NUMBER                                                       ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createVersionNumberDescr(): CommandDescriptor<VersionNumberCmdResponse> {
        // No payload is sent; the reply bytes are wrapped in VersionNumberCmdResponse.
        val request = CommandRequest(0, CommonCommands.VERSION_NUMBER)
        val parser = object : CommandDescriptor.ResponseParser<VersionNumberCmdResponse> {
            override fun parse(response: WriteCommandResponse) = VersionNumberCmdResponse(response.rawData)
        }
        return CommandDescriptor(request, isReplyDataNeeded = true, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }

    ///╔═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝
    ///║                                                      STOP SESSION                                                         ║
    ///╚═══════════════════════════════════════════════════════════════════════════════════════════════════════════════════════════╝

    @JvmStatic
    fun createStopSessionDescr(sessionId: Byte): CommandDescriptor<WriteCommandResponse> {
        // The payload is the single session id byte.
        val request = CommandRequest(0, CommonCommands.STOP_SESSION, byteArrayOf(sessionId))

        val parser = object : CommandDescriptor.ResponseParser<WriteCommandResponse> {
            override fun parse(response: WriteCommandResponse) = WriteCommandResponse(response.rawData)
        }
        return CommandDescriptor(request, isReplyDataNeeded = false, parser = parser, timeout = CommandDescriptor.TimeOut.MEDIUM)
    }
}
