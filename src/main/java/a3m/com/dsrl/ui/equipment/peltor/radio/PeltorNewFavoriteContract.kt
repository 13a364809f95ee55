/*
 * Contract for adding a favourite station. The presenter saves a named frequency for a device, and
 * the view proposes a default name and closes when saving finishes.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface PeltorNewFavoriteContract {

    interface View {
        fun setDefaultName(stationIndex: Int)
        fun finishAddingStation()
    }

    interface Presenter : IBasePresenter<View> {
        fun makeStationFavorite(stationName: String, frequency: Int)
        fun setContent(deviceId: String, presetsMaxCount: Int)
    }
}
