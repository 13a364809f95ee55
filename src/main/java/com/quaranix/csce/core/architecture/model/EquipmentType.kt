/*
 * Catalogs equipment kinds with a name resource, an abbreviation resource, a numeric device type
 * id and a text name. getByTypeId maps an id back to its kind and falls back to UNKNOWN.
 */
package com.quaranix.csce.core.architecture.model

import com.quaranix.csce.core.R

enum class EquipmentType(val displayNameResId: Int, val modelResId: Int, val deviceTypeId: Int, val equipmentName: String) {
    /**
     * Fallback kind; it reuses the name resource as its abbreviation.
     */
    UNKNOWN(R.string.eq_type_name_unknown, R.string.eq_type_name_unknown, -1, "UNKNOWN"),
    /**
     * DSRL and SMARTHOOK hold 0 instead of an abbreviation resource.
     */
    DSRL(R.string.eq_type_name_dsrl, 0, 106, "DSRL"),
    SMARTHOOK(R.string.eq_type_name_smarthook, 0, 104, "SMARTHOOK"),
    SAFETY_HUB(R.string.eq_type_name_safety_hub, R.string.eq_type_abbreviation_safety_hub, 0, "SAFETY_HUB"),
    PELTOR(R.string.eq_type_name_peltor, R.string.eq_type_abbreviation_peltor, 108, "PELTOR"),
    /**
     * Shares PELTOR's name resource and equipmentName, differing only in abbreviation and type id.
     */
    PELTOR_HELMET(R.string.eq_type_name_peltor, R.string.eq_type_abbreviation_peltor_helmet, 109, "PELTOR"),
    SPEEDGLASS_G5_01_TW(R.string.eq_type_name_speedglass_g5_01_tw, R.string.eq_type_abbreviation_speedglass_g5_01_tw, 110, " SPEEDGLAS"),
    SPEEDGLASS_G5_01_VC(R.string.eq_type_name_speedglass_g5_01_vc, R.string.eq_type_abbreviation_speedglass_g5_01_vc, 111, " SPEEDGLAS"),
    SPEEDGLASS_G5_02(R.string.eq_type_name_speedglass_g5_02, R.string.eq_type_abbreviation_speedglass_g5_02, 112, " SPEEDGLAS"),
    ANVIL(R.string.eq_type_name_anvil, R.string.eq_type_abbreviation_anvil, 113, "ANVIL");

    companion object {
        /**
         * Scans in declaration order and takes the first matching id, so 0 gives SAFETY_HUB, 109
         * gives PELTOR_HELMET and 999 gives UNKNOWN.
         */
        fun getByTypeId(deviceTypeId: Int) = values().find { equipmentType -> equipmentType.deviceTypeId == deviceTypeId }
                ?: UNKNOWN
    }
}
