package a3m.com.dsrl.db.model

import a3m.com.dsrl.architecture.model.SgColor

/**
 * Specifies speedglas preset model incapsulation class
 */
class SpeedglassPresetModel {
    /** Specify preset Id */
    var id: Int = 0
    /** Specify preset`s shade level */
    var shadeLevel: Int = 0
    /** Specify preset`s sensitivity level */
    var sensitivityLevel: Int = 0
    /** Specify preset`s delay value */
    var delayValue: Int = 0
    /** Specify preset`s color value */
    var colorValue: Int = 0
    /** Specify preset`s name */
    var presetName: String = ""
    /** Specify whether preset is active */
    var isActive: Boolean = false
    var deviceId: String? = null
    var isNotValidByEmpty = false
    var isNotValidByDuplicateName = false

    /**
     * Return SpeedglasPresetModel instance as string representation 'String'
     */
    override fun toString(): String {
        // Only the name is returned; logString lists every field.
        return presetName
    }

    /**
     * Return SpeedglasPresetModel instance as string representation with variable names 'String'
     */
    fun logString(): String {
        return ("SpeedglassPresetModel(id: " + id + ", shade: " + shadeLevel + ", sens: " + sensitivityLevel
                + ", delay: " + delayValue + ", color: " + colorValue + ", presetName: " + presetName + ", active: "
                + isActive + ", deviceId: " + deviceId + ")")
    }

    /**
     * Return total count of available preset`s colors 'Int'
     */
    val colorsCount: Int
        get() {
            // Follows the number of SgColor entries, so valid color indexes are 0 until
            // colorsCount.
            return SgColor.values().size
        }

    /**
     * Throws ArrayIndexOutOfBoundsException when colorIndex is negative or not below colorsCount.
     */
    fun getSelectedColor(colorIndex: Int): SgColor {
        return SgColor.values()[colorIndex]
    }

    /**
     * Return <b>true</b> if SpeedglasPresetModel instances are equals, otherwise <b>false</b> 'Boolean'
     * @param other <b>SpeedglasPresetModel</b> - specify SpeedglasPresetModel instance
     * @param ignoreId <b>Boolean</b> - specify Id state while equal verification
     * @param ignorePresetName <b>Boolean</b> - specify name state while equal verification
     * @param ignoreIsActive <b>Boolean</b> - specify isActive state while equal verification
     * @param ignoreDeviceId <b>Boolean</b> - specify deviceId state while equal verification
     */
    fun equalsData(other: SpeedglassPresetModel?, ignoreId: Boolean = true, ignorePresetName: Boolean = true,
                   ignoreIsActive: Boolean = true, ignoreDeviceId: Boolean = true): Boolean {
        // A null preset never matches.
        if (other == null)
            return false

        // Shade, sensitivity, delay and color are always compared. The other fields count only
        // when their ignore flag is false, so by default presets match on settings alone.
        return ((ignoreId || id == other.id)
                && shadeLevel == other.shadeLevel
                && sensitivityLevel == other.sensitivityLevel
                && delayValue == other.delayValue
                && colorValue == other.colorValue
                && (ignorePresetName || presetName == other.presetName)
                && (ignoreIsActive || isActive == other.isActive)
                && (ignoreDeviceId || deviceId == other.deviceId))
    }
}
