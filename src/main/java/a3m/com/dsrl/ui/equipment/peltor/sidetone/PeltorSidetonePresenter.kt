/*
 * Presents a Peltor headset's sidetone settings: it reads the audio state from the repository and
 * sends sidetone changes back. Once the inherited BLE connection state reaches READY, it
 * subscribes to audio data, caches the latest AudioState and pushes it to the view. Each setter
 * writes one channel, phone or PTT. It changes only the part the user touched and takes the other
 * values from the cache. On detach it cancels its subscriptions and then asks the repository to
 * stop the audio-data session.
 */
package a3m.com.dsrl.ui.equipment.peltor.sidetone

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.peltor.PeltorCommands
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class PeltorSidetonePresenter @Inject constructor() :
        BLEConnectablePresenter<IPeltorRepository, IPeltorSidetoneContract.View>(), IPeltorSidetoneContract.Presenter {

    companion object {
        /**
         * The same key opens the audio-data subscription and closes it in stopObserveAudioData, so
         * the two calls refer to the same session.
         */
        private const val BLE_SIDETONE_KEY = "SidetonePresenterBLE"
    }

    private val disposable = CompositeDisposable()
    /**
     * Last state reported by the device. The setters do not change it; it only changes when
     * observeAudioData receives a new result.
     */
    private var audioState: AudioState = AudioState()

    /**
     * clear() cancels the current subscriptions but leaves the disposable usable, so later
     * subscriptions this instance makes still run.
     */
    override fun detachView(view: IPeltorSidetoneContract.View) {
        super.detachView(view)
        disposable.clear()
        // This runs after clear(), so the stop request is added to the disposable afterwards and
        // that clear does not cancel it.
        stopObserveAudioData()
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        L.d("state: $connectionState")
        // Both the view updates and the branch below read the inherited bleConnectionState, while
        // the log line prints the parameter.
        view?.updateBannerState(bleConnectionState)
        view?.displayConnectionState(bleConnectionState)
        when (bleConnectionState) {
            BLEConnectionState.READY -> {
                // Every change to READY starts another subscription. Other states leave existing
                // subscriptions running.
                observeAudioData()
            }
            else -> {
            }
        }
    }

    override fun updateAudioState() {
        // Re-sends the cached state without a device read; before the first result arrives it is a
        // default AudioState().
        view?.setCurrentState(audioState)
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    // region Read Info
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private fun observeAudioData() {
        L.i("Subscribe on audio state data")
        RxUtil.subscribeIoMain(disposable,
                repository?.getAudioDataAsync(BLE_SIDETONE_KEY),
                Consumer { result ->
                    L.i("Audio state received: ${result.audioState}")
                    audioState = result.audioState
                    view?.setCurrentState(audioState)
                },
                Consumer { L.e("getAudioData: ${it.message}") }
        )
    }

    // endregion

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    // region Sidetone
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    override fun setPhoneSidetoneEnable(state: Boolean) {
        // The boolean becomes a 1/0 flag, and the cached level is kept. For example, true with a
        // cached level whose intValue is 3 sends enable 1, level 3 and the cached phone volume.
        setPhoneAudioData(if (state) 1 else 0, audioState.phoneSidetoneLevel.intValue)
    }

    override fun setPttSidetoneEnable(state: Boolean) {
        setPttAudioData(if (state) 1 else 0, audioState.pttSidetoneLevel.intValue)
    }

    override fun setPhoneSidetoneLevel(value: RadioParams.ButtonValues) {
        // The cast throws ClassCastException if any other ButtonValues subtype is passed; the
        // enable flag comes from the cache.
        setPhoneAudioData(audioState.phoneSidetoneEnable, (value as RadioParams.PhoneSidetoneLevel).intValue)
    }

    override fun setPttSidetoneLevel(value: RadioParams.ButtonValues) {
        setPttAudioData(audioState.pttSidetoneEnable, (value as RadioParams.PttSidetoneLevel).intValue)
    }

    // endregion

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    // region Write Info
    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private fun setAudioState() {
        // Sends the whole cached state at once; success is ignored and only errors are logged.
        RxUtil.subscribeIoMain(disposable,
                repository?.setAggregatedAudioData(audioState),
                Consumer { },
                Consumer { L.e("setAudioState: ${it.message}") }
        )
    }

    private fun setPhoneAudioData(sidetoneEnable: Int, sidetoneLevel: Int) {
        // Volume is read from the cache so that a sidetone change does not alter the phone volume.
        val phoneVolume = audioState.phoneVolume
        RxUtil.subscribeIoMain(disposable,
                repository?.setPhoneAudioData(phoneVolume, sidetoneEnable, sidetoneLevel),
                Consumer { },
                Consumer { L.e("setPhoneVolume: ${it.message}") }
        )
    }

    private fun setPttAudioData(sidetoneEnable: Int, sidetoneLevel: Int) {
        val pttVolume = audioState.pttVolume
        RxUtil.subscribeIoMain(disposable,
                repository?.setPttAudioData(pttVolume, sidetoneEnable, sidetoneLevel),
                Consumer { },
                Consumer { L.e("setPttAudioData: ${it.message}") }
        )
    }

    private fun stopObserveAudioData() {
        RxUtil.subscribeIoMain(disposable,
                repository?.stopSession(PeltorCommands.GET_AGGREGATED_AUDIO_DATA, true, BLE_SIDETONE_KEY),
                Consumer { },
                Consumer { L.e("stopSession: ${it.message}") }
        )
    }

    // endregion
}
