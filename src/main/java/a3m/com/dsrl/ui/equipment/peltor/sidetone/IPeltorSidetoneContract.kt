/*
 * Declares the contract for a Peltor sidetone screen. The view receives one whole AudioState at a
 * time. The presenter takes the device id, refresh requests, and separate on/off and level changes
 * for phone and PTT sidetone.
 */
package a3m.com.dsrl.ui.equipment.peltor.sidetone

import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import com.quaranix.csce.core.architecture.presenter.IViewUtility

interface IPeltorSidetoneContract {

    interface View: IBLEConnectableBannerView, IViewUtility {

        /**
         * Only forwards to the inherited default banner handling.
         */
        override fun updateBannerState(connectionState: BLEConnectionState) {
            super.updateBannerState(connectionState)
        }

        fun setCurrentState(audioState: AudioState)
    }

    interface Presenter: IBasePresenter<View> {

        fun setContent(deviceId: String)

        /**
         * The fragment calls this from onResume, so state is re-read every time the screen
         * returns.
         */
        fun updateAudioState()

        fun setPhoneSidetoneEnable(state: Boolean)

        fun setPttSidetoneEnable(state: Boolean)

        fun setPhoneSidetoneLevel(value: RadioParams.ButtonValues)

        fun setPttSidetoneLevel(value: RadioParams.ButtonValues)
    }

}
