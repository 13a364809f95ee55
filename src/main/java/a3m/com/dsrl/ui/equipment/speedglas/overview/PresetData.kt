package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import android.arch.lifecycle.MutableLiveData

/**
 * Presets storage object.
 */
class PresetData {

    val livePresets = MutableLiveData<List<SpeedglassPresetModel>>()

    init {
        // Start with an empty list so observers get a value straight away.
        livePresets.value = emptyList()
    }

    fun getPresetList(): List<SpeedglassPresetModel> {
        return livePresets.value ?: emptyList()
    }

    /**
     * Replace loaded presets by the new set.
     */
    fun updatePresetsData(loadedPresets: List<SpeedglassPresetModel>) {
        // setValue must be called on the main thread, and it notifies observers even when the same
        // list instance is passed again.
        livePresets.value = loadedPresets
    }

    /**
     * Add the new preset to in-memory storage.
     */
    fun addPreset(newPreset: SpeedglassPresetModel) {
        // Build a new list so the list already published to observers is not changed.
        val presetList = getPresetList().toMutableList()
        presetList.add(newPreset)
        updatePresetsData(presetList)
    }

    /**
     * Resolve preset for passed data.
     * If no such preset - there are no active preset.
     */
    fun getActivePreset(currData: SpeedglassPresetModel): SpeedglassPresetModel? {
        // If several presets hold equal data, the first in list order wins.
        return getPresetList().find { it.equalsData(currData) }
    }

    /**
     * Make the passed preset active (others deactivated).
     * @param preset to make active.
     * @return whether any preset changed its state or not.
     */
    fun activatePreset(preset: SpeedglassPresetModel): Boolean {
        val presetList = getPresetList()

        // The lookup uses equals. When the preset is missing, this logs, changes nothing and
        // returns false.
        val indexOf = presetList.indexOf(preset)
        if (indexOf == -1) {
            L.w("Preset list does not contains $preset. List is: $presetList")
            return false
        }

        var changed = false

        // The flags are changed in place on the same objects that observers already hold. The list
        // is republished only if at least one flag changed.
        presetList.forEachIndexed { i, speedglassPresetModel ->
            val toBeActivated = (i == indexOf)
            if (speedglassPresetModel.isActive != toBeActivated) {
                speedglassPresetModel.isActive = toBeActivated
                changed = true
            }
        }

        if (changed) {
            L.i("Active preset updated to $indexOf")
            updatePresetsData(presetList)
        } else {
            L.i("Active preset remains $indexOf.")
        }

        return changed
    }

    /**
     * Deactivate any active presets if any.
     */
    fun deactivateAllPresets() {
        val presetList = getPresetList()
        var changed = false
        presetList.forEach {
            if (it.isActive) {
                changed = true
                it.isActive = false
            }
        }

        if (changed) {
            updatePresetsData(presetList)
        }
    }

    /**
     * Resolve active preset according to settings state.
     */
    fun syncWithResponse(response: SpeedglasSUCmdResponse) {
        val currPreset = convertResponseToPreset(response)
        // When no stored preset matches the headset settings, no preset stays active.
        val actualPreset = getPresetList().find { it.equalsData(currPreset) }
        if (actualPreset == null) {
            deactivateAllPresets()
        } else {
            activatePreset(actualPreset)
        }
    }

    /**
     * Creates new preset based on existing data from Speedglas.
     */
    fun convertResponseToPreset(response: SpeedglasSUCmdResponse): SpeedglassPresetModel {
        // Only the four settings are filled. The id and the name keep the model defaults.
        val preset = SpeedglassPresetModel()
        preset.shadeLevel = response.shade
        preset.sensitivityLevel = response.sensitivity
        preset.delayValue = response.delay
        preset.colorValue = response.headsetColor

        return preset
    }
}
