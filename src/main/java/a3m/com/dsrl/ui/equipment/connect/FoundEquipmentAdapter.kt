/*
 * setData replaces the adapter's own copy of the rows and redraws all of them. The equipment type
 * is fixed when the adapter is created and is passed to every row's FoundItemView along with that
 * row's device.
 */
package a3m.com.dsrl.ui.equipment.connect

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaranix.csce.core.architecture.model.EquipmentType

/**
 * List of devices found by a scan, all of the given type. Each row is a FoundItemView; tapping it
 * reports the row's device to the listener.
 */
class FoundEquipmentAdapter(private val type: EquipmentType,
                            private val listener: EquipmentClickListener) : RecyclerView.Adapter<FoundEquipmentAdapter.Holder>() {

    private val items = ArrayList<FoundDeviceItem>()

    interface EquipmentClickListener {
        fun onClick(item: FoundDeviceItem)
    }

    class Holder(val view: FoundItemView) : RecyclerView.ViewHolder(view)

    /**
     * The list is copied, so later changes to the caller's list show only after another setData
     * call. Passing an empty list clears every row.
     */
    fun setData(list: List<FoundDeviceItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_equipment_found_item, parent, false) as FoundItemView
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.setContent(item, type)
        // The click listener captures the item that is bound right now. Each rebind replaces it,
        // so a recycled view always reports its current row.
        holder.view.setOnClickListener { listener.onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
