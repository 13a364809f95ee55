/*
 * Renders a mixed list of items as group rows or device rows. The row kind comes from whether an
 * item's group is set, and each kind has its own layout and holder. setData swaps the list and
 * listener and redraws everything. Device holders record their layout's default title color and
 * label visibilities when created, so binding can reset a recycled row before applying the current
 * equipment's labels. Row clicks go to the listener.
 */
package a3m.com.dsrl.ui.equipment.select_type

import a3m.com.dsrl.R

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.GroupType

class TypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Item> = listOf()
    /**
     * Taken from the parent when a holder is created; binding depends on it being set.
     */
    private var context: Context? = null
    private var actionListener: OnActionListener? = null

    private enum class ViewType {
        GROUP_TYPE,
        DEVICE_TYPE
    }

    fun setData(items: List<Item>, listener: OnActionListener?) {
        this.items = items
        this.actionListener = listener
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // The enum ordinals serve as the int view-type codes, and any code other than GROUP_TYPE's
        // gets the device layout.
        return if (viewType == ViewType.GROUP_TYPE.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_equip_gr_type, parent, false)
            GroupViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_equip_device_type, parent, false)
            TypeViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Both holders extend ViewHolder, so icon, title, alpha and click binding are shared.
        // typeView and modelView are looked up only for device rows.
        val mHolder = holder as ViewHolder
        mHolder.titleView!!.text = item.name
        // A recycled device row may still show a previous item's color and labels, so the defaults
        // captured in TypeViewHolder are restored before this item's overrides.
        if (holder.getItemViewType() == ViewType.DEVICE_TYPE.ordinal) {
            val typeHolder = holder as TypeViewHolder
            mHolder.titleView!!.setTextColor(typeHolder.defaultTitleColors)
            mHolder.typeView!!.visibility = typeHolder.defaultTypeVisibility
            mHolder.modelView!!.visibility = typeHolder.defaultModelVisibility
            item.equipmentType?.let { equip ->
                when(equip) {
                    EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                        mHolder.typeView!!.visibility = View.VISIBLE
                        mHolder.typeView!!.setText(R.string.headset)
                    }
                    EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02  -> {
                        mHolder.typeView!!.visibility = View.VISIBLE
                        mHolder.typeView!!.setText(R.string.speedglas_type_name)
                    }
                    else -> {
                        // Equipment with no dedicated type label gets a gray title instead; its
                        // type label stays at the layout default.
                        mHolder.titleView!!.setTextColor(ContextCompat.getColor(context!!, R.color.gray_80))
                    }
                }
                // A modelResId of 0 means no model label, so the row keeps the default model
                // visibility. Both G5-01 variants show one combined label, built from their two
                // abbreviations plus a trailing asterisk, instead of their own resource.
                if (equip.modelResId != 0) {
                    mHolder.modelView!!.visibility = View.VISIBLE
                    if (equip == EquipmentType.SPEEDGLASS_G5_01_TW || equip == EquipmentType.SPEEDGLASS_G5_01_VC) {
                        val name_tw = context!!.getString(R.string.eq_type_abbreviation_speedglass_g5_01_tw)
                        val name_vc = context!!.getString(R.string.eq_type_abbreviation_speedglass_g5_01_vc)
                        mHolder.modelView!!.text = "$name_tw, $name_vc*"
                    } else {
                        mHolder.modelView!!.setText(equip.modelResId)
                    }
                }
            }
        }
        mHolder.iconView!!.setImageDrawable(ContextCompat.getDrawable(context!!, item.imageRes))

        // Unclickable items are only dimmed to half opacity; they still get a click listener
        // below.
        if (item.clickable)
            holder.itemView.alpha = 1.0f
        else
            holder.itemView.alpha = 0.5f

        // The listener field is read when the click happens, so a later setData with another
        // listener also applies to rows already bound.
        mHolder.itemView.setOnClickListener { view ->
            if (actionListener != null) {
                actionListener!!.onItemClick(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An item with a non-null group becomes a group row even if equipmentType is also set.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].group != null) {
            ViewType.GROUP_TYPE.ordinal
        } else ViewType.DEVICE_TYPE.ordinal
    }

    /**
     * group selects the row kind. equipmentType drives the device-row labels; when it is null,
     * only the name, icon, alpha and click are applied.
     */
    class Item(val name: String, val imageRes: Int, val group: GroupType?, val equipmentType: EquipmentType?, val clickable: Boolean)

    private open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconView: ImageView? = null
        var titleView: TextView? = null
        var typeView: TextView? = null
        var modelView: TextView? = null
    }

    private class GroupViewHolder(v: View) : ViewHolder(v) {
        init {
            iconView = v.findViewById(R.id.equipmentGroupIconView)
            titleView = v.findViewById(R.id.equipmentGroupTypeView)
        }
    }

    private class TypeViewHolder(v: View) : ViewHolder(v) {
        val defaultTitleColors: ColorStateList
        val defaultTypeVisibility: Int
        val defaultModelVisibility: Int
        init {
            iconView = v.findViewById(R.id.equipmentIconView)
            titleView = v.findViewById(R.id.equipmentTitleView)
            typeView = v.findViewById(R.id.equipmentTypeView)
            modelView = v.findViewById(R.id.equipmentModelView)
            // Read once from the freshly inflated layout; onBindViewHolder restores these values
            // on every bind.
            defaultTitleColors = titleView!!.textColors
            defaultTypeVisibility = typeView!!.visibility
            defaultModelVisibility = modelView!!.visibility
        }
    }

    interface OnActionListener {
        fun onItemClick(item: Item)
    }
}
