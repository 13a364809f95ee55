/*
 * Converts device command values for shade, delay and sensitivity to and from zero-based slider
 * progress positions, choosing the tables by equipment type. Each setting has two parallel arrays,
 * command values and scale values, that pair up by index. The private selectors pick the pair for
 * a type, and findCorrespondingValue finds a value's index in one array and returns the entry at
 * that index in the other. The converter factories wrap progress-to-level lookups in
 * ProgressToValueConverter objects that produce display text, and give an empty string when the
 * lookup finds nothing.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import a3m.com.dsrl.ui.view.VolumeView.ProgressToValueConverter

import com.quaranix.csce.core.architecture.model.EquipmentType

class UIUtil {
    companion object {
        const val PRESETS_MAX_COUNT = 10

        /**
         * Each command array must be as long as its scale array, because the lookup reads the
         * target at the source's index. Here command 5 sits at progress 0 and 8 at progress 1, so
         * commands 6 and 7 have no slider position.
         */
        private val G5_01_TW_SHADE_COMMAND_VALUES = intArrayOf(5, 8, 9, 10, 11, 12, 13)
        private val G5_01_TW_SHADE_SCALE_VALUES = intArrayOf(0, 1, 2, 3, 4, 5, 6)
        /**
         * Same as the TW shade tables plus command 14 at progress 7.
         */
        private val G5_01_VC_SHADE_COMMAND_VALUES = intArrayOf(5, 8, 9, 10, 11, 12, 13, 14)
        private val G5_01_VC_SHADE_SCALE_VALUES = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7)
        /**
         * For G5_02, commands 8 through 12 map to progress 0 through 4.
         */
        private val G5_02_SHADE_COMMAND_VALUES = intArrayOf(8, 9, 10, 11, 12)
        private val G5_02_SHADE_SCALE_VALUES = intArrayOf(0, 1, 2, 3, 4)

        /**
         * Command 0 is at progress 0, then 2 to 5 follow at progress 1 to 4, so command 1 is not
         * listed. The G5_02 table adds command 6 at progress 5.
         */
        private val G5_01_DELAY_COMMAND_VALUES = intArrayOf(0, 2, 3, 4, 5)
        private val G5_01_DELAY_SCALE_VALUES = intArrayOf(0, 1, 2, 3, 4)
        private val G5_02_DELAY_COMMAND_VALUES = intArrayOf(0, 2, 3, 4, 5, 6)
        private val G5_02_DELAY_SCALE_VALUES = intArrayOf(0, 1, 2, 3, 4, 5)

        /**
         * Sensitivity commands run one above their progress, for example command 3 at progress 2.
         */
        private val G5_01_SENSITIVITY_COMMAND_VALUES = intArrayOf(1, 2, 3, 4, 5)
        private val G5_01_SENSITIVITY_SCALE_VALUES = intArrayOf(0, 1, 2, 3, 4)
        private val G5_02_SENSITIVITY_COMMAND_VALUES = intArrayOf(1, 2, 3, 4, 5, 6)
        private val G5_02_SENSITIVITY_SCALE_VALUES = intArrayOf(0, 1, 2, 3, 4, 5)

        /**
         * Any type other than the two G5-01 variants falls through to the G5_02 tables, including
         * types that are not G5_02.
         */
        private fun getShadeCommandValuesByType(type: EquipmentType): IntArray {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW -> G5_01_TW_SHADE_COMMAND_VALUES
                EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_VC_SHADE_COMMAND_VALUES
                else -> G5_02_SHADE_COMMAND_VALUES
            }
        }

        private fun getShadeScaleValuesByType(type: EquipmentType): IntArray {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW -> G5_01_TW_SHADE_SCALE_VALUES
                EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_VC_SHADE_SCALE_VALUES
                else -> G5_02_SHADE_SCALE_VALUES
            }
        }

        /**
         * Unlike the table selectors, this returns 0 for types outside the three listed ones.
         * Otherwise it gives 6 for TW, 7 for VC and 4 for G5_02.
         */
        fun getShadeMaxScaleValueByType(type: EquipmentType): Int {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW -> G5_01_TW_SHADE_SCALE_VALUES[G5_01_TW_SHADE_SCALE_VALUES.size - 1]
                EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_VC_SHADE_SCALE_VALUES[G5_01_VC_SHADE_SCALE_VALUES.size - 1]
                EquipmentType.SPEEDGLASS_G5_02 -> G5_02_SHADE_SCALE_VALUES[G5_02_SHADE_SCALE_VALUES.size - 1]
                else -> 0
            }
        }

        /**
         * Gives 5 for both G5-01 variants and -1 for every other type, including G5_02.
         */
        fun getShadeMinCommandValueByType(type: EquipmentType): Int {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW -> G5_01_TW_SHADE_COMMAND_VALUES[0]
                EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_VC_SHADE_COMMAND_VALUES[0]
                else -> -1
            }
        }

        /**
         * Both G5-01 variants share one delay table.
         */
        private fun getDelayCommandValuesByType(type: EquipmentType): IntArray {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_DELAY_COMMAND_VALUES
                else -> G5_02_DELAY_COMMAND_VALUES
            }
        }

        private fun getDelayScaleValuesByType(type: EquipmentType): IntArray {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_DELAY_SCALE_VALUES
                else -> G5_02_DELAY_SCALE_VALUES
            }
        }

        /**
         * Gives 4 for the G5-01 variants, 5 for G5_02 and 0 for anything else.
         */
        fun getDelayMaxScaleValueByType(type: EquipmentType): Int {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW,
                EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_DELAY_SCALE_VALUES[G5_01_DELAY_SCALE_VALUES.size - 1]
                EquipmentType.SPEEDGLASS_G5_02 -> G5_02_DELAY_SCALE_VALUES[G5_02_DELAY_SCALE_VALUES.size - 1]
                else -> 0
            }
        }

        private fun getSensitivityCommandValuesByType(type: EquipmentType): IntArray {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_SENSITIVITY_COMMAND_VALUES
                else -> G5_02_SENSITIVITY_COMMAND_VALUES
            }
        }

        private fun getSensitivityScaleValuesByType(type: EquipmentType): IntArray {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_SENSITIVITY_SCALE_VALUES
                else -> G5_02_SENSITIVITY_SCALE_VALUES
            }
        }

        /**
         * Gives 4 for the G5-01 variants, 5 for G5_02 and 0 for anything else, matching the
         * sensitivity tables.
         */
        fun getSensitivityMaxScaleValueByType(type: EquipmentType): Int {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW,
                EquipmentType.SPEEDGLASS_G5_01_VC -> G5_01_SENSITIVITY_SCALE_VALUES[G5_01_SENSITIVITY_SCALE_VALUES.size - 1]
                EquipmentType.SPEEDGLASS_G5_02 -> G5_02_SENSITIVITY_SCALE_VALUES[G5_02_SENSITIVITY_SCALE_VALUES.size - 1]
                else -> 0
            }
        }

        /**
         * For TW, level 9 sits at index 2, so the progress is 2. Level 6 is not in the table, so
         * the result is -1.
         */
        fun convertShadeLevelToProgress(level: Int, type: EquipmentType): Int {
            return findCorrespondingValue(getShadeCommandValuesByType(type), level, getShadeScaleValuesByType(type))
        }

        /**
         * Negative progress returns -1 without a lookup. Progress past the end of the scale is not
         * found either, so it also gives -1. For VC, progress 7 gives 14.
         */
        fun convertProgressToShadeLevel(progress: Int, type: EquipmentType): Int {
            return if (progress >= 0) {
                findCorrespondingValue(getShadeScaleValuesByType(type), progress, getShadeCommandValuesByType(type))
            } else {
                -1
            }
        }

        /**
         * For a G5-01 type, level 3 gives progress 2, and level 6 gives -1 because only G5_02
         * lists it.
         */
        fun convertSensitivityLevelToProgress(level: Int, type: EquipmentType): Int {
            return findCorrespondingValue(getSensitivityCommandValuesByType(type), level, getSensitivityScaleValuesByType(type))
        }

        /**
         * For G5_02, progress 5 gives level 6.
         */
        fun convertProgressToSensitivityLevel(progress: Int, type: EquipmentType): Int {
            return if (progress >= 0) {
                findCorrespondingValue(getSensitivityScaleValuesByType(type), progress, getSensitivityCommandValuesByType(type))
            } else {
                -1
            }
        }

        /**
         * For G5-01 types, level 1 is unlisted and gives -1.
         */
        fun convertDelayLevelToProgress(level: Int, type: EquipmentType): Int {
            return findCorrespondingValue(getDelayCommandValuesByType(type), level, getDelayScaleValuesByType(type))
        }

        /**
         * For G5_02, progress 5 gives command 6. For G5-01 types the same progress is past the
         * table and gives -1.
         */
        fun convertProgressToDelayLevel(progress: Int, type: EquipmentType): Int {
            return if (progress >= 0) {
                findCorrespondingValue(getDelayScaleValuesByType(type), progress, getDelayCommandValuesByType(type))
            } else {
                -1
            }
        }

        // Maps a value to the entry at the same index in the other table, or -1 if it is not listed.
        private fun findCorrespondingValue(valueFrom: IntArray, value: Int, valueTo: IntArray): Int {
            val index = getValueIndex(valueFrom, value)
            // The index is only valid in valueTo because the paired arrays have equal lengths.
            return if (index >= 0) {
                valueTo[index]
            } else {
                -1
            }
        }

        /**
         * A linear scan that returns the first match, so a duplicated value would always resolve
         * to its lowest index.
         */
        private fun getValueIndex(commandValues: IntArray, value: Int): Int {
            val size = commandValues.size
            for (i in 0 until size) {
                if (commandValues[i] == value) {
                    return i
                }
            }

            return -1
        }

        /**
         * Every type gets the same plain-number converter, and a failed lookup shows as an empty
         * string.
         */
        fun createSensitivityConverter(type: EquipmentType): ProgressToValueConverter {
            return object : ProgressToValueConverter {
                override fun convert(progress: Int): String {
                    val level = convertProgressToSensitivityLevel(progress, type)

                    return if (level >= 0) {
                        level.toString()
                    } else {
                        ""
                    }
                }
            }
        }

        /**
         * Only the two G5-01 variants get a unit suffix at the lowest stop. Other types get the
         * bare number.
         */
        fun createShadeConverter(type: EquipmentType): ProgressToValueConverter {
            return when (type) {
                EquipmentType.SPEEDGLASS_G5_01_TW,
                EquipmentType.SPEEDGLASS_G5_01_VC -> {
                    object : ProgressToValueConverter {
                        override fun convert(progress: Int): String {
                            val level = convertProgressToShadeLevel(progress, type)

                            return if (level >= 0) {
                                val res = level.toString()
                                // Progress 0 maps to command 5 on both G5-01 shade tables, so the
                                // text is "5", a space, then the unit resource text.
                                if (progress == 0) {
                                    res + " " + App3M.instance.resources.getString(R.string.speedglas_shade_min_value_unit)
                                } else {
                                    res
                                }
                            } else {
                                ""
                            }
                        }
                    }
                }
                else -> {
                    // G5_02, and any other type, shows only the shade number.
                    object : ProgressToValueConverter {
                        override fun convert(progress: Int): String {
                            val level = convertProgressToShadeLevel(progress, type)

                            return if (level >= 0) {
                                level.toString()
                            } else {
                                ""
                            }
                        }
                    }
                }
            }
        }

        /**
         * Only TW adds a unit suffix at progress 0. VC uses the plain branch, like G5_02.
         */
        fun createDelayConverter(type: EquipmentType): ProgressToValueConverter {
            return if (type == EquipmentType.SPEEDGLASS_G5_01_TW) {
                object : ProgressToValueConverter {
                    override fun convert(progress: Int): String {
                        var level = convertProgressToDelayLevel(progress, type)

                        return if (level >= 0) {
                            // Command 0 is shown as 1. Command 1 is absent from every delay table,
                            // so no two stops show the same number.
                            if (level == 0) {
                                level += 1
                            }

                            val res = level.toString()
                            // For TW, progress 0 gives command 0, displayed as "1" followed by a
                            // space and the delay unit text. Progress 1 gives "2".
                            if (progress == 0) {
                                res + " " + App3M.instance.resources.getString(R.string.speedglas_delay_min_value_unit)
                            } else {
                                res
                            }
                        } else {
                            ""
                        }
                    }
                }
            } else {
                object : ProgressToValueConverter {
                    override fun convert(progress: Int): String {
                        var level = convertProgressToDelayLevel(progress, type)

                        return if (level >= 0) {
                            // Same bump from 0 to 1 without a suffix. For G5_02, progress 5 shows
                            // "6".
                            if (level == 0) {
                                level += 1
                            }
                            level.toString()
                        } else {
                            ""
                        }
                    }
                }
            }
        }

    }
}
