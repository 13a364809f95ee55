/*
 * Contract for the favourite-stations screen. setContent passes the device id and preset capacity.
 * The presenter then delivers the station list with its preset count, and confirms reordering and
 * playback through callbacks.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface PeltorFavoritesContract {

    interface View : IBLEConnectableBannerView {
        fun onStationsRetrieved(list: List<Item>, presetStationsCount: Int)
        fun onStationsOrderUpdated()
        fun onPlayStarted()
        /**
         * Delegates explicitly to the IBLEConnectableBannerView default, so implementers need not
         * override it.
         */
        override fun updateBannerState(connectionState: BLEConnectionState) {
            super<IBLEConnectableBannerView>.updateBannerState(connectionState)
        }
    }

    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String, presetsMaxCount: Int)
        fun playStation(station: Item)
        fun updateStationsOrder(stations: List<Item>, presetStationsCount: Int)
        fun updateStationTitles(stations: List<Item>)
        fun deleteStation(stationIndex: Int)
    }
}
