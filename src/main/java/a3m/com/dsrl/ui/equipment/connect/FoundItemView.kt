/*
 * A list row that fills in its title, subtitle and icon children for one found device. The title
 * is the device name run through EquipmentTypeHelper.formatNameEquipment, and a null name becomes
 * an empty string. The subtitle and icon both come from the equipment type.
 */
package a3m.com.dsrl.ui.equipment.connect

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import a3m.com.dsrl.utils.EquipmentTypeHelper
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.widget.TextView
import com.quaranix.csce.core.architecture.model.EquipmentType

class FoundItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun setContent(item: FoundDeviceItem, type: EquipmentType) {
        findViewById<TextView>(R.id.equipmentFoundItemTitle)
                .text = EquipmentTypeHelper.formatNameEquipment(item.name ?: "")
        // A resource id of 0 means there is no resource, and getText(0) would throw, so the empty
        // string resource is used instead.
        val subTitleRes =  when {
            type.displayNameResId != 0 -> type.displayNameResId
            else -> R.string.empty_string
        }
        findViewById<TextView>(R.id.equipmentFoundItemSubtitle)
                .text = context.getText(subTitleRes)

        findViewById<AppCompatImageView>(R.id.equipmentFoundItemImage)
                .setImageResource(EquipmentTypeHelper.getEquipmentIconAsset(type))
    }
}
