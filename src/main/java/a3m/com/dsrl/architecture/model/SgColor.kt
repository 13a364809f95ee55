/*
 * Maps an integer color code to a named color and its title string resource, falling back to
 * UNDEFINED.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

enum class SgColor(val value: Int, val titleRes: Int){
    UNDEFINED(0, 0),
    NATURAL(1, R.string.speedglas_color_natural_title),
    COOL(2, R.string.speedglas_color_cool_title),
    WARM(3, R.string.speedglas_color_warm_title);

    companion object {
        /**
         * Scans the values linearly; any unmatched code, for example 7, yields UNDEFINED.
         */
        fun getColorByValue(value: Int): SgColor {
            for(selectedColor in values())
                if(selectedColor.value == value) return selectedColor
            return SgColor.UNDEFINED
        }
    }
}
