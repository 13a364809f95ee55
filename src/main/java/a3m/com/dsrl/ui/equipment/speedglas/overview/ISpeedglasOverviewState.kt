package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.architecture.model.SgColor
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import android.arch.lifecycle.LiveData

/**
 * Read-only view of the speedglas overview state. The getters return a fallback while a LiveData
 * has no value yet.
 */
interface ISpeedglasOverviewState {

    val livePresets: LiveData<List<SpeedglassPresetModel>>

    val liveShadeLevel: LiveData<Int>

    val liveColor: LiveData<SgColor>

    val liveSensLevel: LiveData<Int>

    val liveDelayLevel: LiveData<Int>

    val liveBatteryStatus: LiveData<Int>

    val liveShadeLock: LiveData<Boolean>

    fun getActivePreset(): SpeedglassPresetModel?

    fun getPresetList(): List<SpeedglassPresetModel> {
        return livePresets.value ?: emptyList()
    }

    fun getCurrShadeLevel(): Int {
        // The fallback 0 cannot be told apart from a real level of 0. The same applies to the
        // other Int getters.
        return liveShadeLevel.value ?: 0
    }

    fun getCurrColor(): SgColor {
        // UNDEFINED stands in until a color value has been set.
        return liveColor.value ?: SgColor.UNDEFINED
    }

    fun getCurrSensLevel(): Int {
        return liveSensLevel.value ?: 0
    }

    fun getCurrDelayLevel(): Int {
        return liveDelayLevel.value ?: 0
    }

    fun getCurrBatteryStatus(): Int {
        return liveBatteryStatus.value ?: 0
    }

    fun getCurrShadeLock(): Boolean {
        return liveShadeLock.value ?: false
    }
}
