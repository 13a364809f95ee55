/*
 * Gives Peltor headsets a BLE data source: each headset operation becomes a command descriptor
 * that is handed to the inherited transport. Nearly every method follows one pattern: log the call
 * through L, build a descriptor with PeltorCommandUtil, and return transport.enqueue's Observable
 * unchanged, so the caller's subscription receives the typed response or a WriteCommandResponse.
 * Bonding, bond removal and notification re-enabling take a different path: they go straight to
 * the PeltorConnectionManager that createConnectionManager builds for the data source's MAC
 * address. The class keeps no state of its own; the only shared state is the connectionManager and
 * transport it inherits, and it imposes no call order.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.peltor

import a3m.com.dsrl.architecture.blenewarch.bleconnection.PeltorConnectionManager
import a3m.com.dsrl.architecture.blenewarch.datasource.BaseBLEDataSource
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import a3m.com.dsrl.architecture.model.PttParams
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.Command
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

import com.quaranix.csce.core.architecture.ble.BondingState
import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.MediaParams
import com.quaranix.csce.core.architecture.model.PhoneParams
import com.quaranix.csce.core.architecture.model.RadioStationData
import com.quaranix.csce.core.architecture.utils.ByteUtil

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The MAC address is handed to BaseBLEDataSource, which exposes it as this.macAddress; the type
 * argument makes the inherited connectionManager a PeltorConnectionManager, so the bonding calls
 * below can use its Peltor-specific methods.
 */
class PeltorBLEDataSource(macAddress: String) : BaseBLEDataSource<PeltorConnectionManager>(macAddress), IPeltorBleDataSource {

    /**
     * Override that the base class uses to obtain its manager; the manager is bound to the same
     * MAC address the data source was constructed with, so both always address one headset.
     */
    override fun createConnectionManager(): PeltorConnectionManager {
        return PeltorConnectionManager(this.macAddress)
    }

    /**
     * Bonding skips the command transport and PeltorCommandUtil entirely; the connection manager's
     * BondingState stream is returned as is.
     */
    override fun bond(): Observable<BondingState> {
        return connectionManager.bond()
    }

    /**
     * Delegated directly like bond; the Boolean stream comes from the connection manager, not from
     * a headset command response.
     */
    override fun removeBond(): Observable<Boolean> {
        return connectionManager.removeBond()
    }

    /**
     * Also bypasses transport; the returned Completable is the manager's own, so completion or
     * error comes from it.
     */
    override fun reenableMultitoolNotifications(): Completable {
        return connectionManager.reenableMultitoolNotifications()
    }

    /**
     * The interval is passed unchanged to the descriptor builder, which decides what it means; the
     * same holds for every interval parameter in this class.
     */
    override fun updateStatus(interval: Short): Observable<PeltorUpdateStatusResponse> {
        L.i("updateStatus with interval: $interval")
        val descriptor = PeltorCommandUtil.createUpdateStatusDescriptor(interval)
        return transport.enqueue(descriptor)
    }

    /**
     * Builds a stop descriptor for the session, then fills in, before enqueueing, which command it
     * stops: the category and command id come from the Command, and isPeriodic is copied into
     * isStopPeriodicCommand. These fields are set inside apply on the same object that is
     * enqueued, so they must be assigned before transport.enqueue runs.
     */
    override fun stopSession(sessionId: Byte, command: Command, isPeriodic: Boolean): Observable<WriteCommandResponse> {
        // Logged at warning level, not info like the other calls, with the session id rendered as
        // hex by ByteUtil.byteAsHex.
        L.w("stopSession: ${ByteUtil.byteAsHex(sessionId)}")
        val descriptor =  PeltorCommandUtil.createStopCommandDescriptor(sessionId).apply {
            stopCategoryId = command.category
            stopCommandId = command.command
            isStopPeriodicCommand = isPeriodic
        }
        return transport.enqueue(descriptor)
    }

    override fun getAutoPowerOffParams(): Observable<PeltorAutoPowerOffParams> {
        L.i("getAutoPowerOffParams")
        val descriptor = PeltorCommandUtil.createGetAutoPowerOffDescriptor()
        return transport.enqueue(descriptor)
    }

    /**
     * The AutoPowerOffMode is passed whole to the builder, which encodes it; the getter's response
     * type differs (PeltorAutoPowerOffParams), so reads and writes do not share a model type.
     */
    override fun setAutoPowerOffParams(params: AutoPowerOffMode): Observable<WriteCommandResponse> {
        L.i("setAutoPowerOffParams")
        val descriptor = PeltorCommandUtil.createSetAutoPowerOffDescriptor(params)
        return transport.enqueue(descriptor)
    }

    /**
     * deviceIndex selects which paired device is read; its valid range is not checked here and is
     * left to the builder and the headset.
     */
    override fun getPairedDeviceData(deviceIndex: Int, interval: Short): Observable<GetPairedDeviceDataResponse> {
        L.i("getPairedDeviceData: $deviceIndex")
        val descriptor = PeltorCommandUtil.createGetPairedDeviceDataDescriptor(deviceIndex, interval)
        return transport.enqueue(descriptor)
    }

    /**
     * The macAddress parameter names the remote device being queried and shadows the inherited
     * macAddress of the headset inside this method; it is what goes into the descriptor.
     */
    override fun getRemoteDeviceName(macAddress: String): Observable<PeltorGetDeviceNameResponse> {
        L.i("getRemoteDeviceName: $macAddress")
        val descriptor = PeltorCommandUtil.createGetRemoteDeviceName(macAddress)
        return transport.enqueue(descriptor)
    }

    /**
     * connectivityEvent is an Int code forwarded as is; the headset's answer arrives as a generic
     * WriteCommandResponse, not a connectivity state.
     */
    override fun requestHeadsetConnectivity(connectivityEvent: Int): Observable<WriteCommandResponse> {
        L.i("requestHeadsetConnectivity: $connectivityEvent")
        val descriptor = PeltorCommandUtil.createRequestConnectivityDescriptor(connectivityEvent)
        return transport.enqueue(descriptor)
    }

    override fun getHeadsetConnectivity(interval: Short): Observable<PeltorGetConnectivityResponse> {
        L.i("getHeadsetConnectivity")
        val descriptor = PeltorCommandUtil.createGetConnectivityDescriptor(interval)
        return transport.enqueue(descriptor)
    }

    override fun getHeadsetName(): Observable<PeltorGetHeadsetNameResponse> {
        L.i("getHeadsetName")
        val descriptor = PeltorCommandUtil.createGetDeviceNameDescriptor()
        return transport.enqueue(descriptor)
    }

    /**
     * A single enqueue with no confirmation step in this class; any guarding against accidental
     * resets must happen in the caller.
     */
    override fun requestFactoryReset(): Observable<WriteCommandResponse> {
        L.i("requestFactoryReset")
        val descriptor = PeltorCommandUtil.createFactoryResetDescriptor()
        return transport.enqueue(descriptor)
    }

    override fun getDeviceVersion(): Observable<VersionNumberCmdResponse> {
        L.i("getDeviceVersion")
        val descriptor = PeltorCommandUtil.createDeviceVersionDescriptor()
        return transport.enqueue(descriptor)
    }

    /**
     * The new name string is encoded by the descriptor builder; length limits and character
     * handling are not enforced here.
     */
    override fun changeDeviceName(newDeviceName: String): Observable<WriteCommandResponse> {
        L.i("changeDeviceName: $newDeviceName")
        val descriptor = PeltorCommandUtil.createChangeDeviceNameDescriptor(newDeviceName)
        return transport.enqueue(descriptor)
    }

    /**
     * Only batteryType.command, not the BatteryType itself, reaches the descriptor, so the headset
     * receives that command value for the chosen type.
     */
    override fun setBatteryType(batteryType: BatteryType): Observable<WriteCommandResponse> {
        L.i("setBatteryType: ${batteryType.command}")
        val descriptor = PeltorCommandUtil.createSetBatteryTypeDescriptor(batteryType.command)
        return transport.enqueue(descriptor)
    }

    override fun getBatteryType(): Observable<PeltorGetBatteryTypeResponse> {
        L.i("getBatteryType")
        val descriptor = PeltorCommandUtil.createGetBatteryTypeDescriptor()
        return transport.enqueue(descriptor)
    }

    override fun getRadioState(interval: Short): Observable<PeltorGetRadioStateResponse> {
        L.i("getRadioState")
        val descriptor = PeltorCommandUtil.createGetRadioStateDescriptor(interval)
        return transport.enqueue(descriptor)
    }

    /**
     * Radio, phone, media and PTT requests share one shape: an enum request is logged by its name
     * and turned into a descriptor by its own builder, with the result a WriteCommandResponse.
     */
    override fun radioRequest(request: RadioParams.RadioRequest): Observable<WriteCommandResponse> {
        L.i("radioRequest: ${request.name}")
        val descriptor = PeltorCommandUtil.createRadioRequestDescriptor(request)
        return transport.enqueue(descriptor)
    }

    override fun phoneRequest(request: PhoneParams.PhoneRequest): Observable<WriteCommandResponse> {
        L.i("phoneRequest: ${request.name}")
        val descriptor = PeltorCommandUtil.createPhoneRequestDescriptor(request)
        return transport.enqueue(descriptor)
    }

    override fun mediaRequest(request: MediaParams.MediaRequest): Observable<WriteCommandResponse> {
        L.i("mediaRequest: ${request.name}")
        val descriptor = PeltorCommandUtil.createMediaRequestDescriptor(request)
        return transport.enqueue(descriptor)
    }

    override fun pttRequest(request: PttParams.PttRequest): Observable<WriteCommandResponse> {
        L.i("pttRequest: ${request.name}")
        val descriptor = PeltorCommandUtil.createPttRequestDescriptor(request)
        return transport.enqueue(descriptor)
    }

    override fun getRadioConfigData(interval: Short): Observable<PeltorGetRadioConfigDataResponse> {
        L.i("getRadioConfigData")
        val descriptor = PeltorCommandUtil.createGetRadioConfigDescriptor(interval)
        return transport.enqueue(descriptor)
    }

    /**
     * Stores into the slot given by stationIndex; range checking is left to the builder and the
     * headset.
     */
    override fun storeRadioStation(stationIndex: Int): Observable<WriteCommandResponse> {
        L.i("storeRadioStation: $stationIndex")
        val descriptor = PeltorCommandUtil.createStoreRadioStationDescriptor(stationIndex)
        return transport.enqueue(descriptor)
    }

    /**
     * The ShortArray of station indexes is passed unchanged, so one command can ask for several
     * stations; an empty array is not rejected here.
     */
    override fun getRadioStationData(stationIndexes: ShortArray, interval: Short): Observable<PeltorGetRadioStationDataResponse> {
        L.i("getRadioStationData with interval $interval")
        val descriptor = PeltorCommandUtil.createGetRadioStationDataDescriptor(stationIndexes, interval)
        return transport.enqueue(descriptor)
    }

    /**
     * Only the list size is logged, not the station contents; the whole list is encoded into one
     * descriptor, and an empty list is not rejected here.
     */
    override fun setRadioStationData(stationDataList: List<RadioStationData>): Observable<WriteCommandResponse> {
        L.i("setRadioStationData for stations count: ${stationDataList.size}")
        val descriptor = PeltorCommandUtil.createSetRadioStationDataDescriptor(stationDataList)
        return transport.enqueue(descriptor)
    }

    override fun getRadioStationIndex(interval: Short): Observable<PeltorGetRadioStationIndexResponse> {
        L.i("getRadioStationIndex")
        val descriptor = PeltorCommandUtil.createGetRadioStationIndexDescriptor(interval)
        return transport.enqueue(descriptor)
    }

    override fun setRadioStationIndex(stationIndex: Int): Observable<WriteCommandResponse> {
        L.i("setRadioStationIndex: $stationIndex")
        val descriptor = PeltorCommandUtil.createSetRadioStationIndexDescriptor(stationIndex)
        return transport.enqueue(descriptor)
    }

    override fun getCurrentFrequency(interval: Short): Observable<PeltorGetFrequencyResponse> {
        L.i("getCurrentFrequencyAsync")
        val descriptor = PeltorCommandUtil.createGetFrequencyDescriptor(interval)
        return transport.enqueue(descriptor)
    }

    /**
     * The frequency is an Int whose unit is set by the builder and the headset; no conversion
     * happens in this class.
     */
    override fun setCurrentFrequency(frequency: Int): Observable<WriteCommandResponse> {
        L.i("setCurrentFrequency: $frequency")
        val descriptor = PeltorCommandUtil.createSetFrequencyDescriptor(frequency)
        return transport.enqueue(descriptor)
    }

    override fun deleteStation(stationIndex: Int): Observable<WriteCommandResponse> {
        L.i("deleteStationFromHeadset: $stationIndex")
        val descriptor = PeltorCommandUtil.createDeleteStationDescriptor(stationIndex)
        return transport.enqueue(descriptor)
    }

    override fun setRadioVolume(volume: Int): Observable<WriteCommandResponse> {
        L.i("setRadioVolume: $volume")
        val descriptor = PeltorCommandUtil.createSetRadioVolumeDescriptor(volume)
        return transport.enqueue(descriptor)
    }

    /**
     * Unlike setSurroundConfigData further down, this setter has its own builder instead of the
     * shared multi-byte one, so its payload encoding may differ even though both take a List<Int>.
     */
    override fun setSurroundAudioData(payload: List<Int>): Observable<WriteCommandResponse> {
        L.i("setSurroundAudioData")
        val descriptor = PeltorCommandUtil.createSetSurroundAudioDataDescriptor(payload)
        return transport.enqueue(descriptor)
    }

    override fun getRadioRSSI(): Observable<PeltorGetRadioRSSIResponse> {
        L.i("getRadioRSSI")
        val descriptor = PeltorCommandUtil.createGetRadioRSSIDescriptor()
        return transport.enqueue(descriptor)
    }

    override fun getPhoneConfigData(): Observable<PeltorGetPhoneConfigDataResponse> {
        L.i("getPhoneConfigData")
        val descriptor = PeltorCommandUtil.createGetPhoneConfigDescriptor()
        return transport.enqueue(descriptor)
    }

    /**
     * The config and audio setters from here on all use createSetSimplyMultiByteDescriptor and
     * differ only in the PeltorCommands constant, so the payload list must match the layout that
     * command expects. For example, setPhoneConfigData and setPhoneAudioData given the same list
     * build descriptors that differ only in SET_PHONE_CONFIG_DATA versus SET_PHONE_AUDIO_DATA.
     */
    override fun setPhoneConfigData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        L.i("setPhoneConfigData: $payloadList")
        val descriptor = PeltorCommandUtil.createSetSimplyMultiByteDescriptor(payloadList,
                PeltorCommands.SET_PHONE_CONFIG_DATA)
        return transport.enqueue(descriptor)
    }

    /**
     * Unlike the config setter, this audio variant does not log its payload.
     */
    override fun setPhoneAudioData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        L.i("setPhoneAudioData")
        val descriptor = PeltorCommandUtil.createSetSimplyMultiByteDescriptor(payloadList,
                PeltorCommands.SET_PHONE_AUDIO_DATA)
        return transport.enqueue(descriptor)
    }

    override fun getMediaConfigData(): Observable<PeltorGetMediaConfigDataResponse> {
        L.i("getMediaConfigData")
        val descriptor = PeltorCommandUtil.createGetMediaConfigDescriptor()
        return transport.enqueue(descriptor)
    }

    /**
     * Same shared builder as the phone setters, with SET_MEDIA_CONFIG_DATA selecting the target,
     * and the payload is logged.
     */
    override fun setMediaConfigData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        L.i("setMediaConfigData: $payloadList")
        val descriptor = PeltorCommandUtil.createSetSimplyMultiByteDescriptor(payloadList,
                PeltorCommands.SET_MEDIA_CONFIG_DATA)
        return transport.enqueue(descriptor)
    }

    override fun setMediaAudioData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        L.i("setMediaAudioData")
        val descriptor = PeltorCommandUtil.createSetSimplyMultiByteDescriptor(payloadList,
                PeltorCommands.SET_MEDIA_AUDIO_DATA)
        return transport.enqueue(descriptor)
    }

    override fun getPttConfigData(): Observable<PeltorGetPttConfigDataResponse> {
        L.i("getPttConfigData")
        val descriptor = PeltorCommandUtil.createGetPttConfigDescriptor()
        return transport.enqueue(descriptor)
    }

    /**
     * PTT config follows the same pattern; swapping the constant is the only thing separating it
     * from setPttAudioData below.
     */
    override fun setPttConfigData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        L.i("setPttConfigData: $payloadList")
        val descriptor = PeltorCommandUtil.createSetSimplyMultiByteDescriptor(payloadList,
                PeltorCommands.SET_PTT_CONFIG_DATA)
        return transport.enqueue(descriptor)
    }

    override fun setPttAudioData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        L.i("setPttAudioData")
        val descriptor = PeltorCommandUtil.createSetSimplyMultiByteDescriptor(payloadList,
                PeltorCommands.SET_PTT_AUDIO_DATA)
        return transport.enqueue(descriptor)
    }

    /**
     * Read side of the surround state; setSurroundState takes a RadioParams.SurroundSound enum
     * rather than a raw payload.
     */
    override fun getSurroundState(interval: Short): Observable<PeltorSurroundSoundStateResponse> {
        L.i("getSurroundState")
        val descriptor = PeltorCommandUtil.createSurroundSoundDescriptor(interval)
        return transport.enqueue(descriptor)
    }

    override fun setSurroundState(surroundSound: RadioParams.SurroundSound): Observable<WriteCommandResponse> {
        L.i("setSurroundState: ${surroundSound.name}")
        val descriptor = PeltorCommandUtil.createSetSurroundSoundStateDescriptor(surroundSound)
        return transport.enqueue(descriptor)
    }

    override fun getSurroundConfigData(): Observable<PeltorGetSurroundConfigDataResponse> {
        L.i("getSurroundConfigData")
        val descriptor = PeltorCommandUtil.createGetSurroundConfigDescriptor()
        return transport.enqueue(descriptor)
    }

    /**
     * Uses the shared multi-byte builder with SET_SURROUND_CONFIG_DATA, unlike
     * setSurroundAudioData's dedicated builder.
     */
    override fun setSurroundConfigData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        L.i("setSurroundConfigData: $payloadList")
        val descriptor = PeltorCommandUtil.createSetSimplyMultiByteDescriptor(payloadList,
                PeltorCommands.SET_SURROUND_CONFIG_DATA)
        return transport.enqueue(descriptor)
    }

    override fun getAudioData(interval: Short): Observable<PeltorGetAudioDataResponse> {
        L.i("getAudioData with interval $interval")
        val descriptor = PeltorCommandUtil.createGetAudioDataDescriptor(interval)
        return transport.enqueue(descriptor)
    }

    /**
     * The AudioState is flattened by toIntegerList into the same List<Int> form the other
     * multi-byte setters take, then sent as one SET_AGGREGATED_AUDIO_DATA command, so list order
     * must follow that command's layout.
     */
    override fun setAggregatedAudioData(audioState: AudioState): Observable<WriteCommandResponse> {
        L.i("setAggregatedAudioData: $audioState")
        val descriptor = PeltorCommandUtil.createSetSimplyMultiByteDescriptor(audioState.toIntegerList(),
                PeltorCommands.SET_AGGREGATED_AUDIO_DATA)
        return transport.enqueue(descriptor)
    }

}
