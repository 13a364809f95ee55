/*
 * Holds the live state of one Speedglas overview. Battery, shade, sensitivity, delay, colour and
 * shade lock each live in a MutableLiveData seeded from the constructor, while presets are
 * delegated to a PresetData. Device status responses, preset application and disconnects all go
 * through the update methods, which emit only on change and report whether they did. The last
 * status response is kept so activePreset can be derived from it on demand. MutableLiveData.value
 * must be set on the main thread, so all of these calls belong there.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.architecture.model.SgColor
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import android.arch.lifecycle.MutableLiveData

class SpeedglasOverviewState(
    val initialBatteryStatus: Int = 0,
    val initialShadeLevel: Int = 0,
    val initialSensLevel: Int = 0,
    val initialDelayLevel: Int = 0,
    val initialColorLevel: SgColor = SgColor.UNDEFINED,
    val initialShadeLocked: Boolean = false
) : ISpeedglasOverviewState {
    private val liveBatteryStateData = MutableLiveData<Int>()
    override val liveBatteryStatus get() = liveBatteryStateData

    private val liveShadeLevelData = MutableLiveData<Int>()
    override val liveShadeLevel get() = liveShadeLevelData

    private val liveSensLevelData = MutableLiveData<Int>()
    override val liveSensLevel get() = liveSensLevelData

    private val liveDelayLevelData = MutableLiveData<Int>()
    override val liveDelayLevel get() = liveDelayLevelData

    private val liveColorData = MutableLiveData<SgColor>()
    override val liveColor get() = liveColorData

    private val liveShadeLockData = MutableLiveData<Boolean>()
    override val liveShadeLock get() = liveShadeLockData

    private val presetData = PresetData()
    override val livePresets get() = presetData.livePresets
    override val presetList get() = presetData.getPresetList()

    /**
     * Seeding every LiveData here means observers receive a value as soon as they attach, never an
     * unset one.
     */
    init {
        liveBatteryStateData.value = initialBatteryStatus
        liveShadeLevelData.value = initialShadeLevel
        liveSensLevelData.value = initialSensLevel
        liveDelayLevelData.value = initialDelayLevel
        liveColorData.value = initialColorLevel
        liveShadeLockData.value = initialShadeLocked
        livePresets.value = emptyList()
    }

    /**
     * Returns true only when the value differs from currBatteryStatus; for example, passing 80 and
     * then 80 again emits once, and the second call returns false.
     */
    fun updateBatteryStatus(newBatteryStatus: Int): Boolean {
        if (newBatteryStatus != currBatteryStatus) {
            liveBatteryStateData.value = newBatteryStatus
            return true
        }
        return false
    }

    fun updateShadeLevel(newShadeLevel: Int, force: Boolean = false): Boolean {
        // force re-emits an equal value, because setting a LiveData value notifies observers even
        // when it has not changed.
        if (force || newShadeLevel != currShadeLevel) {
            liveShadeLevelData.value = newShadeLevel
            return true
        }
        return false
    }

    fun updateSensLevel(newSensLevel: Int): Boolean {
        if (newSensLevel != currSensLevel) {
            liveSensLevelData.value = newSensLevel
            return true
        }
        return false
    }

    fun updateDelayLevel(newDelayLevel: Int): Boolean {
        if (newDelayLevel != currDelayLevel) {
            liveDelayLevelData.value = newDelayLevel
            return true
        }
        return false
    }

    fun updateColor(newColor: SgColor): Boolean {
        if (newColor != currColor) {
            liveColorData.value = newColor
            return true
        }
        return false
    }

    fun updateShadeLock(newShadeLock: Boolean): Boolean {
        if (newShadeLock != currShadeLock) {
            liveShadeLockData.value = newShadeLock
            return true
        }
        return false
    }

    var lastStatusResponse: SpeedglasSUCmdResponse? = null
        private set

    override val activePreset: SpeedglassPresetModel?
        get() = lastStatusResponse?.let { presetData.getActivePreset(convertResponseToPreset(it)) }

    fun deviceStatusUpdate(response: SpeedglasSUCmdResponse) {
        L.i(response.toString())
        // Stored before the updates below, so activePreset already reflects this response when
        // observers react to those emissions.
        lastStatusResponse = response

        updateBatteryStatus(response.batteryStatus)
        updateShadeLevel(response.shade)
        updateSensLevel(response.sensitivity)
        updateDelayLevel(response.delay)
        updateColor(SgColor.getColorByValue(response.headsetColor))
        updateShadeLock(response.isShadeLock)

        presetData.syncWithResponse(response)
    }

    /**
     * Only the four preset fields change here; shade lock, battery and lastStatusResponse keep
     * their current values.
     */
    fun applyPreset(preset: SpeedglassPresetModel) {
        updateShadeLevel(preset.shadeLevel)
        updateSensLevel(preset.sensitivityLevel)
        updateDelayLevel(preset.delayValue)
        updateColor(SgColor.getColorByValue(preset.colorValue))
    }

    fun resetToDisconnected() {
        // Clearing this makes activePreset null; the zero values below then emit only for fields
        // that were not already zero.
        lastStatusResponse = null

        updateShadeLevel(0)
        updateSensLevel(0)
        updateDelayLevel(0)
        updateColor(SgColor.UNDEFINED)
        updateShadeLock(false)
        updateBatteryStatus(0)
    }

    /**
     * Takes a snapshot of the four current levels, storing the colour as its numeric value; every
     * other field keeps what the new model starts with.
     */
    fun collectCurrentConfigsAsPreset() = SpeedglassPresetModel().apply {
        shadeLevel = currShadeLevel
        sensitivityLevel = currSensLevel
        delayValue = currDelayLevel
        colorValue = currColor.value
    }

    fun convertResponseToPreset(response: SpeedglasSUCmdResponse) = presetData.convertResponseToPreset(response)

    fun updatePresets(presets: List<SpeedglassPresetModel>, activateActive: Boolean) {
        presetData.updatePresetsData(presets)
        // This runs after PresetData has received the new list. Only the first preset flagged
        // isActive is activated, and nothing is activated if no preset has the flag.
        if (activateActive) presets.firstOrNull { it.isActive }?.run { activatePreset(this) }
    }

    fun activatePreset(presetModel: SpeedglassPresetModel) {
        presetData.activatePreset(presetModel)
    }

    fun addPreset(preset: SpeedglassPresetModel) {
        presetData.addPreset(preset)
    }
}
