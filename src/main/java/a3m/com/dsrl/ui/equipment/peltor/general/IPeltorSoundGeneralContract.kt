/*
 * Defines the contract between a sound-settings screen and its presenter. The presenter takes a
 * device id, loads sound limits and the current audio state, and forwards bass boost and
 * per-channel volume changes. The view displays those limits and that state.
 */
package a3m.com.dsrl.ui.equipment.peltor.general

import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.SoundConfigs
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView

import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import com.quaranix.csce.core.architecture.presenter.IViewUtility

interface IPeltorSoundGeneralContract {

    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String)
        fun getSoundConfigs()
        fun updateAudioState()
        fun setBassBoost(state: Boolean)
        fun setRadioVolume(volume: Int)
        fun setPttVolume(volume: Int)
        fun setMediaVolume(volume: Int)
        fun setPhoneVolume(volume: Int)
    }

    interface View : IBLEConnectableBannerView, IViewUtility {
        fun setSoundConfigs(soundConfigs: SoundConfigs)
        fun setCurrentState(audioState: AudioState)
        /**
         * Reports whether the radio is playing; the fragment uses it to enable or disable the
         * radio volume control.
         */
        fun onRadioStateGet(isPlaying: Boolean)
    }
}
