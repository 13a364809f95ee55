/*
 * Drives a headset overview screen over BLE. When the connection becomes ready, it loads the sound
 * configuration, then looks up paired devices in slots 0 and 1 on a timed sequence and shows them.
 * It then starts live streams of audio data, device status and radio frequency. Status updates are
 * reduced to one PeltorPairedDeviceStatus, which decides what the play, search and volume controls
 * do. The last status, audio state and frequency sit in fields shared by the stream handlers and
 * the click handlers, and every subscription goes into one CompositeDisposable that is cleared on
 * detach.
 */
package a3m.com.dsrl.ui.equipment.peltor.overview

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.PeltorPairedDeviceStatus
import a3m.com.dsrl.architecture.model.PttParams
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.model.SoundConfigs
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.response.peltor.GetPairedDeviceDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetAudioDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetDeviceNameResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetFrequencyResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorUpdateStatusResponse
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.MediaParams
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.model.PhoneParams
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

class PeltorOverviewPresenter @Inject constructor() : BLEConnectablePresenter<IPeltorRepository, PeltorOverviewContract.View>(),
        PeltorOverviewContract.Presenter {

    /**
     * Holds every Rx subscription of this presenter. detachView clears it rather than disposing
     * it, so it still accepts new subscriptions if a view attaches again.
     */
    private val subscription: CompositeDisposable = CompositeDisposable()
    /**
     * Starts as CONNECTED_IDLE, so a first status update that is also idle calls neither
     * setDeviceStatus nor updateVolume.
     */
    private var deviceStatus: PeltorPairedDeviceStatus = PeltorPairedDeviceStatus.CONNECTED_IDLE
    /**
     * Last raw status response, null until the first update; it is passed unchanged to
     * saveVolumeStateAndMute.
     */
    private var peltorStatus: PeltorUpdateStatusResponse? = null
    private var audioState: AudioState? = null
    /**
     * Last reported frequency, 0 until the first frequency response arrives.
     */
    private var currentFrequency: Int = 0
    /**
     * Serves only as a flag: it completes on the first paired-device lookup, and after that the
     * error handlers stop hiding the progress indicator.
     */
    private var initSubject: PublishSubject<Void> = PublishSubject.create()

    override fun detachView(view: PeltorOverviewContract.View) {
        super.detachView(view)
        // Stops the repository streams registered under BLE_OVERVIEW_KEY before the local
        // subscriptions are cleared.
        repository?.stopObservingOverviewScreen(BLE_OVERVIEW_KEY)
        subscription.clear()
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        L.i("onConnectionStateChanged: " + connectionState.name)
        view?.updateBannerState(bleConnectionState)
        view?.displayConnectionState(bleConnectionState)
        // Only READY starts the loading sequence; any other state just updates the banner and the
        // connection display.
        when (bleConnectionState) {
            BLEConnectionState.READY -> getSoundConfigs()
            else -> {
            }
        }
    }

    override fun onEquipmentUpdated(e: Equipment) {
        L.i("onEquipmentUpdated: " + e.nameUserDefined)
        view?.setDeviceName(e.nameUserDefined)
        // Without a repository, the mute indicator falls back to unmuted.
        view?.setMuteState(repository?.isMuted() ?: false)
    }

    override fun onPlayClicked() {
        // Works as a toggle: radio playing powers the radio down, media playing stops the media,
        // and idle powers the radio up. IN_CALL and PTT_ACTIVE ignore the click.
        when (deviceStatus) {
            PeltorPairedDeviceStatus.RADIO_PLAYING -> changeRadioMode(RadioParams.RadioRequest.POWER_DOWN)
            PeltorPairedDeviceStatus.MEDIA_PLAYING -> changeMediaMode(MediaParams.MediaRequest.STOP)
            PeltorPairedDeviceStatus.CONNECTED_IDLE -> changeRadioMode(RadioParams.RadioRequest.POWER_UP)
            else -> {
            }
        }
    }

    override fun onSearchUpClicked() {
        if (deviceStatus == PeltorPairedDeviceStatus.RADIO_PLAYING) {
            changeRadioMode(RadioParams.RadioRequest.SEARCH_UP)
        }
    }

    override fun onSearchDownClicked() {
        if (deviceStatus == PeltorPairedDeviceStatus.RADIO_PLAYING) {
            changeRadioMode(RadioParams.RadioRequest.SEARCH_DOWN)
        }
    }

    override fun changeSoundVolume(volumeLevel: Int) {
        // The request is fire-and-forget; its subscription is kept only so detachView can clear
        // it.
        RxUtil.subscribeIoMain(subscription, repository?.setRadioVolume(volumeLevel))
    }

    override fun setMuted(isMuted: Boolean) {
        if (isMuted) {
            // Saves the latest status and audio state so restoreSavedVolumeState can bring them
            // back; either may still be null if no update has arrived yet.
            repository?.saveVolumeStateAndMute(peltorStatus, audioState)
        } else {
            repository?.restoreSavedVolumeState()
        }
    }

    private fun getSoundConfigs() {
        view?.showProgress()
        repository?.apply {
            // The 15 second timeout sends a config answer that never comes into the error branch.
            subscription.add(getSoundConfigs().timeout(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe({ soundConfigs: SoundConfigs ->
                soundConfigs.radioConfig?.let { configResponse: PeltorGetRadioConfigDataResponse ->
                    val maxVolume = configResponse.upperVolumeBound
                    view?.hideProgress()
                    // Progress is hidden here only when a radio config is present; otherwise it
                    // stays visible until a paired-device lookup hides it.
                    view?.setMaxVolume(maxVolume)
                }
                // Runs for each emitted config and starts the paired-device sequence.
                getPairedDevices()
            }, { error: Throwable ->
                if (!initSubject.hasComplete()) {
                    // Errors are logged and the progress indicator hidden only while
                    // initialization has not yet completed.
                    L.e("getSoundConfigs: " + error.message)
                    view?.hideProgress()
                }
            }))
        }
    }

    private fun getPairedDevices() {
        view?.showProgress()
        // Waits 1 second, queries slot 0, waits 3 more seconds, then queries slot 1. The slot 1
        // query therefore starts about 4 seconds after this call plus the slot 0 response time.
        // The 10 second timeout covers only the first 1 second timer.
        subscription.add(Observable.timer(1000, TimeUnit.MILLISECONDS).timeout(10, TimeUnit.SECONDS)
                .flatMap { getPairedDevice(0) }.flatMap { Observable.timer(3000, TimeUnit.MILLISECONDS) }
                .flatMap { getPairedDevice(1) }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Reached once for each value from the slot 1 lookup.
                    L.i("getPairedDevices: updated")
                    view?.hideProgress()
                }, { error: Throwable ->
                    L.e("getPairedDevices: " + error.message)
                    // After the first lookup has completed initialization, later errors leave the
                    // progress indicator as it is.
                    if (!initSubject.hasComplete()) {
                        view?.hideProgress()
                    }
                }))
    }

    /**
     * Returns null when there is no repository. A slot whose deviceType is null yields an empty
     * Optional; otherwise the MAC is resolved to a name and wrapped in a RemoteDeviceItem marked
     * CONNECTED_IDLE.
     */
    private fun getPairedDevice(index: Int): Observable<Boolean>? {
        return repository?.getPairedDeviceData(index)?.subscribeOn(Schedulers.io())
                ?.flatMap { response: GetPairedDeviceDataResponse ->
                    if (response.deviceType != null) {
                        // The item is emitted only after the name stream completes. Name errors
                        // are swallowed there, so the item still appears, possibly with an empty
                        // name.
                        getRemoteDeviceName(response).flatMap { deviceName: String ->
                            Observable.just(Optional.from(RemoteDeviceItem(response.deviceIndex,
                                    response.deviceMAC, deviceName, PeltorPairedDeviceStatus.CONNECTED_IDLE)))
                        }
                    } else {
                        L.i("getPairedDevice: not found")
                        Observable.just(Optional.from(null))
                    }
                }?.observeOn(AndroidSchedulers.mainThread())
                ?.flatMap { optional: Optional<RemoteDeviceItem> ->
                    view?.hideProgress()
                    // Only a present value is displayed; an empty slot shows nothing.
                    when (optional) {
                        is Optional.Value -> {
                            optional.value?.let { deviceItem: RemoteDeviceItem ->
                                view?.displayRemoteDevice(deviceItem)
                            }
                        }
                        else -> {}
                    }
                    // These observers start after every lookup, whether or not a device was found,
                    // so with both slots they are subscribed once per lookup.
                    observeAudioData()
                    observeDeviceStatus()
                    observeFrequencyChanges()
                    // The guard limits onComplete to the first lookup.
                    if (!initSubject.hasComplete()) {
                        initSubject.onComplete()
                    }
                    Observable.just(true)
                }
    }

    /**
     * Returns a subject that emits the joined name once and then completes. The repository request
     * starts right away inside this method.
     */
    private fun getRemoteDeviceName(response: GetPairedDeviceDataResponse): Observable<String> {
        L.i("getRemoteDeviceName: " + response.deviceMAC)
        val nameSubject: PublishSubject<String> = PublishSubject.create()
        val deviceName: AtomicReference<String> = AtomicReference()
        deviceName.set("")
        repository?.apply {
            // The name arrives in chunks that are joined until the stream completes
            subscription.add(getRemoteDeviceName(response.deviceMAC!!)
                    .onErrorResumeNext(Function<Throwable, Observable<PeltorGetDeviceNameResponse>> { Observable.empty() })
                    .subscribe({ response: PeltorGetDeviceNameResponse ->
                        var deviceNameStr = deviceName.get()
                        // Each chunk is appended to the name collected so far; for example, chunks
                        // "Ab" then "cd" give "Abcd".
                        response?.let { it ->
                            L.i("Remote device name chunk: " + it.deviceName)
                            deviceNameStr += it.deviceName
                            deviceName.set(deviceNameStr)
                        }
                    }, { e: Throwable -> L.e(e.message ?: "") }, {
                        // Runs on completion, including when an error was turned into an empty
                        // stream, and emits the accumulated name once; the name is empty if no
                        // chunk came.
                        val name = deviceName.get()
                        nameSubject.onNext(if (name.isEmpty()) "" else name)
                        nameSubject.onComplete()
                    }))
        }
        return nameSubject
    }

    private fun observeDeviceStatus() {
        // Registered under BLE_OVERVIEW_KEY so detachView can stop it; every update goes through
        // handleDeviceStatus.
        RxUtil.subscribeIoMain(subscription, repository?.requestStatusUpdate(2.toShort(), BLE_OVERVIEW_KEY)
        ) { response: PeltorUpdateStatusResponse -> this.handleDeviceStatus(response) }
    }

    /**
     * Maps a response to one state by fixed priority: media playing, then radio not powered off,
     * then in call, then PTT active, otherwise idle. For example, media playing while the radio is
     * on gives MEDIA_PLAYING.
     */
    private fun handleDeviceStatus(statusResponse: PeltorUpdateStatusResponse) {
        L.d("handleDeviceStatus $statusResponse")
        peltorStatus = statusResponse
        var status = PeltorPairedDeviceStatus.CONNECTED_IDLE
        when {
            statusResponse.mediaState == MediaParams.MediaState.PLAYING.state -> status = PeltorPairedDeviceStatus.MEDIA_PLAYING
            statusResponse.radioState != RadioParams.RadioState.POWERED_OFF.state -> {
                status = PeltorPairedDeviceStatus.RADIO_PLAYING
                // While the radio is on, every status update sends the last known frequency to the
                // view again.
                view?.updateRadioFrequency(currentFrequency)
            }
            statusResponse.phoneState == PhoneParams.PhoneState.IN_CALL.state -> status = PeltorPairedDeviceStatus.IN_CALL
            statusResponse.pttState == PttParams.PttState.ACTIVE.state -> status = PeltorPairedDeviceStatus.PTT_ACTIVE
        }
        // View and volume change only when the derived state changes, so a repeated identical
        // update only refreshes peltorStatus.
        if (deviceStatus != status) {
            deviceStatus = status
            view?.setDeviceStatus(status)
            updateVolume()
        }
    }

    private fun observeAudioData() {
        L.i("Start observing audio data")
        RxUtil.subscribeIoMain(subscription, repository?.getAudioDataAsync(BLE_OVERVIEW_KEY)) { response: PeltorGetAudioDataResponse ->
            L.d("New audio data: " + response.toString())
            // Stored before updateVolume, which reads it.
            audioState = response.audioState
            updateVolume()
        }
    }

    private fun observeFrequencyChanges() {
        RxUtil.subscribeIoMain(subscription, repository?.getCurrentFrequencyAsync(BLE_OVERVIEW_KEY)) { response: PeltorGetFrequencyResponse ->
            currentFrequency = response.frequency
            // Also stored so handleDeviceStatus can show it again.
            view?.updateRadioFrequency(currentFrequency)
        }
    }

    private fun changeRadioMode(radioRequest: RadioParams.RadioRequest) {
        RxUtil.subscribeIoMain(subscription, repository?.radioRequest(radioRequest))
    }

    private fun changeMediaMode(mediaRequest: MediaParams.MediaRequest) {
        RxUtil.subscribeIoMain(subscription, repository?.mediaRequest(mediaRequest))
    }

    /**
     * Does nothing until audio data has arrived. The shown volume is the radio volume while the
     * radio plays and 0 in every other state; for example, radioVolume 7 shows 7 under
     * RADIO_PLAYING but 0 under MEDIA_PLAYING.
     */
    private fun updateVolume() {
        audioState?.let { state: AudioState ->
            var volume = 0
            when {
                deviceStatus == PeltorPairedDeviceStatus.RADIO_PLAYING -> {
                    volume = state.radioVolume
                    volume.let { unMuteIfHasVolume(it) }
                }
            }
            view?.setVolume(volume, deviceStatus)
        }
    }

    private fun unMuteIfHasVolume(volume: Int) {
        // Changes only the view's mute indicator, not the repository's mute state, and only when
        // the repository reports muted and the volume is above zero.
        if (repository?.isMuted() == true && volume > 0) {
            view?.setMuteState(false)
        }
    }

    companion object {
        /**
         * Key under which this screen's repository streams are registered and later stopped.
         */
        private const val BLE_OVERVIEW_KEY = "OverviewPresenterBLE"
    }


}
