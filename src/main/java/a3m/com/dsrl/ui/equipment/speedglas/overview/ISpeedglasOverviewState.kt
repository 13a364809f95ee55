/*
 * Exposes the speedglas overview state as LiveData streams, plus getters for their current values.
 * Each curr getter returns the latest value, or a fixed fallback while the LiveData holds none.
 * The fallbacks are 0 for the numeric levels and battery status, SgColor.UNDEFINED for color,
 * false for shade lock and an empty list for presets.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.architecture.model.SgColor
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import android.arch.lifecycle.LiveData

interface ISpeedglasOverviewState {

    val livePresets: LiveData<List<SpeedglassPresetModel>>

    val liveShadeLevel: LiveData<Int>

    val liveColor: LiveData<SgColor>

    val liveSensLevel: LiveData<Int>

    val liveDelayLevel: LiveData<Int>

    val liveBatteryStatus: LiveData<Int>

    val liveShadeLock: LiveData<Boolean>

    val activePreset: SpeedglassPresetModel?

    val presetList: List<SpeedglassPresetModel> get() {
        return livePresets.value ?: emptyList()
    }

    val currShadeLevel: Int get() {
        return liveShadeLevel.value ?: 0
    }

    val currColor: SgColor get() {
        return liveColor.value ?: SgColor.UNDEFINED
    }

    val currSensLevel: Int get() {
        return liveSensLevel.value ?: 0
    }

    val currDelayLevel: Int get() {
        return liveDelayLevel.value ?: 0
    }

    val currBatteryStatus: Int get() {
        return liveBatteryStatus.value ?: 0
    }

    val currShadeLock: Boolean get() {
        return liveShadeLock.value ?: false
    }
}
