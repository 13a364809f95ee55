/*
 * Builds CommandDescriptor values for the Peltor headset commands. Each factory wraps a
 * CommandRequest (command code, command enum, optional byte payload, optional named interval)
 * together with a boolean flag, a ResponseParser and CommandDescriptor.TimeOut.SHORT, which every
 * descriptor here uses. Read factories wrap the reply's rawData in a typed response class that
 * does the actual parsing. Every factory returning WriteCommandResponse uses an identity parser
 * and passes false as the flag, except the factory reset, which passes true. Private helpers turn
 * arguments into payload bytes: an Int keeps only its low byte, and 16-bit fields are taken
 * little-endian from the low two bytes of an Int. The object keeps no state, so factories can be
 * called in any order.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.peltor

import a3m.com.dsrl.architecture.CommandRequest
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor
import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import a3m.com.dsrl.architecture.model.PttParams
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.ble.command.Command
import a3m.com.dsrl.ble.command.CommonCommands
import a3m.com.dsrl.ble.command.peltor.PeltorCommands
import a3m.com.dsrl.ble.command.response.VersionNumberCmdResponse
import a3m.com.dsrl.ble.command.response.WriteCommandResponse
import a3m.com.dsrl.ble.command.response.peltor.GetPairedDeviceDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorAutoPowerOffParams
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetAudioDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetBatteryTypeResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetConnectivityResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetDeviceNameResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetFrequencyResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetHeadsetNameResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetMediaConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetPhoneConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetPttConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioRSSIResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioStateResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioStationDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioStationIndexResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetSurroundConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorSurroundSoundStateResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorUpdateStatusResponse

import com.quaranix.csce.core.architecture.model.MediaParams
import com.quaranix.csce.core.architecture.model.PhoneParams
import com.quaranix.csce.core.architecture.model.RadioStationData
import com.quaranix.csce.core.architecture.utils.ByteUtil

import java.nio.ByteBuffer
import java.nio.ByteOrder

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils

object PeltorCommandUtil {

    /**
     * Sends no payload, only the interval; the raw reply bytes are handed unchanged to
     * PeltorUpdateStatusResponse, so any decoding change belongs in that class, not here.
     */
    fun createUpdateStatusDescriptor(interval: Short): CommandDescriptor<PeltorUpdateStatusResponse> {
        val headsetApi = CommonCommands.STATUS_UPDATE
        val request = CommandRequest(
            headsetApi.command,
            CommonCommands.STATUS_UPDATE,
            interval = interval
        )

        // The explicit type argument lets the SAM constructor infer the lambda's types while the
        // value sits in a local val before reaching the constructor.
        val responseParser: CommandDescriptor.ResponseParser<PeltorUpdateStatusResponse> =
            CommandDescriptor.ResponseParser { response ->
                PeltorUpdateStatusResponse(response.rawData)
            }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Widens the session id to Int only to reuse createSingleByteSetDescriptor, whose toByte
     * narrows it back, so every byte value arrives unchanged; for example -1 goes out as 0xFF.
     */
    fun createStopCommandDescriptor(sessionId: Byte): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(sessionId.toInt(), CommonCommands.STOP_SESSION)
    }

    /**
     * Payload-less read of the auto power off settings; the reply is wrapped in
     * PeltorAutoPowerOffParams, the type this object's setter counterpart does not reuse, since
     * writes take an AutoPowerOffMode instead.
     */
    fun createGetAutoPowerOffDescriptor(): CommandDescriptor<PeltorAutoPowerOffParams> {
        val api = PeltorCommands.GET_AUTO_POWER_OFF_PARAMS
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_AUTO_POWER_OFF_PARAMS
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorAutoPowerOffParams(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * The payload is the 6-byte record built by createPayloadAutoPowerOffParams; the identity
     * parser passes the response through, so checking the reply is left to WriteCommandResponse
     * and the caller.
     */
    fun createSetAutoPowerOffDescriptor(
        params: AutoPowerOffMode
    ): CommandDescriptor<WriteCommandResponse> {
        val api = PeltorCommands.SET_AUTO_POWER_OFF_PARAMS
        val command = CommandRequest(
            api.command,
            PeltorCommands.SET_AUTO_POWER_OFF_PARAMS,
            createPayloadAutoPowerOffParams(params),
        )

        return CommandDescriptor(command, false, CommandDescriptor.ResponseParser { rawData -> rawData }, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * deviceIndex becomes one payload byte, so only its low 8 bits are sent: 256 goes out as 0 and
     * 257 as 1.
     */
    fun createGetPairedDeviceDataDescriptor(deviceIndex: Int, interval: Short): CommandDescriptor<GetPairedDeviceDataResponse> {
        val api = PeltorCommands.GET_PAIRED_DEVICE_DATA
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_PAIRED_DEVICE_DATA,
            createSingleBytePayload(deviceIndex),
            interval = interval
        )

        val responseParser = CommandDescriptor.ResponseParser {
            GetPairedDeviceDataResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * The payload is whatever ByteUtils.fromHexString decodes from macAddress, two hex digits per
     * byte, so the payload length follows the string's length.
     */
    fun createGetRemoteDeviceName(macAddress: String): CommandDescriptor<PeltorGetDeviceNameResponse> {
        val api = PeltorCommands.GET_REMOTE_DEVICE_NAME
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_REMOTE_DEVICE_NAME,
            ByteUtils.fromHexString(macAddress)
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetDeviceNameResponse(it.rawData)
        }

        // isSingleResponse is not a constructor argument, so it is set in apply after
        // construction; this is the only descriptor here that sets it to false.
        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT).apply {
            this.isSingleResponse = false
        }
    }

    /**
     * connectivityEvent is sent as the single payload byte of HEADSET_CONNECTIVITY_REQUEST.
     */
    fun createRequestConnectivityDescriptor(connectivityEvent: Int): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(connectivityEvent, PeltorCommands.HEADSET_CONNECTIVITY_REQUEST)
    }

    /**
     * Polled read with no payload; the interval goes to the request and the reply is wrapped in
     * PeltorGetConnectivityResponse.
     */
    fun createGetConnectivityDescriptor(interval: Short): CommandDescriptor<PeltorGetConnectivityResponse> {
        val api = PeltorCommands.GET_HEADSET_CONNECTIVITY_STATE
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_HEADSET_CONNECTIVITY_STATE,
            interval = interval
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetConnectivityResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Reads the headset's own name, unlike createGetRemoteDeviceName, which sends an address
     * payload and uses a different response type.
     */
    fun createGetDeviceNameDescriptor(): CommandDescriptor<PeltorGetHeadsetNameResponse> {
        val api = PeltorCommands.GET_DEVICE_NAME
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_DEVICE_NAME
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetHeadsetNameResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Built from CommonCommands, like the status update, stop and version descriptors, rather than
     * from PeltorCommands.
     */
    fun createFactoryResetDescriptor(): CommandDescriptor<WriteCommandResponse> {
        val api = CommonCommands.FACTORY_RESET
        val request = CommandRequest(
            api.command,
            CommonCommands.FACTORY_RESET
        )

        // A local val gives no expected type, so the identity lambda needs the explicit
        // WriteCommandResponse type argument to compile.
        val responseParser = CommandDescriptor.ResponseParser<WriteCommandResponse> { response ->
            response
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Payload-less request; VersionNumberCmdResponse receives the raw reply bytes.
     */
    fun createDeviceVersionDescriptor(): CommandDescriptor<VersionNumberCmdResponse> {
        val api = CommonCommands.VERSION_NUMBER
        val request = CommandRequest(
            api.command,
            CommonCommands.VERSION_NUMBER
        )

        val responseParser = CommandDescriptor.ResponseParser {
            VersionNumberCmdResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * The name's bytes are the whole payload, with no length prefix or terminator added, so the
     * receiver must rely on the payload length.
     */
    fun createChangeDeviceNameDescriptor(
        newDeviceName: String
    ): CommandDescriptor<WriteCommandResponse> {
        val api = PeltorCommands.SET_DEVICE_NAME
        val request = CommandRequest(
            api.command,
            PeltorCommands.SET_DEVICE_NAME,
            createPayloadChangeDeviceName(newDeviceName),
        )

        return CommandDescriptor(request, false, CommandDescriptor.ResponseParser { rawData -> rawData }, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * batteryType is truncated to one byte before it is sent with SET_BATTERY_CONFIG.
     */
    fun createSetBatteryTypeDescriptor(batteryType: Int): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(batteryType, PeltorCommands.SET_BATTERY_CONFIG)
    }

    fun createGetBatteryTypeDescriptor(): CommandDescriptor<PeltorGetBatteryTypeResponse> {
        val api = PeltorCommands.GET_BATTERY_CONFIG
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_BATTERY_CONFIG
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetBatteryTypeResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Polled read of the radio state with no payload, parsed by PeltorGetRadioStateResponse.
     */
    fun createGetRadioStateDescriptor(interval: Short): CommandDescriptor<PeltorGetRadioStateResponse> {
        val api = PeltorCommands.GET_RADIO_STATE
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_RADIO_STATE,
            interval = interval
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetRadioStateResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * The request's command code becomes the one payload byte, while REQUEST_RADIO sets the
     * command in the header; the phone, media and PTT request factories below follow the same
     * pattern.
     */
    fun createRadioRequestDescriptor(radioRequest: RadioParams.RadioRequest): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(radioRequest.command, PeltorCommands.REQUEST_RADIO)
    }

    fun createPhoneRequestDescriptor(phoneRequest: PhoneParams.PhoneRequest): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(phoneRequest.command, PeltorCommands.REQUEST_PHONE)
    }

    fun createMediaRequestDescriptor(mediaRequest: MediaParams.MediaRequest): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(mediaRequest.command, PeltorCommands.MEDIA_REQUEST)
    }

    /**
     * Unlike the other request factories, this reads the request field of PttRequest rather than
     * command.
     */
    fun createPttRequestDescriptor(pttRequest: PttParams.PttRequest): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(pttRequest.request, PeltorCommands.PTT_REQUEST)
    }

    /**
     * The first CommandRequest argument is the literal 0 here instead of api.command; the phone,
     * media, PTT and surround config getters and the station and frequency setters do the same.
     */
    fun createGetRadioConfigDescriptor(interval: Short): CommandDescriptor<PeltorGetRadioConfigDataResponse> {
        val request = CommandRequest(
            0,
            PeltorCommands.GET_RADIO_CONFIG_DATA,
            interval = interval
        )

        return CommandDescriptor(
            request,
            true,
            CommandDescriptor.ResponseParser { PeltorGetRadioConfigDataResponse(it.rawData) },
            CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * stationIndex is sent as a single byte, so indexes above 255 wrap.
     */
    fun createStoreRadioStationDescriptor(stationIndex: Int): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(stationIndex, PeltorCommands.STORE_RADIO_STATION_DATA)
    }

    /**
     * Each index takes one payload byte in array order, so shortArrayOf(1, 2, 300) is sent as [1,
     * 2, 44]; an empty array gives an empty payload.
     */
    fun createGetRadioStationDataDescriptor(stationIndexes: ShortArray, interval: Short): CommandDescriptor<PeltorGetRadioStationDataResponse> {
        val api = PeltorCommands.GET_RADIO_STATION_DATA
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_RADIO_STATION_DATA,
            createPayloadGetStationData(stationIndexes),
            interval = interval
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetRadioStationDataResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Every station adds one 3-byte record, so n stations give a 3n-byte payload sent in list
     * order.
     */
    fun createSetRadioStationDataDescriptor(
        stationDataList: List<RadioStationData>
    ): CommandDescriptor<WriteCommandResponse> {
        val request = CommandRequest(
            0,
            PeltorCommands.SET_RADIO_STATION_DATA,
            createPayloadSetRadioStationData(stationDataList),
        )

        return CommandDescriptor(request, false, CommandDescriptor.ResponseParser { rawData -> rawData }, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Reuses SET_RADIO_STATION_DATA with a single 3-byte record whose two frequency bytes are both
     * 0xFF.
     */
    fun createDeleteStationDescriptor(stationIndex: Int): CommandDescriptor<WriteCommandResponse> {
        val request = CommandRequest(
            0,
            PeltorCommands.SET_RADIO_STATION_DATA,
            createPayloadDeleteStation(stationIndex),
        )

        return CommandDescriptor(request, false, CommandDescriptor.ResponseParser { rawData -> rawData }, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Polled read of the current station index with no payload.
     */
    fun createGetRadioStationIndexDescriptor(interval: Short): CommandDescriptor<PeltorGetRadioStationIndexResponse> {
        val api = PeltorCommands.GET_RADIO_STATION_INDEX
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_RADIO_STATION_INDEX,
            interval = interval
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetRadioStationIndexResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Writes the station index as one byte; the read side is createGetRadioStationIndexDescriptor.
     */
    fun createSetRadioStationIndexDescriptor(stationIndex: Int): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(stationIndex, PeltorCommands.SET_RADIO_STATION_INDEX)
    }

    /**
     * Polled read of the radio frequency, parsed by PeltorGetFrequencyResponse.
     */
    fun createGetFrequencyDescriptor(interval: Short): CommandDescriptor<PeltorGetFrequencyResponse> {
        val api = PeltorCommands.GET_RADIO_FREQUENCY
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_RADIO_FREQUENCY,
            interval = interval
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetFrequencyResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * The frequency is packed into two little-endian bytes by createPayloadSetFrequency.
     */
    fun createSetFrequencyDescriptor(frequency: Int): CommandDescriptor<WriteCommandResponse> {
        val request = CommandRequest(
            0,
            PeltorCommands.SET_RADIO_FREQUENCY,
            createPayloadSetFrequency(frequency),
        )

        return CommandDescriptor(request, false, CommandDescriptor.ResponseParser { rawData -> rawData }, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * volume is cut to one byte and sent with SET_RADIO_AUDIO_DATA.
     */
    fun createSetRadioVolumeDescriptor(volume: Int): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(volume, PeltorCommands.SET_RADIO_AUDIO_DATA)
    }

    /**
     * Each list entry becomes one payload byte in order, so the list's length and order must match
     * the layout expected by SET_SURROUND_AUDIO_DATA.
     */
    fun createSetSurroundAudioDataDescriptor(payload: List<Int>): CommandDescriptor<WriteCommandResponse> {
        return createSetSimplyMultiByteDescriptor(payload, PeltorCommands.SET_SURROUND_AUDIO_DATA)
    }

    /**
     * No interval is passed, unlike the other radio reads here, so the RSSI is requested once.
     */
    fun createGetRadioRSSIDescriptor(): CommandDescriptor<PeltorGetRadioRSSIResponse> {
        val api = PeltorCommands.GET_RADIO_RSSI
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_RADIO_RSSI
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorGetRadioRSSIResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Payload-less config read with no interval, wrapped in PeltorGetPhoneConfigDataResponse.
     */
    fun createGetPhoneConfigDescriptor(): CommandDescriptor<PeltorGetPhoneConfigDataResponse> {
        val request = CommandRequest(
            0,
            PeltorCommands.GET_PHONE_CONFIG_DATA
        )

        return CommandDescriptor(
            request,
            true,
            CommandDescriptor.ResponseParser { PeltorGetPhoneConfigDataResponse(it.rawData) },
            CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Same shape as the phone config read, but parsed by PeltorGetMediaConfigDataResponse.
     */
    fun createGetMediaConfigDescriptor(): CommandDescriptor<PeltorGetMediaConfigDataResponse> {
        val request = CommandRequest(
            0,
            PeltorCommands.GET_MEDIA_CONFIG_DATA
        )

        return CommandDescriptor(
            request,
            true,
            CommandDescriptor.ResponseParser { PeltorGetMediaConfigDataResponse(it.rawData) },
            CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Same shape again, with the reply going to PeltorGetPttConfigDataResponse.
     */
    fun createGetPttConfigDescriptor(): CommandDescriptor<PeltorGetPttConfigDataResponse> {
        val request = CommandRequest(
            0,
            PeltorCommands.GET_PTT_CONFIG_DATA
        )

        return CommandDescriptor(
            request,
            true,
            CommandDescriptor.ResponseParser { PeltorGetPttConfigDataResponse(it.rawData) },
            CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Despite the name, this reads GET_SURROUND_STATE with an interval; the setter is
     * createSetSurroundSoundStateDescriptor.
     */
    fun createSurroundSoundDescriptor(interval: Short): CommandDescriptor<PeltorSurroundSoundStateResponse> {
        val api = PeltorCommands.GET_SURROUND_STATE
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_SURROUND_STATE,
            interval = interval
        )

        val responseParser = CommandDescriptor.ResponseParser {
            PeltorSurroundSoundStateResponse(it.rawData)
        }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * The enum's intValue is truncated to the single payload byte.
     */
    fun createSetSurroundSoundStateDescriptor(surroundSound: RadioParams.SurroundSound): CommandDescriptor<WriteCommandResponse> {
        return createSingleByteSetDescriptor(surroundSound.intValue, PeltorCommands.SET_SURROUND_STATE)
    }

    /**
     * One-off surround config read: no payload and no interval.
     */
    fun createGetSurroundConfigDescriptor(): CommandDescriptor<PeltorGetSurroundConfigDataResponse> {
        val request = CommandRequest(
            0,
            PeltorCommands.GET_SURROUND_CONFIG_DATA
        )

        return CommandDescriptor(
            request,
            true,
            CommandDescriptor.ResponseParser { PeltorGetSurroundConfigDataResponse(it.rawData) },
            CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Polled read of GET_AGGREGATED_AUDIO_DATA, wrapped in PeltorGetAudioDataResponse.
     */
    fun createGetAudioDataDescriptor(interval: Short): CommandDescriptor<PeltorGetAudioDataResponse> {
        val api = PeltorCommands.GET_AGGREGATED_AUDIO_DATA
        val request = CommandRequest(
            api.command,
            PeltorCommands.GET_AGGREGATED_AUDIO_DATA,
            interval = interval,
        )

        val responseParser = CommandDescriptor.ResponseParser { PeltorGetAudioDataResponse(it.rawData) }

        return CommandDescriptor(request, true, responseParser, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Public, and typed to PeltorCommands only, whereas the private single-byte helper accepts any
     * Command, including CommonCommands.
     */
    fun createSetSimplyMultiByteDescriptor(payloadList: List<Int>, command: PeltorCommands): CommandDescriptor<WriteCommandResponse> {
        val request = CommandRequest(
            command.command,
            command,
            createSimplyMultiBytePayload(payloadList),
        )

        return CommandDescriptor(request, false, CommandDescriptor.ResponseParser { rawData -> rawData }, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * Shared by every single-byte setter in this object; the Int is narrowed to its low byte by
     * createSingleBytePayload.
     */
    private fun createSingleByteSetDescriptor(value: Int, command: Command): CommandDescriptor<WriteCommandResponse> {
        val request = CommandRequest(
            command.command,
            command,
            createSingleBytePayload(value),
        )

        return CommandDescriptor(request, false, CommandDescriptor.ResponseParser { rawData -> rawData }, CommandDescriptor.TimeOut.SHORT)
    }

    /**
     * The payload has exactly payloadList.size bytes, each entry keeping only its low 8 bits; an
     * empty list yields an empty payload.
     */
    private fun createSimplyMultiBytePayload(payloadList: List<Int>): ByteArray {
        val payloadArr = ByteArray(payloadList.size)
        for (i in payloadArr.indices) {
            payloadArr[i] = payloadList[i].toByte()
        }
        return payloadArr
    }

    /**
     * Same truncation as the Int version, applied to Short indexes, so values outside -128..255 do
     * not round-trip.
     */
    private fun createPayloadGetStationData(stationIndexes: ShortArray): ByteArray {
        val payloadArr = ByteArray(stationIndexes.size)
        for (i in payloadArr.indices) {
            payloadArr[i] = stationIndexes[i].toByte()
        }
        return payloadArr
    }

    private fun createPayloadChangeDeviceName(name: String): ByteArray {
        // The copy holds the same characters as name, so the bytes produced equal
        // name.toByteArray().
        val char16Arr = CharArray(name.length)
        System.arraycopy(name.toCharArray(), 0, char16Arr, 0, name.length)
        // Kotlin's toByteArray defaults to UTF-8, so non-ASCII characters take several bytes; "é"
        // adds two bytes, not one.
        val bytes = String(char16Arr).toByteArray()
        // The byte order does not change a plain byte-array put, and array() returns a backing
        // array of exactly bytes.size, so the result is the UTF-8 bytes unchanged.
        val byteBuffer = ByteBuffer.allocate(bytes.size).order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.put(bytes)
        return byteBuffer.array()
    }

    /**
     * Returns an empty array for an empty list; otherwise it holds one [index, frequency low,
     * frequency high] record per station.
     */
    private fun createPayloadSetRadioStationData(stationDataList: List<RadioStationData>): ByteArray {
        var payload = ByteArray(0)
        for (radioStationData in stationDataList) {
            val stationPayload = ByteArray(3)
            stationPayload[0] = radioStationData.stationIndex.toByte()
            // Only the low two little-endian bytes are used; for example station 2 at 10110
            // (0x277E) becomes [0x02, 0x7E, 0x27].
            val tmpArr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(radioStationData.frequency).array()
            stationPayload[1] = tmpArr[0]
            stationPayload[2] = tmpArr[1]

            // The first record is taken directly, with no concatenation; later records are
            // appended after it, keeping list order.
            payload = if (payload.isEmpty()) stationPayload else ByteUtil.concatByteArrays(payload, stationPayload)
        }

        return payload
    }

    /**
     * Gives [index, 0xFF, 0xFF], the same 3-byte shape as a record from
     * createPayloadSetRadioStationData.
     */
    private fun createPayloadDeleteStation(stationIndex: Int): ByteArray {
        return ByteUtil.concatByteArrays(
            byteArrayOf(stationIndex.toByte()), //station index
            ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(0xFFFF.toShort()).array()
        )
    }

    /**
     * Keeps the low 16 bits, little-endian: 10110 (0x277E) gives [0x7E, 0x27], while 70000
     * (0x11170) gives [0x70, 0x11] and its top bits are dropped.
     */
    fun createPayloadSetFrequency(frequency: Int): ByteArray {
        val payload = ByteArray(2)
        val tmpArr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(frequency).array()
        payload[0] = tmpArr[0]
        payload[1] = tmpArr[1]
        return payload
    }

    /**
     * Layout: mode byte, timeToWarning as 16-bit LE, numberOfWarnings byte, timeBetweenWarnings as
     * 16-bit LE; mode 1, 300, 3, 60 gives [01, 2C, 01, 03, 3C, 00].
     */
    fun createPayloadAutoPowerOffParams(params: AutoPowerOffMode): ByteArray {
        val payload = ByteArray(6)
        payload[0] = params.modeValue.toByte()

        val tmpArr1 = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(params.timeToWarning).array()
        payload[1] = tmpArr1[0]
        payload[2] = tmpArr1[1]
        payload[3] = params.numberOfWarnings.toByte()

        val tmpArr2 = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(params.timeBetweenWarnings).array()
        payload[4] = tmpArr2[0]
        payload[5] = tmpArr2[1]
        return payload
    }

    /**
     * toByte keeps the low 8 bits: 300 becomes 44 and -1 becomes 0xFF.
     */
    private fun createSingleBytePayload(data: Int): ByteArray {
        return byteArrayOf(data.toByte())
    }
}
