/*
 * Contract between a headset overview screen and its presenter. setContent supplies the device id,
 * and the presenter handles seek up and down, play, volume and mute requests. It pushes frequency,
 * mute state, volume, device status, name and paired remote devices back to the view, which also
 * gets the banner and connection-state handling of IBLEConnectableBannerView.
 */
package a3m.com.dsrl.ui.equipment.peltor.overview

import a3m.com.dsrl.architecture.model.PeltorPairedDeviceStatus
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import com.quaranix.csce.core.architecture.presenter.IViewUtility

interface PeltorOverviewContract {

    interface View : IBLEConnectableBannerView, IViewUtility {
        fun updateRadioFrequency(currentRadioFrequency: Int)
        fun setMuteState(isMute: Boolean)
        /**
         * Volume is sent together with the device status, so the view can render the level in the
         * context of that status.
         */
        fun setVolume(volume: Int, deviceStatus: PeltorPairedDeviceStatus)
        fun setMaxVolume(maxVolume: Int)
        fun displayRemoteDevice(deviceItem: RemoteDeviceItem)
        fun setDeviceStatus(deviceStatus: PeltorPairedDeviceStatus)
        fun setDeviceName(name: String)
        fun hideNotConnectedDialog()
        /**
         * The qualified super call uses the IBLEConnectableBannerView default body, so
         * implementers inherit its banner behaviour without overriding it.
         */
        override fun updateBannerState(connectionState: BLEConnectionState) {
            super<IBLEConnectableBannerView>.updateBannerState(connectionState)
        }
    }

    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String)
        fun onSearchUpClicked()
        fun onSearchDownClicked()
        fun onPlayClicked()
        fun changeSoundVolume(volumeLevel: Int)
        fun setMuted(isMuted: Boolean)
    }
}
