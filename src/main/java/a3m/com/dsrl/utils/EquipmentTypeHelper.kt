/*
 * Maps equipment to a type and back to display resources. getEquipmentType(String) reads the type
 * from an advertised name's abbreviation, getSpeedglasType tells SPEEDGLASS_G5_* models apart by
 * model number, and the remaining functions turn an EquipmentType into drawable or string resource
 * ids, labels or grouping lists. The functions share no mutable state. The only stored value is
 * the fixed SPEEDGLASES_LIST, which backs the five description lookups.
 */
package a3m.com.dsrl.utils

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.EquipmentType.PELTOR_HELMET
import com.quaranix.csce.core.architecture.model.EquipmentType.SPEEDGLASS_G5_01_TW
import com.quaranix.csce.core.architecture.model.EquipmentType.SPEEDGLASS_G5_01_VC
import com.quaranix.csce.core.architecture.model.EquipmentType.SPEEDGLASS_G5_02
import com.quaranix.csce.core.architecture.model.GroupType
import java.util.Arrays

object EquipmentTypeHelper {

    private const val DSRL_DEVICE_TYPE_ABBREVIATION = "LL"
    private const val PELTOR_DEVICE_TYPE_ABBREVIATION = "CH"
    private const val SPEEDGLAS_DEVICE_TYPE_ABBREVIATION = "WH"
    private const val SMARTHOOK_DEVICE_TYPE_ABBREVIATION = "SH"
    private const val ANVIL_DEVICE_TYPE_ABBREVIATION = "ANV"

    // Company name prefix, like "3M LL123456"
    private const val COMPANY_NAME_PREFIX = "3M"

    @JvmStatic
    fun getEquipmentType(equipmentName: String?): EquipmentType {
        // A null name gives UNKNOWN. Otherwise abbreviations are tested in the order shown and the
        // first match wins. Example: "3M LL123456" loses the prefix to become " LL123456", is
        // trimmed to "LL123456", and maps to DSRL. removePrefix is case-sensitive, so "3m LL1"
        // keeps its "3m", starts with neither abbreviation and gives UNKNOWN.
        return equipmentName?.run {
            // Drop the company prefix, then surrounding whitespace, dashes and underscores
            val name = removePrefix(COMPANY_NAME_PREFIX).trim { it.isWhitespace() || it == '-' || it == '_' }
            when {
                name.startsWith(DSRL_DEVICE_TYPE_ABBREVIATION) -> EquipmentType.DSRL
                name
                    .startsWith(PELTOR_DEVICE_TYPE_ABBREVIATION) -> EquipmentType.PELTOR
                name
                    .startsWith(SMARTHOOK_DEVICE_TYPE_ABBREVIATION) -> EquipmentType.SMARTHOOK
                // Every "WH" name maps to SPEEDGLASS_G5_01_TW. Only getSpeedglasType separates the
                // TW, VC and G5_02 models.
                name
                    .startsWith(SPEEDGLAS_DEVICE_TYPE_ABBREVIATION) -> EquipmentType.SPEEDGLASS_G5_01_TW
                else -> EquipmentType.UNKNOWN
            }
        } ?: EquipmentType.UNKNOWN
    }

    @JvmStatic
    fun getEquipmentType(type: Int): EquipmentType {
        // Delegates to EquipmentType.getByTypeId with the raw numeric id.
        return EquipmentType.getByTypeId(type)
    }

    @JvmStatic
    fun getSpeedglasType(modelNumber: String): EquipmentType {
        // `it <= ' '` strips spaces and control characters from the ends only. Whitespace inside
        // the model number stays, while each resource string below loses all of its whitespace, so
        // an input with inner whitespace cannot match.
        val trimmedModelName = modelNumber.trim { it <= ' ' }
        // Reads the model strings through the application context, so App3M.instance must already
        // be set when this runs.
        val context = App3M.instance.applicationContext
        return when {
            // Comparison ignores case, and the models are tried in the order TW, VC, G5_02.
            context.getString(SPEEDGLASS_G5_01_TW.modelResId).replace(Regex("\\s+"), "")
                .equals(trimmedModelName, ignoreCase = true) -> SPEEDGLASS_G5_01_TW
            context.getString(SPEEDGLASS_G5_01_VC.modelResId).replace(Regex("\\s+"), "")
                .equals(trimmedModelName, ignoreCase = true) -> SPEEDGLASS_G5_01_VC
            context.getString(SPEEDGLASS_G5_02.modelResId).replace(Regex("\\s+"), "")
                .equals(trimmedModelName, ignoreCase = true) -> SPEEDGLASS_G5_02
            else -> EquipmentType.UNKNOWN
        }
    }

    @JvmStatic
    fun getEquipmentIconAsset(equipmentType: EquipmentType?): Int {
        // UNKNOWN, any other unlisted type and null all fall back to question_mark.
        return when (equipmentType) {
            EquipmentType.SMARTHOOK -> R.drawable.equip_smarthook
            EquipmentType.DSRL -> R.drawable.equip_dsrl
            EquipmentType.SAFETY_HUB -> R.drawable.ic_hub
            EquipmentType.PELTOR -> R.drawable.peltor_equipment
            EquipmentType.PELTOR_HELMET -> R.drawable.peltor_equipment_helmet
            EquipmentType.ANVIL -> R.drawable.anvil_equipment
            SPEEDGLASS_G5_01_VC, SPEEDGLASS_G5_01_TW -> R.drawable.equipment_speedglas
            SPEEDGLASS_G5_02 -> R.drawable.equipment_speedglass_g502
            null -> R.drawable.question_mark
            else -> R.drawable.question_mark
        }
    }

    @JvmStatic
    fun getEquipmentTypeId(equipment: Equipment): Int {
        // The id comes from the name alone, so any "WH" equipment reports the SPEEDGLASS_G5_01_TW
        // id.
        return getEquipmentType(equipment.name).deviceTypeId
    }

    // If there is ZZZZZZ - it's SmartHook slave device
    fun isSmartHookSlave(manufacturerData: ByteArray?): Boolean {
        // Arrays.equals is true only for an array of exactly six 'Z' bytes. A null, shorter or
        // longer array gives false.
        return Arrays.equals(
            manufacturerData,
            byteArrayOf(
                'Z'.toByte(),
                'Z'.toByte(),
                'Z'.toByte(),
                'Z'.toByte(),
                'Z'.toByte(),
                'Z'.toByte()
            )
        )
    }


    fun isNeedShowBannerEquipmentDiscovery(nameAdvertise: String): Boolean {
        // Case-sensitive substring test, so the abbreviation may appear anywhere in the name.
        return (nameAdvertise.contains("WH1") || nameAdvertise.contains("CH1"))
    }

    fun getEquipmentStartDrawableDiscovery(equipmentType: EquipmentType?): Int? {
        // Returns null rather than a fallback drawable, so callers must handle types with no
        // discovery icon.
        return when (equipmentType) {
            EquipmentType.PELTOR -> R.drawable.ic_peltor_equipment
            EquipmentType.PELTOR_HELMET -> R.drawable.ic_peltor_equipment_helmet
            EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_01_TW -> R.drawable.ic_equipment_speedglas
            EquipmentType.SPEEDGLASS_G5_02 -> R.drawable.ic_equipment_speedglass_g502
            else -> null
        }
    }

    fun getEquipmentTitleDiscovery(equipmentType: EquipmentType): Int {

        // -1 is a marker for "no title", not a resource id, and must be checked before passing it
        // to getString.
        return when (equipmentType) {
            EquipmentType.PELTOR, PELTOR_HELMET -> {
                R.string.peltor_discovery
            }
            SPEEDGLASS_G5_01_TW, SPEEDGLASS_G5_01_VC, SPEEDGLASS_G5_02 -> {
                R.string.speedglas_discovery
            }
            else -> {
                -1
            }
        }
    }

    fun formatNameEquipment(displayName: String): String{
        // when(true) takes the first branch whose check holds. replace swaps every occurrence of
        // that prefix for its label, e.g. "3M PIC-7" becomes "Peltor PIC-100 - 7".
        return when(true){
            displayName.contains("3M CH1-") -> displayName.replace("3M CH1-","Peltor WS Alert XPI - ")
            displayName.contains("3M WH1-") -> displayName.replace("3M WH1-","Speedglas G5 01/02 - ")
            displayName.contains("3M PIC-") -> displayName.replace("3M PIC-","Peltor PIC-100 - ")
            else -> displayName
        }
    }

    @JvmStatic
    fun getEquipmentSearchingDescription(equipmentType: EquipmentType): Int {
        // SPEEDGLASES_LIST is declared lower down, but as an object property it is initialized
        // when the object is, before any of these functions can run.
        return if (SPEEDGLASES_LIST.contains(equipmentType)) R.string.speedglas_ble_searching_description else R.string.empty_string
    }

    @JvmStatic
    fun getEquipmentConnectingDescription(equipmentType: EquipmentType): Int {
        return if (SPEEDGLASES_LIST.contains(equipmentType)) R.string.speedglas_ble_connecting_description else R.string.empty_string
    }

    @JvmStatic
    fun getEquipmentConnectedDescription(equipmentType: EquipmentType): Int {
        return if (SPEEDGLASES_LIST.contains(equipmentType)) R.string.speedglas_ble_connected_title else R.string.empty_string
    }

    @JvmStatic
    fun getEquipmentNotFoundDescription(equipmentType: EquipmentType): Int {
        return if (SPEEDGLASES_LIST.contains(equipmentType)) R.string.speedglas_ble_not_found_description else R.string.empty_string
    }

    @JvmStatic
    fun getEquipmentConnectionFailedDescription(equipmentType: EquipmentType): Int {
        return if (SPEEDGLASES_LIST.contains(equipmentType)) R.string.speedglas_ble_connection_failed_description else R.string.empty_string
    }

    @JvmStatic
    fun getSpeedglasSeries(equipmentType: EquipmentType): Int {
        return when (equipmentType) {
            // VC and TW share one series label.
            SPEEDGLASS_G5_01_VC, SPEEDGLASS_G5_01_TW -> R.string.eq_type_abbreviation_speedglass_g5_01
            SPEEDGLASS_G5_02 -> R.string.eq_type_abbreviation_speedglass_g5_02
            else -> R.string.empty_string
        }
    }

    /**
     * Lists all three SPEEDGLASS_G5_* types. It decides whether the five description lookups
     * return their text or empty_string.
     */
    private val SPEEDGLASES_LIST = listOf(
        SPEEDGLASS_G5_01_VC,
        SPEEDGLASS_G5_01_TW,
        SPEEDGLASS_G5_02
    )

    fun isNeedShowIdentifyEquipment(equipmentType: EquipmentType): Boolean {
        return equipmentType in arrayOf(EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET)
    }

    fun getDeviceTypesForGroupType(groupType: GroupType): List<EquipmentType> {
        return when (groupType) {
            GroupType.HEARING_CONSERVATION -> {
                listOf(
                    EquipmentType.PELTOR,
                    EquipmentType.PELTOR_HELMET
                )
            }
            // This list leaves out SPEEDGLASS_G5_01_VC, although the other lookups treat it with
            // the same family.
            GroupType.WELDING_PROTECTION -> {
                listOf(
                    EquipmentType.SPEEDGLASS_G5_01_TW,
                    EquipmentType.SPEEDGLASS_G5_02
                )
            }
            else -> {
                emptyList()
            }
        }
    }
}
