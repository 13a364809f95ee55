/*
 * Shows one GroupTypeItemView row per GroupType in a RecyclerView and reports taps through the
 * ClickListener given at construction. setData swaps the whole list, and binding wires each row's
 * click to its own group.
 */
package a3m.com.dsrl.ui.welcome

import a3m.com.dsrl.R
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaranix.csce.core.architecture.model.GroupType

/**
 * One row (GroupTypeItemView) per equipment group; a tap on a row reports its group.
 */
class GroupTypeAdapter(private val listener: ClickListener) : RecyclerView.Adapter<GroupTypeAdapter.ViewHolder>() {

    interface ClickListener {
        fun onClick(groupType: GroupType)
    }

    private var items: List<GroupType> = listOf()

    /**
     * Replaces the whole list and redraws it.
     */
    fun setData(list: List<GroupType>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast needs item_group_type's root view to be a GroupTypeItemView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_type, parent, false) as GroupTypeItemView
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val groupType = items[position]
        holder.groupTypeView.setData(groupType)
        // Each bind replaces the click listener, so a recycled row reports the group it now shows,
        // not an earlier one.
        holder.groupTypeView.setOnClickListener { listener.onClick(groupType) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val groupTypeView: GroupTypeItemView) : RecyclerView.ViewHolder(groupTypeView)
}
