/*
 * Declares what a Peltor headset repository offers on top of the device id, equipment type,
 * connection manager and release hook it inherits from IBaseRepository. Device reads and writes
 * return Observables: reads emit typed response objects, and writes emit WriteCommandResponse, so
 * callers get results by subscribing. Several reads come in pairs, one without and one with a
 * Short interval, and some also carry a requestedBy string. Radio stations are handled both
 * through headset commands returning Observables and through RadioStationDbData methods returning
 * plain values. Only getSurroundSoundMode() has a body; implementers supply every other member.
 */
package a3m.com.dsrl.architecture.blenewarch.repo

import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import a3m.com.dsrl.architecture.model.PttParams
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.model.SoundConfigs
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
import a3m.com.dsrl.db.model.RadioStationDbData

import com.quaranix.csce.core.architecture.ble.BondingState
import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.MediaParams
import com.quaranix.csce.core.architecture.model.PhoneParams
import com.quaranix.csce.core.architecture.model.RadioStationData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

interface IPeltorRepository : IBaseRepository {

    /**
     * PublishSubject is hot: a subscriber only sees Boolean values emitted after it subscribes,
     * and nothing earlier is replayed.
     */
    val stationsUpdateSubject: PublishSubject<Boolean>

    /**
     * Unlike every other member, this takes its target as a MAC address argument.
     */
    fun getRemoteDeviceName(macAddress: String): Observable<PeltorGetDeviceNameResponse>

    /**
     * Emits BondingState values rather than a single result, so a subscriber may see more than one
     * state.
     */
    fun bond(): Observable<BondingState>

    fun removeBond(): Observable<Boolean>

    fun clearSavedState()

    fun changeDeviceName(newDeviceName: String): Observable<WriteCommandResponse>

    /**
     * Overload pair: this form takes no interval, and the one below takes a Short interval.
     */
    fun getRadioStationIndex(): Observable<PeltorGetRadioStationIndexResponse>

    fun getRadioStationIndex(interval: Short): Observable<PeltorGetRadioStationIndexResponse>

    fun setRadioStationIndex(stationIndex: Int): Observable<WriteCommandResponse>

    /**
     * The same read also exists without an interval, further down.
     */
    fun getRadioStationData(presetsCount: Int, interval: Short): Observable<PeltorGetRadioStationDataResponse>

    fun setRadioStationData(stationData: RadioStationData): Observable<WriteCommandResponse>

    /**
     * Both setRadioStationData overloads yield WriteCommandResponse; this form accepts several
     * stations in one call.
     */
    fun setRadioStationData(stationDataList: List<RadioStationData>): Observable<WriteCommandResponse>

    fun getRadioConfigData(): Observable<PeltorGetRadioConfigDataResponse>

    fun getMediaConfigData(): Observable<PeltorGetMediaConfigDataResponse>

    /**
     * Config writes take raw Int payload lists rather than typed models, while the matching getter
     * returns a typed response.
     */
    fun setMediaConfigData(payloadList: List<Int>): Observable<WriteCommandResponse>

    fun getSurroundConfigData(): Observable<PeltorGetSurroundConfigDataResponse>

    fun setSurroundConfigData(payloadList: List<Int>): Observable<WriteCommandResponse>

    fun getPhoneConfigData(): Observable<PeltorGetPhoneConfigDataResponse>

    fun setPhoneConfigData(payloadList: List<Int>): Observable<WriteCommandResponse>

    fun getPttConfigData(): Observable<PeltorGetPttConfigDataResponse>

    fun setPttConfigData(payloadList: List<Int>): Observable<WriteCommandResponse>

    fun getDeviceVersion(): Observable<VersionNumberCmdResponse>

    fun getBatteryType(): Observable<PeltorGetBatteryTypeResponse>

    fun setBatteryType(batteryType: BatteryType): Observable<WriteCommandResponse>

    fun getAutoPowerOffParams(): Observable<PeltorAutoPowerOffParams>

    fun setAutoPowerOffParams(params: AutoPowerOffMode): Observable<WriteCommandResponse>

    fun getHeadsetConnectivity(): Observable<PeltorGetConnectivityResponse>

    fun requestHeadsetConnectivity(connectivityEvent: Int): Observable<WriteCommandResponse>

    /**
     * Default body: the interval is 0, passed to the Short overload. Implementers need only supply
     * the Short form unless they want the parameterless one to behave differently.
     */
    fun getSurroundSoundMode(): Observable<PeltorSurroundSoundStateResponse> {
        return getSurroundSoundMode(0)
    }

    fun getSurroundSoundMode(interval: Short): Observable<PeltorSurroundSoundStateResponse>

    fun setSurroundSoundEnable(surroundSound: RadioParams.SurroundSound): Observable<WriteCommandResponse>

    /**
     * No default body here, unlike getSurroundSoundMode(), so implementers must supply both
     * overloads.
     */
    fun requestStatusUpdate(): Observable<PeltorUpdateStatusResponse>

    fun requestStatusUpdate(interval: Short, requestedBy: String): Observable<PeltorUpdateStatusResponse>

    /**
     * Takes both a Short interval and a requestedBy string.
     */
    fun getRadioState(interval: Short, requestedBy: String): Observable<PeltorGetRadioStateResponse>

    /**
     * Async reads like this one and getCurrentFrequencyAsync take only requestedBy, with no
     * interval.
     */
    fun getAudioDataAsync(requestedBy: String): Observable<PeltorGetAudioDataResponse>

    /**
     * The four request methods each take a nested request type and all yield WriteCommandResponse.
     */
    fun radioRequest(request: RadioParams.RadioRequest): Observable<WriteCommandResponse>

    fun phoneRequest(request: PhoneParams.PhoneRequest): Observable<WriteCommandResponse>

    fun pttRequest(request: PttParams.PttRequest): Observable<WriteCommandResponse>

    fun mediaRequest(request: MediaParams.MediaRequest): Observable<WriteCommandResponse>

    fun requestFactoryReset(): Observable<WriteCommandResponse>

    /**
     * Returns a single aggregated SoundConfigs object instead of one response per audio section.
     */
    fun getSoundConfigs(): Observable<SoundConfigs>

    fun setAggregatedAudioData(audioState: AudioState): Observable<WriteCommandResponse>

    /**
     * Both arguments are nullable, so implementations must handle a missing status or audio state.
     */
    fun saveVolumeStateAndMute(peltorStatus: PeltorUpdateStatusResponse?, audioState: AudioState?): Observable<Boolean>

    /**
     * The return type is nullable: callers must handle a null Observable as well as the Boolean it
     * emits. The overload below is nullable the same way.
     */
    fun restoreSavedVolumeState(): Observable<Boolean>?

    fun restoreSavedVolumeState(enableRadioIfPlayed: Boolean, newRadioVolume: Int): Observable<Boolean>?

    fun getPairedDeviceData(deviceIndex: Int): Observable<GetPairedDeviceDataResponse>

    fun getHeadsetName(): Observable<PeltorGetHeadsetNameResponse>

    fun getCurrentFrequencyAsync(requestedBy: String): Observable<PeltorGetFrequencyResponse>

    fun setCurrentFrequency(frequency: Int): Observable<WriteCommandResponse>

    fun setRadioVolume(volume: Int): Observable<WriteCommandResponse>

    /**
     * Sidetone and bass-boost switches are passed as Int, not Boolean, in these audio writes.
     */
    fun setPttAudioData(volume: Int, sidetoneEnabled: Int, sidetoneLevel: Int): Observable<WriteCommandResponse>

    fun setPhoneAudioData(volume: Int, sidetoneEnabled: Int, sidetoneLevel: Int): Observable<WriteCommandResponse>

    fun setMediaAudioData(volume: Int, enableBassBoost: Int): Observable<WriteCommandResponse>

    fun setSurroundAudioData(volume: Int, balance: Int, equalizer: Int): Observable<WriteCommandResponse>

    /**
     * Local station storage: these members return their results directly rather than through an
     * Observable, so the result is there when the call returns.
     */
    fun getRadioStations(): List<RadioStationDbData>

    fun insertRadioStation(station: RadioStationDbData)

    fun updateRadioStations(stations: List<RadioStationDbData>)

    fun updateRadioStation(station: RadioStationDbData)

    fun deleteRadioStation(station: RadioStationDbData)

    /**
     * Unlike the other local station members, delete-all returns an Observable<Boolean>.
     */
    fun deleteAllRadioStations(): Observable<Boolean>

    fun getRadioStationsByFrequency(frequency: Int): List<RadioStationDbData>

    /**
     * Nullable return: callers must handle the case where no station is returned for the index.
     */
    fun getRadioStation(stationIndex: Int): RadioStationDbData?

    fun storeRadioStation(stationIndex: Int): Observable<WriteCommandResponse>

    /**
     * Headset-side counterpart to deleteRadioStation: takes an index and yields a
     * WriteCommandResponse Observable instead of taking a db row.
     */
    fun deleteStationFromHeadset(stationIndex: Int): Observable<WriteCommandResponse>

    fun getRadioStationData(presetsCount: Int): Observable<PeltorGetRadioStationDataResponse>

    /**
     * The two stop methods each take a string key and return nothing, so a caller cannot tell from
     * the return whether anything was stopped.
     */
    fun stopObservingRadio(radioKey: String)

    fun stopObservingOverviewScreen(overviewKey: String)

    /**
     * Completable signals only completion or an error and carries no value.
     */
    fun reenableMultitoolNotifications(): Completable

    fun getRadioRSSI(): Observable<PeltorGetRadioRSSIResponse>

    /**
     * Takes a Command and an isPeriodic flag together with requestedBy, and yields a
     * WriteCommandResponse.
     */
    fun stopSession(command: Command, isPeriodic: Boolean, requestedBy: String): Observable<WriteCommandResponse>

    fun resetHygieneKitReplacementTimer(): Observable<Boolean>

    /**
     * A plain Boolean query, not an Observable, so it reports whatever the implementation holds at
     * call time.
     */
    fun isMuted(): Boolean
}
