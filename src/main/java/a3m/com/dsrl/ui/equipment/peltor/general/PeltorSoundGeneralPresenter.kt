/*
 * Drives a headset sound-settings screen over BLE. When the connection reaches READY it loads the
 * sound configs, then opens two device sessions: an audio-data stream and a periodic status poll.
 * The latest audio state from that stream is cached, and each volume or bass-boost change resends
 * it with only the edited field replaced. All Rx work goes into one CompositeDisposable, and
 * detaching clears it and stops both sessions.
 */
package a3m.com.dsrl.ui.equipment.peltor.general

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.CommonCommands
import a3m.com.dsrl.ble.command.peltor.PeltorCommands
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PeltorSoundGeneralPresenter @Inject constructor() :
        BLEConnectablePresenter<IPeltorRepository, IPeltorSoundGeneralContract.View>(),
        IPeltorSoundGeneralContract.Presenter {

    private val disposable = CompositeDisposable()

    /**
     * Keeps default values until the first audio-data response arrives. The setters read it so
     * that the fields they don't change are sent back to the device as last seen.
     */
    private var audioState: AudioState = AudioState()

    override fun detachView(view: IPeltorSoundGeneralContract.View) {
        super.detachView(view)
        // The local subscriptions are cleared first, then the device sessions opened under
        // BLE_SOUND_GENERAL_KEY are stopped.
        disposable.clear()
        stopObserveAudioData()
        stopObserveStatusUpdate()
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        L.d("state: $connectionState")
        view?.updateBannerState(bleConnectionState)
        view?.displayConnectionState(bleConnectionState)

        // Only READY loads data, and each READY loads it again. Every other state just updates the
        // banner and the connection display.
        when (bleConnectionState) {
            BLEConnectionState.READY -> {
                getSoundConfigs()
            }
            else -> {}
        }
    }

    override fun getSoundConfigs() {
        view?.showProgress()

        repository?.getSoundConfigs()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.let { disposable.add(it.subscribe({ configs ->
                    view?.hideProgress()
                    view?.setSoundConfigs(configs)

                    // Observers start only after the configs load successfully. On error the
                    // progress is hidden and no sessions are opened.
                    observeAudioData()
                    observeDeviceStatus()
                }, { error ->
                    L.e("getSoundConfigs Error: ${error.message}")
                    view?.hideProgress()
                })) }
    }

    override fun updateAudioState() {
        view?.setCurrentState(audioState)
    }

    override fun setBassBoost(state: Boolean) {
        // Media audio data carries both volume and bass boost, so the cached media volume goes
        // with the new flag (true becomes 1, false becomes 0).
        RxUtil.subscribeIoMain(disposable, repository?.setMediaAudioData(
                audioState.mediaVolume,
                if (state) 1 else 0
        ))
    }

    override fun setRadioVolume(volume: Int) {
        // While muted, any positive volume restores the saved volume state with the new level
        // instead of setting it directly. A volume of 0 while muted still goes to
        // setRadioVolume(0).
        if (volume > 0 && repository?.isMuted() == true) {
            RxUtil.subscribeIoMain(disposable, repository?.restoreSavedVolumeState(true, volume))
        }
        else {
            RxUtil.subscribeIoMain(disposable, repository?.setRadioVolume(volume))
        }
    }

    override fun setMediaVolume(volume: Int) {
        if (volume > 0 && repository?.isMuted() == true) {
            // The restore call here gets no volume, so the requested value is not sent. It is only
            // used to leave the muted state.
            RxUtil.subscribeIoMain(disposable, repository?.restoreSavedVolumeState())
        }
        else {
            RxUtil.subscribeIoMain(disposable, repository?.setMediaAudioData(
                    volume,
                    audioState.mediaBassBoostEnable
            ), {}, { error ->
                L.e("setMediaVolume: ${error.message}")
            })
        }
    }

    override fun setPhoneVolume(volume: Int) {
        // Sidetone enable and level come from the cached state, so this call changes only the
        // phone volume.
        val phoneSidetoneEnable = audioState.phoneSidetoneEnable

        val phoneSidetoneLevel = audioState.phoneSidetoneLevel.intValue

        RxUtil.subscribeIoMain(disposable, repository?.setPhoneAudioData(
                volume,
                phoneSidetoneEnable,
                phoneSidetoneLevel
        ), {}, { error ->
            L.e("setPhoneVolume: ${error.message}")
        })
    }

    override fun setPttVolume(volume: Int) {
        // The PTT sidetone fields are reused in the same way, so only the PTT volume changes.
        val pttSidetoneEnable = audioState.pttSidetoneEnable

        val pttSidetoneLevel = audioState.pttSidetoneLevel.intValue

        RxUtil.subscribeIoMain(disposable, repository?.setPttAudioData(
                volume,
                pttSidetoneEnable,
                pttSidetoneLevel
        ), {}, { error ->
            L.e("setPttVolume: ${error.message}")
        })
    }

    private fun observeAudioData() {
        L.i("Subscribe on audio state data")
        RxUtil.subscribeIoMain(disposable, repository?.getAudioDataAsync(BLE_SOUND_GENERAL_KEY),
                { response ->
                    L.i("Audio state received: ${response.audioState}")
                    // Each emission replaces the whole cached state and refreshes the view, so
                    // later setters use these values.
                    audioState = response.audioState
                    view?.setCurrentState(audioState)
                },
                { error ->
                    L.e("getAudioData: ${error.message}")
                })
    }

    private fun observeDeviceStatus() {
        // The status poll uses interval = 2 and the same key as the audio stream. Errors are
        // ignored.
        RxUtil.subscribeIoMain(disposable,
                repository?.requestStatusUpdate(interval = 2, requestedBy = BLE_SOUND_GENERAL_KEY),
                { response ->
                    view?.onRadioStateGet(response.radioState != RadioParams.RadioState.POWERED_OFF.state)
                },
                {}
        )
    }

    private fun stopObserveAudioData() {
        // Stops the aggregated audio-data session opened under this presenter's key.
        RxUtil.subscribeIoMain(disposable, repository?.stopSession(
                PeltorCommands.GET_AGGREGATED_AUDIO_DATA,
                true,
                BLE_SOUND_GENERAL_KEY
        ), {}, { error ->
            L.e("stopSession: ${error.message}")
        })
    }

    private fun stopObserveStatusUpdate() {
        RxUtil.subscribeIoMain(disposable, repository?.stopSession(
                CommonCommands.STATUS_UPDATE,
                true,
                BLE_SOUND_GENERAL_KEY
        ), {}, { error ->
            L.e("stopSession: ${error.message}")
        })
    }

    companion object {
        /**
         * Tags both sessions when they are opened and when they are stopped, so the stop calls
         * target only this presenter's requests.
         */
        private const val BLE_SOUND_GENERAL_KEY = "SoundGeneralPresenterBLE"
    }
}
