package a3m.com.dsrl.architecture.blenewarch.datasource.peltor

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import a3m.com.dsrl.architecture.model.PttParams
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.ble.command.Command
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

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Peltor headset operations layered on the connection handling of IConnectionManager. Writes all
 * report through WriteCommandResponse, so callers check that response rather than a typed value;
 * reads emit their own response types. The exceptions are removeBond, which emits a Boolean, and
 * reenableMultitoolNotifications, which returns a Completable and so gives only completion or
 * error. Every interval parameter is a Short, so an Int must be narrowed first, and anything above
 * 32767 wraps to a negative number. Station indexes mix types: deleteStation, storeRadioStation
 * and setRadioStationIndex take an Int, while getRadioStationData takes a ShortArray, so indexes
 * passed between them need converting. stopSession is the one call here that ends a session; it
 * needs the Byte session id together with the Command and whether that session is periodic.
 */
interface IPeltorBleDataSource : IConnectionManager{

    /**
     * Request headset bonding state
     */
    fun bond(): Observable<BondingState>

    /**
     * Change the current device name
     * @param newDeviceName - desired new device name
     * @return the result of the write command
     */
    fun changeDeviceName(newDeviceName: String): Observable<WriteCommandResponse>

    /**
     * Delete the desired [stationIndex]
     * @param stationIndex - the desired station index
     * @return the result of the write command
     */
    fun deleteStation(stationIndex: Int): Observable<WriteCommandResponse>

    /**
     * Get [PeltorGetAudioDataResponse] object
     * @param interval - frequency desired for this operation
     *
     */
    fun getAudioData(interval: Short): Observable<PeltorGetAudioDataResponse>

    /**
     * Get current [PeltorAutoPowerOffParams] in use
     */
    fun getAutoPowerOffParams(): Observable<PeltorAutoPowerOffParams>

    /**
     * Get current [BatteryType] in use
     */
    fun getBatteryType(): Observable<PeltorGetBatteryTypeResponse>

    /**
     * Get the current radio frequency
     * @param interval - frequency desired for this operation
     * @return [PeltorGetFrequencyResponse] which encapsulates current frequency
     */
    fun getCurrentFrequency(interval: Short): Observable<PeltorGetFrequencyResponse>

    /**
     * Get current device version information
     */
    fun getDeviceVersion(): Observable<VersionNumberCmdResponse>

    /**
     * Get current device connectivity information
     * @param interval - frequency desired for this operation
     */
    fun getHeadsetConnectivity(interval: Short): Observable<PeltorGetConnectivityResponse>

    /**
     * Get current Device name
     */
    fun getHeadsetName(): Observable<PeltorGetHeadsetNameResponse>


    /**
     * Get Media Config Data [PeltorGetMediaConfigDataResponse]
     */
    fun getMediaConfigData(): Observable<PeltorGetMediaConfigDataResponse>

    /**
     * Get Paired device Data based on
     * @param deviceIndex - Index wanted to get
     * @param interval - frequency desired for this operation
     */
    fun getPairedDeviceData(deviceIndex: Int, interval: Short): Observable<GetPairedDeviceDataResponse>

    /**
     * Get phone config data
     */
    fun getPhoneConfigData(): Observable<PeltorGetPhoneConfigDataResponse>

    /**
     * Get PTT config data
     */
    fun getPttConfigData(): Observable<PeltorGetPttConfigDataResponse>


    /**
     * Get Radio Config Data [PeltorGetRadioConfigDataResponse]
     * @param interval - frequency desired for this operation
     */
    fun getRadioConfigData(interval: Short): Observable<PeltorGetRadioConfigDataResponse>


    /**
     * Get current RSSI value
     */
    fun getRadioRSSI(): Observable<PeltorGetRadioRSSIResponse>

    /**
     * Get current radio state
     * @param interval - frequency desired for this operation
     */
    fun getRadioState(interval: Short): Observable<PeltorGetRadioStateResponse>

    /**
     * Get the desired [stationIndexes] data response [PeltorGetRadioStationDataResponse]
     * @param stationIndexes - desired station indexes desired to retrieve
     * @param interval - frequency desired for this operation
     */
    fun getRadioStationData(stationIndexes: ShortArray, interval: Short): Observable<PeltorGetRadioStationDataResponse>

    /**
     * Get current station index
     * @param interval - frequency desired for this operation
     */
    fun getRadioStationIndex(interval: Short): Observable<PeltorGetRadioStationIndexResponse>

    /**
     * Get current device peer name of the device with the given [macAddress]
     * @param macAddress - macAddress of the desired peer device
     */
    fun getRemoteDeviceName(macAddress: String): Observable<PeltorGetDeviceNameResponse>

    /**
     * Get current surround config [PeltorGetSurroundConfigDataResponse]
     */
    fun getSurroundConfigData(): Observable<PeltorGetSurroundConfigDataResponse>

    /**
     * Get Surround parameters [PeltorSurroundSoundStateResponse]
     * @param interval - frequency desired for this operation
     */
    fun getSurroundState(interval: Short): Observable<PeltorSurroundSoundStateResponse>

    /**
     * Send Media request
     * @param request - enumerator object desired for operation
     */
    fun mediaRequest(request: MediaParams.MediaRequest): Observable<WriteCommandResponse>

    /**
     * Send phone request
     * @param request - enumerator object desired for operation
     */
    fun phoneRequest(request: PhoneParams.PhoneRequest): Observable<WriteCommandResponse>

    /**
     * Send Ptt request
     * @param request - enumerator object desired for operation
     */
    fun pttRequest(request: PttParams.PttRequest): Observable<WriteCommandResponse>

    /**
     * Send Radio request
     * @param request - enumerator object desired for operation
     */
    fun radioRequest(request: RadioParams.RadioRequest): Observable<WriteCommandResponse>


    /**
     * Re-enable notifications for multitool characteristic
     */
    fun reenableMultitoolNotifications(): Completable

    /**
     * Delete bond state
     */
    fun removeBond(): Observable<Boolean>

    /**
     * Request a device factory reset
     */
    fun requestFactoryReset(): Observable<WriteCommandResponse>

    /**
     * Request headset connectivity event
     * @param connectivityEvent - int value representing the event type
     */
    fun requestHeadsetConnectivity(connectivityEvent: Int): Observable<WriteCommandResponse>

    /**
     * Set aggregated audio data with the desired values
     * @param audioState - desired value for the aggregated audio data
     */
    fun setAggregatedAudioData(audioState: AudioState): Observable<WriteCommandResponse>

    /**
     * Set desired auto power off params
     * @param params - desired auto power off params value
     */
    fun setAutoPowerOffParams(params: AutoPowerOffMode): Observable<WriteCommandResponse>

    /**
     * Set desired battery type
     * @param batteryType - desired battery type value
     */
    fun setBatteryType(batteryType: BatteryType): Observable<WriteCommandResponse>

    /**
     * Set current radio frequency
     * @param frequency - desired frequency value
     */
    fun setCurrentFrequency(frequency: Int): Observable<WriteCommandResponse>


    /**
     * Set Media Audio data with the desired [payloadList]
     * @param payloadList - List<Int> desired audio data value
     */
    fun setMediaAudioData(payloadList: List<Int>): Observable<WriteCommandResponse>

    /**
     * Set Media Config data with desired [payloadList]
     * @param payloadList - List<Int> desired media config value
     */
    fun setMediaConfigData(payloadList: List<Int>) : Observable<WriteCommandResponse>


    /**
     * Set Phone Audio Data with the desired [payloadList]
     * @param payloadList - List<Int> desired phone audio data value
     */
    fun setPhoneAudioData(payloadList: List<Int>): Observable<WriteCommandResponse>

    /**
     * Set Phone Config Data with desired [payloadList]
     * @param payloadList - List<Int> desired phone config value
     */
    fun setPhoneConfigData(payloadList: List<Int>): Observable<WriteCommandResponse>

    /**
     * Set Ptt Audio Data with the desired [payloadList]
     * @param payloadList - List<Int> desired ptt audio data value
     */
    fun setPttAudioData(payloadList: List<Int>): Observable<WriteCommandResponse>

    /**
     * Set Ptt Config Data with desired [payloadList]
     * @param payloadList - List<Int> desired ptt config value
     */
    fun setPttConfigData(payloadList: List<Int>): Observable<WriteCommandResponse>

    /**
     * Set current Radio station data with [stationDataList]
     * @param stationDataList - object containing the desired station data to be set
     */
    fun setRadioStationData(stationDataList: List<RadioStationData>) : Observable<WriteCommandResponse>

    /**
     * Set current Radio Station Index [stationIndex]
     * @param stationIndex - desired station index
     */
    fun setRadioStationIndex(stationIndex: Int): Observable<WriteCommandResponse>

    /**
     * Set current Radio Volume
     * @param volume - desired volume value
     */
    fun setRadioVolume(volume: Int): Observable<WriteCommandResponse>


    /**
     * Set Surround audio data with the desired [payload]
     * @param payload - List<Int> desired surround audio data value
     */
    fun setSurroundAudioData(payload: List<Int>): Observable<WriteCommandResponse>

    /**
     * Set Surround Config Data with the desired [payloadList]
     * @param payloadList - List<Int> desired surround config value
     */
    fun setSurroundConfigData(payloadList: List<Int>): Observable<WriteCommandResponse>

    /**
     * Set Surround sound state with the desired [surroundSound] State
     * @param surroundSound - desired state to set the surround sound
     */
    fun setSurroundState(surroundSound: RadioParams.SurroundSound): Observable<WriteCommandResponse>


    /**
     * Stop current session with the given [sessionId]
     * @param sessionId - desired session id
     * @param command - desired Command
     * @param isPeriodic - whether the session to stop is periodic
     */
    fun stopSession(sessionId: Byte, command: Command, isPeriodic: Boolean): Observable<WriteCommandResponse>

    /**
     * Store current station at the index [stationIndex]
     * @param stationIndex - desired place to store the station
     */
    fun storeRadioStation(stationIndex: Int): Observable<WriteCommandResponse>


    /**
     * Get Update Status Response
     * @param interval - frequency desired for this operation
     *
     */
    fun updateStatus(interval: Short): Observable<PeltorUpdateStatusResponse>

}
