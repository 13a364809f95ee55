/*
 * Defines the two-way contract for the Peltor surround-sound screen. The presenter pushes sound
 * limits, the current audio state and the on/off flag into the view. The view forwards the user's
 * changes for one device back through the presenter.
 */
package a3m.com.dsrl.ui.equipment.peltor.surround

import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.model.SoundConfigs
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import com.quaranix.csce.core.architecture.presenter.IViewUtility

interface IPeltorSurroundContract {

    interface View : IViewUtility, IBLEConnectableBannerView {
        fun setSoundConfigs(soundConfigs: SoundConfigs)
        fun setCurrentState(audioState: AudioState)
        fun setSurroundSoundEnable(enable: Boolean)
    }

    interface Presenter : IBasePresenter<View> {
        /**
         * The fragment calls this right after attachView, passing the device address it received
         * as an argument.
         */
        fun setContent(deviceId: String)
        fun setSurroundState(enable: Boolean)
        fun setSurroundBalance(value: RadioParams.ButtonValues)
        fun setSurroundEqualizer(value: RadioParams.ButtonValues)
        fun setSurroundVolume(volume: Int)
    }
}
