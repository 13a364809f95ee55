/*
 * One adapter shows either the list of service types or the events of a single type. The
 * isServiceType flag is fixed when the adapter is created and is passed to every row's setEvent,
 * so the same row view draws both kinds. setEvents replaces the adapter's own copy of the list,
 * and a tap reports the event of the tapped row.
 */
package a3m.com.dsrl.ui.equipment.speedglas.eventtype

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Adapter for [EventTypeItemView]: service types (isServiceType) or the events of one type.
 */
class EventTypeAdapter(
    private val listener: EventTypeClickListener,
    private val isServiceType: Boolean
) : RecyclerView.Adapter<EventTypeAdapter.Holder>() {

    interface EventTypeClickListener {
        fun onClick(event: SpeedglasServiceEvent)
    }

    private val items = ArrayList<SpeedglasServiceEvent>()

    /**
     * The list is copied and every row is redrawn. An empty list clears the screen.
     */
    fun setEvents(newItems: List<SpeedglasServiceEvent>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_speedglas_event_type, parent, false) as EventTypeItemView
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = items[position]
        holder.typeView.setEvent(event, isServiceType)
        // The listener captures the event bound to this row. Each rebind replaces it, so recycled
        // views report the correct event.
        holder.typeView.setOnClickListener { listener.onClick(event) }
    }

    override fun getItemCount() = items.size

    class Holder(val typeView: EventTypeItemView) : RecyclerView.ViewHolder(typeView)
}
