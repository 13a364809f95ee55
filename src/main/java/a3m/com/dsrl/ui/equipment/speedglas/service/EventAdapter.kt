/*
 * setEvents fills the adapter with its own copy of the helmet events and redraws every row. Each
 * row is bound to its event through EventItemView. Any tap on a row triggers the same listener
 * call, which carries no argument.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.SpeedglasEventModel
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Adapter for [EventItemView]: the service events read from the helmet.
 */
class EventAdapter(private val listener: EventClickListener) : RecyclerView.Adapter<EventAdapter.Holder>() {

    interface EventClickListener {
        /**
         * The click callback carries no event or position, so the listener can't tell which row
         * was tapped.
         */
        fun onClick()
    }

    private val items = ArrayList<SpeedglasEventModel>()

    fun setEvents(newItems: ArrayList<SpeedglasEventModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Positions outside the list, including -1, return null instead of throwing.
     */
    fun getItem(position: Int): SpeedglasEventModel? = items.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_speedglas_event, parent, false) as EventItemView
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.eventView.setEvent(items[position])
        // Every row sends the same argument-free click, whichever event it shows.
        holder.eventView.setOnClickListener { listener.onClick() }
    }

    override fun getItemCount() = items.size

    class Holder(val eventView: EventItemView) : RecyclerView.ViewHolder(eventView)
}
