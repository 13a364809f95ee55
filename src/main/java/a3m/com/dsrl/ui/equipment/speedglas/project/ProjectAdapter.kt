/*
 * Feeds a RecyclerView with ProjectModel rows, each inflated as a ProjectItemView and bound to the
 * model at its position. The adapter keeps its own copy of the list, plus two flags, clickable and
 * useSelected, that are pushed into every row on bind. Row clicks and delete taps go to the single
 * outside ActionListener along with the bound model. setEnabled also updates the rows the
 * LinearLayoutManager has laid out right now, while updateSelection rebinds every row so selection
 * marks appear.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.R
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Adapter for [ProjectItemView]
 */
class ProjectAdapter (context: Context, private val linearLayoutManager: LinearLayoutManager) : RecyclerView.Adapter<ProjectAdapter.Holder>() {

    /**
     * Owned copy: setItems copies the given elements in, so later adds or removals on the caller's
     * list show only after setItems is called again.
     */
    private val items = ArrayList<ProjectModel>()
    private val inflater = LayoutInflater.from(context)
    private var listener: ActionListener? = null
    /**
     * Read on every bind, so rows bound after a setEnabled call still get the last state.
     */
    private var clickable = true
    /**
     * Only ever set to true, by updateSelection; nothing in the adapter turns it back off.
     */
    private var useSelected = false

    fun setItems(newItems: List<ProjectModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): Holder {
        // The layout's root must be a ProjectItemView, or this cast throws when a holder is
        // created.
        val view = inflater.inflate(R.layout.item_speedglas_project, parent, false) as ProjectItemView
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]

        holder.projectView.setContent(item, useSelected)
        holder.projectView.isEnabled = clickable
        // A fresh listener is attached on each bind and captures this position's item, so a
        // recycled view reports the model it shows now.
        holder.projectView.setActionListener(object : ProjectItemView.ActionListener {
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

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int) = items[position]

    fun setEnabled(enabled: Boolean) {
        clickable = enabled
        // Positions with no view keep their old look until rebound, when onBindViewHolder applies
        // clickable.
        for (i in 0 until items.size) {
            // Items scrolled off screen have no view
            val view = linearLayoutManager.findViewByPosition(i) as? ProjectItemView
            view?.isEnabled = enabled
        }
    }

    fun updateSelection() {
        useSelected = true
        notifyDataSetChanged()
    }

    inner class Holder(val projectView: ProjectItemView) : RecyclerView.ViewHolder(projectView)

    interface ActionListener {
        fun onEdit(model: ProjectModel)
        fun onDelete(model: ProjectModel)
        fun onClick(model: ProjectModel)
    }
}
