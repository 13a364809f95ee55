/*
 * A radio list row holding a view type, title and frequency, plus an index assigned after
 * construction.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

open class Item(var type: Int, var title: String, var frequencyValue: Int) {

    var index = 0

    override fun toString(): String {
        return "Item(type: $type, title: $title, freq: $frequencyValue)"
    }
}
