/*
 * Drives the Peltor surround screen over BLE: when the base class reports READY, it loads sound
 * configs, subscribes to the device's audio-state stream and reads the surround mode, pushing each
 * result to the view. The latest audio state is cached, so changing one of volume, balance or
 * equalizer resends all three, with the other two taken from the cache. Two flags coordinate the
 * audio-state and surround-mode replies, which can arrive in either order, so that enabled
 * surround at volume 0 is raised to 1. All requests share one CompositeDisposable, which
 * detachView clears before stopping the audio session.
 */
package a3m.com.dsrl.ui.equipment.peltor.surround

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.peltor.PeltorCommands
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PeltorSurroundPresenter @Inject constructor() : BLEConnectablePresenter<IPeltorRepository, IPeltorSurroundContract.View>(),
    IPeltorSurroundContract.Presenter {

    companion object {
        /**
         * Tags both the audio-data subscription and the session stopped on detach, so the two uses
         * must keep the same key.
         */
        private const val BLE_SURROUND_KEY = "SurroundPresenterBLE"
    }

    private val disposable = CompositeDisposable()
    /**
     * Last audio state the device reported; until the first reply, the set methods fill the
     * unchanged fields from a fresh AudioState().
     */
    private var audioState = AudioState()
    private var audioStateReceived = false
    /**
     * Set only when the surround-mode reply finds surround enabled before any audio state has
     * arrived.
     */
    private var raiseVolumePending = false

    override fun detachView(view: IPeltorSurroundContract.View) {
        super.detachView(view)
        // Cleared rather than disposed, so the composite stays usable after a reattach and the
        // stop request added below still runs.
        disposable.clear()
        stopGetSurroundStateSession()
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        L.i("onConnectionStateChanged:" + connectionState.name)
        view?.updateBannerState(bleConnectionState)
        view?.displayConnectionState(bleConnectionState)
        // Only READY starts the requests, and each later READY starts them again.
        when (bleConnectionState) {
            BLEConnectionState.READY -> {
                getSoundConfigs()
                observeAudioData()
                getSurroundSoundMode()
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun getSoundConfigs() {
        view?.showProgress()

        RxUtil.subscribeIoMain(disposable, repository?.getSoundConfigs(),
            { result ->
                view?.setSoundConfigs(result)
                view?.hideProgress()
            },
            { error ->
                L.e("getSoundConfigs Error: ${error.message}")
                view?.hideProgress()
            })
    }

    private fun observeAudioData(){
        L.i("Subscribe on audio state data")
        RxUtil.subscribeIoMain(disposable, repository?.getAudioDataAsync(BLE_SURROUND_KEY),
            { result ->
                L.i("Audio state received: ${result.audioState}")

                audioState = result.audioState
                audioStateReceived = true
                view?.setCurrentState(audioState)
                // Cleared before the check so one mode reply causes at most one raise: for
                // example, mode ENABLE arrives first, then audio state with volume 0, and one
                // setSurroundVolume(1) is sent.
                if (raiseVolumePending) {
                    raiseVolumePending = false
                    if (audioState.surroundVolume == 0) {
                        setSurroundVolume(1)
                    }
                }
            },
            { error -> L.e(error, "Audio state received error: ${error.message}") })
    }

    private fun getSurroundSoundMode() {
        RxUtil.subscribeIoMain(disposable, repository?.getSurroundSoundMode(0xFFFF.toShort()),
            {
                val value = it.surroundSound == RadioParams.SurroundSound.ENABLE
                view?.setSurroundSoundEnable(value)

                // Raises volume 0 to 1 when surround is enabled. If no audio data has arrived
                // yet, the check waits for the first audio data reply.
                raiseVolumePending = value && !audioStateReceived
                if(value && audioStateReceived && audioState.surroundVolume == 0){
                    setSurroundVolume(1)
                }
            },
            { error -> L.e("getSurroundSoundMode: ${error.message}") })
    }

    override fun setSurroundState(enable: Boolean) {
        if (repository?.isMuted() == true && !enable) {
            repository?.clearSavedState()
        }
        // Maps the flag to the value sent to the device.
        val sound = if (enable)
            RadioParams.SurroundSound.ENABLE
        else
            RadioParams.SurroundSound.DISABLE

        RxUtil.subscribeIoMain(disposable, repository?.setSurroundSoundEnable(sound),
            { },
            { error -> L.e("setSurroundState: ${error.message}") })
    }

    override fun setSurroundBalance(value: RadioParams.ButtonValues) {
        // Callers must pass a SurroundBalance; any other ButtonValues subtype throws
        // ClassCastException here.
        val balanceValue = value as RadioParams.SurroundBalance
        // Only balance changes: cached volume 5 and equalizer 2 with a new balance 3 sends (5, 3,
        // 2).
        setSurroundAudioData(
            audioState.surroundVolume,
            balanceValue.intValue,
            audioState.surroundEqualizer.intValue
        )
    }

    override fun setSurroundEqualizer(value: RadioParams.ButtonValues) {
        val equalizerValue = value as RadioParams.SurroundEqualizer
        setSurroundAudioData(
            audioState.surroundVolume,
            audioState.surroundBalance.intValue,
            equalizerValue.intValue
        )
    }

    override fun setSurroundVolume(volume: Int) {
        // When muted, the repository's saved state is cleared before the new volume is sent.
        if(repository?.isMuted() == true){
            repository?.clearSavedState()
        }

        setSurroundAudioData(
            volume,
            audioState.surroundBalance.intValue,
            audioState.surroundEqualizer.intValue
        )
    }

    private fun setSurroundAudioData(volume: Int, balance: Int, equalizer: Int) {
        // Success is ignored; the cached audioState changes only when the device reports back
        // through the audio stream.
        RxUtil.subscribeIoMain(disposable, repository?.setSurroundAudioData(volume, balance, equalizer),
            { },
            { error -> L.e("setSurroundAudioData: ${error.message}") })
    }

    private fun stopGetSurroundStateSession() {
        // Stops the GET_SURROUND_STATE session under the same key used for the audio subscription;
        // it is added after the clear in detachView, so it stays in the composite until the next
        // clear.
        RxUtil.subscribeIoMain(disposable, repository?.stopSession(PeltorCommands.GET_SURROUND_STATE, true, BLE_SURROUND_KEY),
            { },
            { error -> L.e("stopSession: ${error.message}") })
    }
}
