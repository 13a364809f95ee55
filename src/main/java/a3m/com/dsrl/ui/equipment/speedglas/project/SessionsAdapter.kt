/*
 * Shows a list of session models in a RecyclerView, one inflated session item view per row, and
 * passes each row's stop, delete, edit and click events to one outside listener along with that
 * row's model. setItems replaces the whole list and redraws it. Selection is a flag on the models,
 * and setProjectModelSelected moves it to one matching item. The enabled state is stored in a
 * field so rows bound later pick it up, while setEnabled also applies it at once to rows already
 * laid out, found through the layout manager.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.R
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

class SessionsAdapter(
        context: Context,
        private val linearLayoutManager: LinearLayoutManager
) : RecyclerView.Adapter<SessionsAdapter.Holder>() {

    interface ActionListener {

        fun onStop(model: SessionModel)

        fun onDelete(model: SessionModel)

        fun onEdit(model: SessionModel)

        fun onClick(model: SessionModel)
    }

    private val items = arrayListOf<SessionModel>()

    private var listener: ActionListener? = null

    /**
     * Copies the references into the adapter's own list, so adding to or removing from the passed
     * list later has no effect until setItems is called again.
     */
    fun setItems(newItems: List<SessionModel>) {
        this.items.clear()
        this.items.addAll(newItems)
        this.notifyDataSetChanged()
    }

    /**
     * Only redraws the rows, which shows models changed in place without swapping the list.
     */
    fun updateItems() {
        this.notifyDataSetChanged()
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    private val inflater = LayoutInflater.from(context)

    private var useSelected = true
    private var clickable = true

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): Holder {
        return Holder(inflater.inflate(R.layout.item_speedglas_session, parent, false) as SessionItemView)
    }

    /**
     * Each bind sets a new anonymous listener that captures this position's item, so a recycled
     * view reports the model it now shows rather than an earlier one.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.sessionView.setContent(item, false)
        holder.sessionView.setEnabled(clickable)
        holder.sessionView.setActionListener(object : SessionItemView.ActionListener {
            override fun onStop() {
                listener?.onStop(item)
            }

            override fun onDelete() {
                listener?.onDelete(item)
            }

            override fun onEdit() {
                listener?.onEdit(item)
            }

            override fun onClick() {
                listener?.onClick(item)
            }
        })
    }

    override fun getItemCount() = items.size

    fun getItem(position: Int): SessionModel = items[position]

    fun setEnabled(enabled: Boolean) {
        clickable = enabled
        for (i in items.indices) {
            // Positions that are not laid out have no view
            val itemView = linearLayoutManager.findViewByPosition(i) as SessionItemView?
            itemView?.setEnabled(enabled)
        }
    }

    fun setProjectModelSelected(sessionModel: SessionModel) {
        // Matches by session id, not by object, and takes the last match; if nothing matches,
        // every existing selection flag is left unchanged.
        val index = items.indexOfLast { it.session.id == sessionModel.session.id }
        if (index >= 0) {
            items.forEach { it.isSelected = false }
            items[index].isSelected = true
            notifyDataSetChanged()
        }
    }

    inner class Holder(val sessionView: SessionItemView) : RecyclerView.ViewHolder(sessionView)

}
