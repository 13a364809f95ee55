/*
 * Acts as the per-device repository for one Peltor headset: it fetches a BLE data source for
 * deviceId from the injected manager, forwards most reads and writes straight to it, and keeps
 * radio presets in a local data source that signals changes through stationsUpdateSubject. Four
 * periodic device streams (status, aggregated audio data, radio state and frequency) are shared.
 * proceedWithSessionRequest starts one device session per descriptor key, records each requester
 * in sessionOwners, and gives every caller the same SessionHost subject. stopSession sends the
 * real stop only when the last owner of a key leaves. A mute and restore pair saves the current
 * audio state, drives volumes to bounds taken from cached sound configs, and later writes the
 * saved values back.
 */
package a3m.com.dsrl.architecture.blenewarch.repo

import a3m.com.dsrl.App3M
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager
import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager
import a3m.com.dsrl.architecture.blenewarch.datasource.peltor.IPeltorBleDataSource
import a3m.com.dsrl.architecture.blenewarch.datasource.peltor.PeltorBLEDataSource
import a3m.com.dsrl.architecture.blenewarch.datasource.util.DescriptorKeyGenerator
import a3m.com.dsrl.architecture.blenewarch.repo.util.SessionHost
import a3m.com.dsrl.architecture.datasource.IPeltorDataSource
import a3m.com.dsrl.architecture.datasource.PeltorDataSource
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import a3m.com.dsrl.architecture.model.PttParams
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.model.SoundConfigs
import a3m.com.dsrl.architecture.utils.L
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
import a3m.com.dsrl.db.model.RadioStationDbData

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.ble.BondingState
import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.MediaParams
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.model.PhoneParams
import com.quaranix.csce.core.architecture.model.RadioStationData
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.HashMap
import java.util.LinkedHashSet

import javax.inject.Inject

/**
 * deviceId selects the BLE data source and scopes every equipment and radio station lookup;
 * equipmentType is passed to the data source manager together with it.
 */
class PeltorRepository(
    override val deviceId: String,
    override val equipmentType: EquipmentType
) : IPeltorRepository {

    /**
     * Both lateinit fields are filled by the inject call in init, so nothing in init may read them
     * before that call.
     */
    @Inject
    lateinit var bleDataSourceManager: IBLEDataSourceManager

    @Inject
    lateinit var equipmentRepository: IEquipmentRepository

    /**
     * Assigned once in init; connectionManager also casts this same object to IConnectionManager.
     */
    private val bleDataSource: IPeltorBleDataSource
    /**
     * Local store for radio presets; each query and delete-all is scoped by deviceId.
     */
    private val dataSource: IPeltorDataSource = PeltorDataSource()

    /**
     * Emits true after a single station is inserted, updated or deleted, and after a list update;
     * deleteAllRadioStations does not emit on it.
     */
    override val stationsUpdateSubject = PublishSubject.create<Boolean>()

    private var connectionObservable: Observable<BLEConnectionState>? = null

    /**
     * Written by saveVolumeStateAndMute and nulled by clearSavedState; isMuted is true only while
     * both this and savedPeltorStatus are non-null.
     */
    private var savedAudioState: AudioState? = null
    private var savedPeltorStatus: PeltorUpdateStatusResponse? = null

    /**
     * Maps a periodic descriptor key to the ids of callers that currently want that stream; being
     * a set, a caller that requests twice is counted once, so one stopSession from it removes it.
     */
    private val sessionOwners = HashMap<String, MutableSet<String>>()
    /**
     * One host per shared periodic stream; each holds the subject handed to every requester plus
     * the live device subscription, and a null subscription is what makes the next request start
     * the stream.
     */
    private val audioStateSession = SessionHost<PeltorGetAudioDataResponse>()
    private val statusUpdateSession = SessionHost<PeltorUpdateStatusResponse>()
    private val radioFrequencySession = SessionHost<PeltorGetFrequencyResponse>()
    private val radioStateSession = SessionHost<PeltorGetRadioStateResponse>()

    /**
     * Filled by the first getSoundConfigs that completes and then returned as is; nothing in this
     * class resets it, and saveVolumeStateAndMute reads its bounds.
     */
    private var _soundConfigs: SoundConfigs? = null

    init {
        L.i("Peltor repository is created for $deviceId")
        // Must run before the data source lookup below, which reads the injected manager.
        App3M.instance.applicationComponent.inject(this)
        // The cast throws ClassCastException if the manager returns a data source of a different
        // class for this equipment type.
        val ds =
            bleDataSourceManager.getDataSource(deviceId, equipmentType)
                    as PeltorBLEDataSource
        bleDataSource = ds

        val observable = bleDataSource.connectionObservable
        // Every connection state change is written to the equipment repository on the IO scheduler
        // through RxUtil.
        observable.subscribe { bleConnectionState ->
            RxUtil.subscribeIo(
                equipmentRepository.updateByConnectionState(bleConnectionState, deviceId)
            )
            // Only on READY is the characteristics map of the data source also stored for this
            // device.
            if (bleConnectionState == BLEConnectionState.READY) {
                RxUtil.subscribeIo(equipmentRepository.updateCharacteristics(deviceId, bleDataSource.characteristicsMap))
            }
        }
        connectionObservable = observable
    }

    @get:Synchronized
    override val connectionManager: IConnectionManager get() {
        // The data source itself serves as the connection manager; the cast fails if it does not
        // implement IConnectionManager.
        return bleDataSource as IConnectionManager
    }

    @Synchronized
    override fun release() {
        // Only disconnects the data source; sessionOwners and the session hosts are left
        // untouched.
        bleDataSource.disconnect()
    }

    @Synchronized
    override fun insertRadioStation(station: RadioStationDbData) {
        dataSource.insertRadioStation(station)
        // Signal is sent after the local write returns, so listeners that re-query see the new
        // row.
        stationsUpdateSubject.onNext(true)
    }

    @Synchronized
    override fun updateRadioStation(station: RadioStationDbData) {
        dataSource.updateRadioStation(station)
        stationsUpdateSubject.onNext(true)
    }

    @Synchronized
    override fun updateRadioStations(stations: List<RadioStationDbData>) {
        dataSource.updateRadioStations(stations)
        stationsUpdateSubject.onNext(true)
    }

    @Synchronized
    override fun deleteRadioStation(station: RadioStationDbData) {
        dataSource.deleteRadioStation(station)
        stationsUpdateSubject.onNext(true)
    }

    @Synchronized
    override fun deleteAllRadioStations() : Observable<Boolean> {
        // Returns the data source observable unchanged, with no signal on stationsUpdateSubject.
        return dataSource.deleteAllRadioStations(deviceId)
    }

    @Synchronized
    override fun getRadioStation(stationIndex: Int): RadioStationDbData? {
        return dataSource.getRadioStation(deviceId, stationIndex)
    }

    @Synchronized
    override fun getRadioStationsByFrequency(frequency: Int): List<RadioStationDbData> {
        return dataSource.getRadioStationsByFrequency(deviceId, frequency)
    }

    @Synchronized
    override fun getRadioStations(): List<RadioStationDbData> {
        return dataSource.getRadioStations(deviceId)
    }


    @Synchronized
    override fun bond(): Observable<BondingState> {
        return bleDataSource.bond()
    }

    @Synchronized
    override fun removeBond(): Observable<Boolean> {
        return bleDataSource.removeBond()
    }

    @Synchronized
    override fun reenableMultitoolNotifications(): Completable {
        return bleDataSource.reenableMultitoolNotifications()
    }

    @Synchronized
    override fun requestStatusUpdate(): Observable<PeltorUpdateStatusResponse> {
        // Interval 0 takes the one-shot path below, so no owner is registered and no shared
        // session starts.
        return requestStatusUpdate(0, "")
    }

    @Synchronized
    override fun requestStatusUpdate(interval: Short, requestedBy: String): Observable<PeltorUpdateStatusResponse> {
        // A zero interval returns the data source observable directly, bypassing sessionOwners and
        // the shared subject.
        if (interval == 0.toShort()) return bleDataSource.updateStatus(interval)
        // Only the first requester's interval reaches the device; for example, if one caller
        // starts with 5 and another later asks for 10, the running stream keeps the first
        // interval.
        proceedWithSessionRequest(CommonCommands.STATUS_UPDATE, requestedBy, statusUpdateSession) {
            bleDataSource.updateStatus(interval)
        }
        // Every periodic caller gets the same subject, so each sees the emissions of the one
        // device session.
        return statusUpdateSession.subject
    }

    @Synchronized
    override fun stopSession(command: Command, isPeriodic: Boolean, requestedBy: String): Observable<WriteCommandResponse> {
        // One-shot sessions are stopped at once, without consulting or changing sessionOwners.
        if (!isPeriodic) {
            return bleDataSource.stopSession(command.command, command, isPeriodic)
        }
        // Built with the same arguments as in proceedWithSessionRequest, so both methods address
        // the same owner set.
        val key = DescriptorKeyGenerator.getDescriptorKeyFor(command.category, command.command, isPeriodic)
        val keyOwners = sessionOwners[key]
        L.i("Stop session for $key by $requestedBy: $keyOwners")
        // Removal leaves an empty set in the map rather than dropping the key, and the next
        // request for the key reuses it.
        val removed = keyOwners?.remove(requestedBy)
        L.i("Removed item: $removed, keyOwners after removing: $keyOwners")
        // With no set at all, or after the last owner left, the real stop is sent; for example,
        // owners {overview, radio}: overview stopping leaves {radio} and returns the fake reply,
        // then radio stopping empties the set and stops the device session.
        return if (keyOwners == null || keyOwners.isEmpty()) {
            L.i("session is going to be STOPPED by $requestedBy" + ", no key owners remains.")
            bleDataSource.stopSession(command.command, command, isPeriodic)
        } else {
            L.i("session wasn't stopped by $requestedBy" + ", some key owners remains.")
            // A fake reply keeps callers that zip several stops getting one emission per stop even
            // when the device is not contacted.
            Observable.just(WriteCommandResponse.createFakeResponse())
        }
    }


    @Synchronized
    override fun getAutoPowerOffParams(): Observable<PeltorAutoPowerOffParams> {
        return bleDataSource.getAutoPowerOffParams()
    }

    @Synchronized
    override fun setAutoPowerOffParams(params: AutoPowerOffMode): Observable<WriteCommandResponse> {
        return bleDataSource.setAutoPowerOffParams(params!!)
    }

    @Synchronized
    override fun getPairedDeviceData(deviceIndex: Int): Observable<GetPairedDeviceDataResponse> {
        return bleDataSource.getPairedDeviceData(deviceIndex, 0)
    }

    @Synchronized
    override fun getRemoteDeviceName(macAddress: String): Observable<PeltorGetDeviceNameResponse> {
        return bleDataSource.getRemoteDeviceName(macAddress!!)
    }

    @Synchronized
    override fun requestHeadsetConnectivity(connectivityEvent: Int): Observable<WriteCommandResponse> {
        return bleDataSource.requestHeadsetConnectivity(connectivityEvent)
    }

    @Synchronized
    override fun getHeadsetConnectivity(): Observable<PeltorGetConnectivityResponse> {
        return bleDataSource.getHeadsetConnectivity(65535.toShort())
    }

    @Synchronized
    override fun getHeadsetName(): Observable<PeltorGetHeadsetNameResponse> {
        return bleDataSource.getHeadsetName()

    }

    @Synchronized
    override fun requestFactoryReset(): Observable<WriteCommandResponse> {
        return bleDataSource.requestFactoryReset()
    }

    @Synchronized
    override fun getDeviceVersion(): Observable<VersionNumberCmdResponse> {
        return bleDataSource.getDeviceVersion()
    }

    @Synchronized
    override fun changeDeviceName(newDeviceName: String): Observable<WriteCommandResponse> {
        return bleDataSource.changeDeviceName(newDeviceName!!)
    }

    @Synchronized
    override fun resetHygieneKitReplacementTimer(): Observable<Boolean> {
        // Looks up the stored equipment for this device and, if present, restarts its hygiene
        // reminder from the current time in milliseconds.
        return equipmentRepository.getEquipment(deviceId).flatMap { equipment ->
            when (equipment) {
                is Optional.Value -> {
                    // The equipment object is modified in place before being passed to
                    // updateEquipment, which supplies the emitted Boolean.
                    equipment.value.apply {
                        this.hygieneReminderStartDate = System.currentTimeMillis()
                    }
                    equipmentRepository.updateEquipment(equipment.value)
                }
                else -> {
                    // With no stored equipment nothing is written and true is emitted anyway.
                    Observable.just(true)
                }
            }
        }
    }

    @Synchronized
    override fun setBatteryType(batteryType: BatteryType): Observable<WriteCommandResponse> {
        return bleDataSource.setBatteryType(batteryType!!)
    }

    @Synchronized
    override fun getBatteryType(): Observable<PeltorGetBatteryTypeResponse> {
        return bleDataSource.getBatteryType()
    }

    @Synchronized
    override fun getRadioState(interval: Short, requestedBy: String): Observable<PeltorGetRadioStateResponse> {
        // Same rule as requestStatusUpdate: zero means a direct one-shot read with no owner
        // tracking.
        if (interval == 0.toShort()) {
            return bleDataSource.getRadioState(interval)
        }
        // Later non-zero intervals join the running stream and do not change its interval.
        proceedWithSessionRequest(PeltorCommands.GET_RADIO_STATE, requestedBy, radioStateSession) {
            bleDataSource.getRadioState(interval)
        }
        return radioStateSession.subject
    }

    @Synchronized
    override fun radioRequest(request: RadioParams.RadioRequest): Observable<WriteCommandResponse> {
        return bleDataSource.radioRequest(request)
    }

    @Synchronized
    override fun phoneRequest(request: PhoneParams.PhoneRequest): Observable<WriteCommandResponse> {
        return bleDataSource.phoneRequest(request!!)
    }

    @Synchronized
    override fun mediaRequest(request: MediaParams.MediaRequest): Observable<WriteCommandResponse> {
        return bleDataSource.mediaRequest(request!!)
    }

    @Synchronized
    override fun pttRequest(request: PttParams.PttRequest): Observable<WriteCommandResponse> {
        return bleDataSource.pttRequest(request!!)
    }

    @Synchronized
    override fun getRadioConfigData(): Observable<PeltorGetRadioConfigDataResponse> {
        return bleDataSource.getRadioConfigData(0)
    }

    @Synchronized
    override fun storeRadioStation(stationIndex: Int): Observable<WriteCommandResponse> {
        return bleDataSource.storeRadioStation(stationIndex)
    }

    @Synchronized
    override fun getRadioStationData(presetsCount: Int): Observable<PeltorGetRadioStationDataResponse> {
        // Zero interval is passed, which the one-shot calls in this class use for single reads.
        return getRadioStationData(presetsCount, 0)
    }

    @Synchronized
    override fun getRadioStationData(presetsCount: Int, interval: Short): Observable<PeltorGetRadioStationDataResponse> {
        // Builds the preset indices 0 up to presetsCount minus one, for example 3 gives [0, 1, 2];
        // zero gives an empty array and a negative count throws NegativeArraySizeException.
        return ShortArray(presetsCount) { i -> i.toShort() }.let {
            bleDataSource.getRadioStationData(it, interval)
        }
    }

    @Synchronized
    override fun setRadioStationData(stationData: RadioStationData): Observable<WriteCommandResponse> {
        // Wraps the single station in a one-element list so both overloads share the list call.
        return bleDataSource.setRadioStationData(listOf(stationData))
    }

    @Synchronized
    override fun setRadioStationData(stationDataList: List<RadioStationData>): Observable<WriteCommandResponse> {
        return bleDataSource.setRadioStationData(stationDataList)
    }

    @Synchronized
    override fun getRadioStationIndex(): Observable<PeltorGetRadioStationIndexResponse> {
        return bleDataSource.getRadioStationIndex(0)
    }

    @Synchronized
    override fun getRadioStationIndex(interval: Short): Observable<PeltorGetRadioStationIndexResponse> {
        return bleDataSource.getRadioStationIndex(interval)
    }

    @Synchronized
    override fun setRadioStationIndex(command: Int): Observable<WriteCommandResponse> {
        return bleDataSource.setRadioStationIndex(command)
    }

    @Synchronized
    override fun getCurrentFrequencyAsync(requestedBy: String): Observable<PeltorGetFrequencyResponse> {
        // Always periodic, since no interval is accepted; the first requester starts the stream
        // and later ones only join it.
        proceedWithSessionRequest(PeltorCommands.GET_RADIO_FREQUENCY, requestedBy, radioFrequencySession) {
            bleDataSource.getCurrentFrequency(65535.toShort())
        }
        return radioFrequencySession.subject
    }

    @Synchronized
    override fun setCurrentFrequency(frequency: Int): Observable<WriteCommandResponse> {
        return bleDataSource.setCurrentFrequency(frequency)
    }

    @Synchronized
    override fun deleteStationFromHeadset(stationIndex: Int): Observable<WriteCommandResponse> {
        return bleDataSource.deleteStation(stationIndex)
    }

    @Synchronized
    override fun setRadioVolume(volume: Int): Observable<WriteCommandResponse> {
        return bleDataSource.setRadioVolume(volume)
    }

    @Synchronized
    override fun setSurroundAudioData(
        volume: Int,
        balance: Int,
        equalizer: Int
    ): Observable<WriteCommandResponse> {
        // The list is positional: volume, then balance, then equalizer, in the order given to the
        // data source.
        return bleDataSource.setSurroundAudioData(arrayListOf(volume, balance, equalizer))
    }

    @Synchronized
    override fun getRadioRSSI(): Observable<PeltorGetRadioRSSIResponse> {
        return bleDataSource.getRadioRSSI()
    }

    @Synchronized
    override fun getPhoneConfigData(): Observable<PeltorGetPhoneConfigDataResponse> {
        return bleDataSource.getPhoneConfigData()
    }

    @Synchronized
    override fun setPhoneConfigData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        return bleDataSource.setPhoneConfigData(payloadList)
    }

    @Synchronized
    override fun setPhoneAudioData(
        volume: Int,
        sidetoneEnabled: Int,
        sidetoneLevel: Int
    ): Observable<WriteCommandResponse> {
        // Positional list: volume, sidetone flag, sidetone level.
        return arrayListOf(volume, sidetoneEnabled, sidetoneLevel).let {
            bleDataSource.setPhoneAudioData(it)
        }
    }

    @Synchronized
    override fun getMediaConfigData(): Observable<PeltorGetMediaConfigDataResponse> {
        return bleDataSource.getMediaConfigData()
    }

    @Synchronized
    override fun setMediaConfigData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        return bleDataSource.setMediaConfigData(payloadList)
    }

    @Synchronized
    override fun setMediaAudioData(
        volume: Int,
        enableBassBoost: Int
    ): Observable<WriteCommandResponse> {
        // Positional list: volume, then the bass boost flag.
        return arrayListOf(volume, enableBassBoost).let {
            bleDataSource.setMediaAudioData(it)
        }
    }

    @Synchronized
    override fun getPttConfigData(): Observable<PeltorGetPttConfigDataResponse> {
        return bleDataSource.getPttConfigData()
    }

    @Synchronized
    override fun getSurroundSoundMode(interval: Short): Observable<PeltorSurroundSoundStateResponse> {
        return bleDataSource.getSurroundState(interval)
    }

    @Synchronized
    override fun setSurroundSoundEnable(surroundSound: RadioParams.SurroundSound): Observable<WriteCommandResponse> {
        return bleDataSource.setSurroundState(surroundSound!!)
    }

    @Synchronized
    override fun setPttConfigData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        return bleDataSource.setPttConfigData(payloadList)
    }

    @Synchronized
    override fun setPttAudioData(
        volume: Int,
        sidetoneEnabled: Int,
        sidetoneLevel: Int
    ): Observable<WriteCommandResponse> {
        // Same positional order as the phone audio payload: volume, sidetone flag, sidetone level.
        return arrayListOf(volume, sidetoneEnabled, sidetoneLevel).let {
            bleDataSource.setPttAudioData(it)
        }
    }

    @Synchronized
    override fun getSurroundConfigData(): Observable<PeltorGetSurroundConfigDataResponse> {
        return bleDataSource.getSurroundConfigData()
    }

    @Synchronized
    override fun setSurroundConfigData(payloadList: List<Int>): Observable<WriteCommandResponse> {
        return bleDataSource.setSurroundConfigData(payloadList)
    }

    @Synchronized
    override fun getAudioDataAsync(requestedBy: String): Observable<PeltorGetAudioDataResponse> {
        // Shares one aggregated audio stream between all requesters, keyed by the periodic
        // descriptor of the command.
        proceedWithSessionRequest(
            PeltorCommands.GET_AGGREGATED_AUDIO_DATA,
            requestedBy,
            audioStateSession
        ) {
            bleDataSource.getAudioData(65535.toShort())
        }
        return audioStateSession.subject
    }

    @Synchronized
    override fun setAggregatedAudioData(audioState: AudioState): Observable<WriteCommandResponse> {
        return bleDataSource.setAggregatedAudioData(audioState!!)

    }

    @Synchronized
    override fun getSoundConfigs(): Observable<SoundConfigs> {
        // Once cached, the stored instance is returned without contacting the device.
        _soundConfigs?.apply {
            return Observable.just(this)
        }
        // zip subscribes to all five reads and emits once each has replied; if any read errors,
        // the result errors and nothing is cached.
        return Observable.zip(
            getPhoneConfigData(),
            getMediaConfigData(),
            getPttConfigData(),
            getSurroundConfigData(),
            getRadioConfigData()
        ) { phoneResponse, mediaResponse, pttResponse, surroundResponse, radioResponse ->
            SoundConfigs().apply {
                radioConfig = radioResponse
                phoneConfig = phoneResponse
                mediaConfig = mediaResponse
                pttConfig = pttResponse
                surroundConfig = surroundResponse
                // The cache is set inside the zip function, so it is only written when all five
                // responses have arrived.
                _soundConfigs = this
            }
        }
    }

    @Synchronized
    override fun stopObservingOverviewScreen(overviewKey: String) {
        // The three stopSession calls run while zip's arguments are built, so the owner is removed
        // at once even though the device replies arrive later.
        Observable.zip(
            stopSession(PeltorCommands.GET_AGGREGATED_AUDIO_DATA, true, overviewKey),
            stopSession(CommonCommands.STATUS_UPDATE, true, overviewKey),
            stopSession(PeltorCommands.GET_RADIO_FREQUENCY, true, overviewKey)
        ) { response, _, _ ->
            response
        }.subscribe(
            { L.d("Unsubscribed from overview screen updates") },
            { throwable -> L.e("stopObservingOverviewScreen: " + throwable.message) }
        )
    }

    @Synchronized
    override fun stopObservingRadio(radioKey: String) {
        // Stops the five streams the radio key may own; streams still held by another key, such as
        // the overview key, keep running.
        Observable.zip(
            stopSession(PeltorCommands.GET_AGGREGATED_AUDIO_DATA, true, radioKey),
            stopSession(CommonCommands.STATUS_UPDATE, true, radioKey),
            stopSession(PeltorCommands.GET_RADIO_STATE, true, radioKey),
            stopSession(PeltorCommands.GET_RADIO_STATION_DATA, true, radioKey),
            stopSession(PeltorCommands.GET_RADIO_FREQUENCY, true, radioKey)
        ) { response, _, _, _, _ ->
            response
        }.subscribe(
            { L.d("Unsubscribed from radio updates") },
            { throwable -> L.e("stopObservingRadioUpdates: " + throwable.message) }
        )
    }

    @Synchronized
    override fun saveVolumeStateAndMute(
        peltorStatus: PeltorUpdateStatusResponse?,
        audioState: AudioState?
    ): Observable<Boolean> {
        // Both inputs are stored as given, possibly null, and isMuted reflects whether both were
        // non-null.
        savedPeltorStatus = peltorStatus
        savedAudioState = audioState
        // Without a saved state the equalizer defaults to HIGH and bass boost to 0.
        val surroundResponse =
            savedAudioState?.surroundEqualizer ?: RadioParams.SurroundEqualizer.HIGH
        val mediaBassBoost = savedAudioState?.mediaBassBoostEnable ?: 0
        val soundConfigs = _soundConfigs
        // Volumes come from the cached sound configs: the surround upper bound and the radio and
        // media lower bounds; if getSoundConfigs has not completed yet, all three are 0.
        val surroundVolume = soundConfigs?.surroundConfig?.volumeUpperBound ?: 0
        val radioVolume = soundConfigs?.radioConfig?.lowerVolumeBound ?: 0
        val mediaVolume = soundConfigs?.mediaConfig?.volumeLowerBound ?: 0
        // Emits true once each of the three writes has replied; an error from any write ends the
        // result with that error.
        return Observable.zip(
            setRadioVolume(radioVolume),
            setMediaAudioData(mediaVolume, mediaBassBoost),
            setSurroundAudioData(
                surroundVolume,
                RadioParams.SurroundBalance.CENTER.intValue,
                surroundResponse.intValue
            )
        ) { _, _, _ -> true }
    }

    @Synchronized
    override fun restoreSavedVolumeState(): Observable<Boolean>? {
        // Powers the radio up if it was playing and restores the saved radio volume, since -1
        // selects the saved value.
        return restoreSavedVolumeState(true, -1)
    }

    @Synchronized
    override fun restoreSavedVolumeState(
        enableRadioIfPlayed: Boolean,
        newRadioVolume: Int
    ): Observable<Boolean>? {
        // Returns null when nothing was saved, so callers must handle a null observable.
        return savedAudioState?.let {
            val request =
                if (enableRadioIfPlayed && it.radioVolume > 0) {
                    radioRequest(RadioParams.RadioRequest.POWER_UP)
                } else {
                    Observable.just(WriteCommandResponse.createFakeResponse())
                }
            // A negative new volume keeps the saved one; for example, saved 7 with -1 gives 7,
            // while 3 gives 3.
            val volume = if (newRadioVolume < 0) it.radioVolume else newRadioVolume

            val mediaVolume = it.mediaVolume
            val surroundVolume = it.surroundVolume
            val mediaDsp = it.mediaBassBoostEnable
            val surroundBalance = it.surroundBalance.intValue
            val surroundEqualizer = it.surroundEqualizer.intValue

            // Values were copied from it above, and the state is cleared before the writes run, so
            // isMuted is false at once even if a write later fails.
            clearSavedState()
            Observable.zip(
                request,
                setRadioVolume(volume),
                setMediaAudioData(mediaVolume, mediaDsp),
                setSurroundAudioData(surroundVolume, surroundBalance, surroundEqualizer)
            ) { _, _, _, _ ->
                true
            }
        }
    }

    @Synchronized
    override fun clearSavedState() {
        savedPeltorStatus = null
        savedAudioState = null
    }

    @Synchronized
    override fun isMuted() = savedPeltorStatus != null && savedAudioState != null


    // Starts the shared periodic session on the first request and registers the requester as a key owner
    private fun <T : Any> proceedWithSessionRequest(
        command: Command,
        requestedBy: String,
        sessionHost: SessionHost<T>,
        observableGetter: () -> Observable<T>
    ) {
        // The periodic flag is true here and in stopSession's periodic branch, so both compute the
        // same key.
        val key = DescriptorKeyGenerator.getDescriptorKeyFor(
            command.category,
            command.command,
            true
        )
        // A key seen for the first time gets a new set, which is only put into the map after the
        // owner is added below.
        val keyOwners = sessionOwners[key] ?: LinkedHashSet()
        L.i("Checking session for key $key: $keyOwners")
        // The subscription field decides whether a device stream is running, independent of how
        // many owners the key has.
        if (sessionHost.subscription == null) {
            L.i("first subscription, init the real connection")
            // The subject is prepared before subscribing, so emissions of the new stream reach the
            // subject handed back to callers.
            sessionHost.prepareSubject()
            subscribeSession(key, sessionHost, observableGetter)
        } else {
            L.i("Session already has real connection established")
        }
        // The owner is added even when the stream was already running, so each joining caller must
        // later call stopSession.
        keyOwners.add(requestedBy)
        L.i("Key owners appended: $keyOwners")
        sessionOwners[key] = keyOwners
    }

    private fun <T : Any> subscribeSession(key: String, sessionHost: SessionHost<T>, observableGetter: () -> Observable<T>) {
        // The subscription is stored so later requests see the stream as running and join it.
        sessionHost.subscription =
            observableGetter().subscribe(
                { commandResponse ->
                    L.d("Session received onNext: $commandResponse")
                    // Each device response is forwarded to every observer of the shared subject.
                    sessionHost.onNext(commandResponse)
                },
                { t ->
                    L.e(t, "Error from real session:")
                    // The error is handed to the shared subject and the owner set is dropped, so a
                    // later periodic stopSession for this key finds no owners and sends the device
                    // stop directly.
                    sessionHost.complete(t)
                    sessionOwners.remove(key)
                },
                {
                    L.i("Real session completing for key $key.")
                    // The device session ends on the stop sent when its last owner left. Owners
                    // that joined while that stop was on its way get it started again, on the
                    // subject they already observe.
                    if (sessionOwners[key].isNullOrEmpty()) {
                        // No owner is left, so the subject is completed and the key's empty set
                        // removed.
                        sessionHost.complete(null)
                        sessionOwners.remove(key)
                    } else {
                        // The restart reuses the getter captured by the first request, so the
                        // stream keeps its original interval, and the new subscription replaces
                        // the old one in the host.
                        subscribeSession(key, sessionHost, observableGetter)
                    }
                }
            )
    }
}
