/*
 * Declares the contract between the Speedglas overview screen and its presenter. The View is
 * driven by the presenter: it shows equipment info, per-control enable and visibility switches,
 * slider limits and preset dialogs, and it inherits BLE banner handling. The Presenter receives
 * user input from the View and exposes an ISpeedglasOverviewState. Results of saving presets come
 * back through OnPresetSavedListener.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.architecture.model.SgColor
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import a3m.com.dsrl.ui.view.VolumeView
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SpeedglasOverviewContract {

    interface View : IBLEConnectableBannerView {
        /**
         * Forwards to the IBLEConnectableBannerView default, so implementers get that behaviour
         * without writing their own override.
         */
        override fun updateBannerState(connectionState: BLEConnectionState) {
            super<IBLEConnectableBannerView>.updateBannerState(connectionState)
        }

        fun setEquipmentInfo(type: EquipmentType, name: String)
        fun replaceBarsValues(s: String)

        fun setColorViewVisible(visible: Boolean)
        fun setShadeLockVisible(visible: Boolean)
        fun setConserveBatteryVisible(visible: Boolean)
        fun setColorEnabled(enabled : Boolean)
        fun setControlsEnabled(enabled: Boolean)
        /**
         * Each maximum is paired with the VolumeView.ProgressToValueConverter for the same
         * control, in the order shade, sensitivity, delay.
         */
        fun setMaxConfigs(
            maxShade : Int,
            shadeValueConverter : VolumeView.ProgressToValueConverter,
            maxSensitivity : Int,
            sensitivityValueConverter : VolumeView.ProgressToValueConverter,
            maxDelay : Int,
            delayValueConverter : VolumeView.ProgressToValueConverter
        )
        fun setShadeLockEnabled(enabled : Boolean)

        fun setDelayEnabled(enabled : Boolean)
        fun setSensitivityEnabled(enabled : Boolean)
        fun setShadeEnabled(enabled : Boolean)
        fun setPresetListEnabled(enabled : Boolean)
        fun setSavePresetButtonEnabled(enabled : Boolean)
        fun showSavePresetDialog(proposedName : String)

        fun setEditPresetButtonEnabled(enabled : Boolean)
        fun setPresetsListVisible(visible: Boolean)

        fun showShadeWaring(value: Int)
        fun close()

    }

    interface Presenter : IBasePresenter<View> {
        fun getState(): ISpeedglasOverviewState
        fun setContent(deviceId: String)
        fun onShadeLevelChanged(shadeLevel: Int, shouldShowShadeWarning: Boolean)
        fun onSensitivityLevelChanged(sensLevel: Int)
        fun onDelayLevelChanged(delayLevel: Int)
        fun onColorChanged(color: SgColor)
        fun onShadeLockChanged(value: Boolean)
        fun onClickPreset(preset: SpeedglassPresetModel)
        fun onConserveBattery()
        fun onShadeLevelChangingRefuse()
        fun onAddPresetButtonClicked()
        /**
         * The listener reports the outcome of a single add: either onCompleted or one of the two
         * name callbacks.
         */
        fun onAddPresetDialogSaved(name: String, listener: OnPresetSavedListener)
        /**
         * The edited list and the removed presets arrive as separate arguments, and the outcome is
         * reported through the same OnPresetSavedListener used for single adds.
         */
        fun onEditPresetsDialogSaved(result: List<SpeedglassPresetModel>, deletedPresets: List<SpeedglassPresetModel>, listener: OnPresetSavedListener)
    }

    /**
     * onNameExists passes a collection of names and onNameEmpty passes a list of presets, so the
     * caller receives the offending entries themselves rather than a bare failure.
     */
    interface OnPresetSavedListener{
        fun onCompleted()
        fun onNameExists(existed : Collection<String>)
        fun onNameEmpty(empty: List<SpeedglassPresetModel>)
    }
}
