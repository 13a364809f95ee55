/*
 * Defines the contract between the main Peltor radio screen and its presenter. The presenter
 * receives user requests for radio mode, frequency changes and the favorite button. It sends radio
 * availability and state, current station details, config data, preset lists and connection
 * dialogs back to the view.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioConfigDataResponse
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import com.quaranix.csce.core.architecture.presenter.IViewUtility

interface PeltorRadioContract {
    interface Presenter : IBasePresenter<View> {
        fun setContent(deviceId: String, defaultStationTitle : String)

        fun onRadioModeRequested(radioModeRequest: RadioParams.RadioRequest)

        fun onFrequencyChangeRequested(frequency: Int)

        fun onFavoriteButtonPressed()
    }

    interface View : IBLEConnectableBannerView, IViewUtility {
        fun setRadioAvailable(isAvailable: Boolean)

        fun setRadioState(radioState: RadioParams.RadioState)

        fun updateCurrentStationInfo(frequency: Int, isFavorite: Boolean, title: String)

        fun setRadioConfigData(configData: PeltorGetRadioConfigDataResponse)

        fun updatePresetStations(itemList: List<Item>, presetStationsCount: Int)

        fun showNotConnectedDialog()

        fun hideNotConnectedDialog()

        fun makeStationFavorite(frequency: Int)

        fun removeStationFromFavorites()

        fun enableFavoriteAction()
    }
}
