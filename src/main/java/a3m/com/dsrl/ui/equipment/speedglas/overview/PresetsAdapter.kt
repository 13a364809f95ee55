/*
 * Feeds SpeedglassPresetModel items into a RecyclerView of PresetItemView rows and forwards row
 * clicks to a single ActionListener. setItems copies the given list and redraws every row. Each
 * bind pushes the model into its row and installs a click handler that fires only while clickable
 * is true. setEnabled flips that flag and also enables or disables the rows the
 * LinearLayoutManager currently has laid out.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

internal class PresetsAdapter(context: Context, private val linearLayoutManager: LinearLayoutManager) : RecyclerView.Adapter<PresetsAdapter.PresetHolder>() {
    private val items: ArrayList<SpeedglassPresetModel> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var listener: ActionListener? = null
    private val useSelected = true
    private var activeItem: SpeedglassPresetModel? = null
    private var clickable = true

    interface ActionListener {
        fun onPresetClick(preset: SpeedglassPresetModel)
    }

    fun setItems(newItems: List<SpeedglassPresetModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PresetHolder {
        // The root of item_speedglas_preset_new must be a PresetItemView, otherwise this cast
        // throws ClassCastException.
        val presetsView: PresetItemView = inflater.inflate(R.layout.item_speedglas_preset_new, parent, false) as PresetItemView
        return PresetHolder(presetsView)
    }

    override fun onBindViewHolder(holder: PresetHolder, position: Int) {
        val item = items[position]
        holder.presetView.setContent(item, useSelected)
        // The handler captures the item bound at this position; rebinding a recycled holder
        // replaces the listener, so a click reports the item last bound to that row.
        holder.presetView.setOnClickListener {
            if (clickable) {
                listener?.onPresetClick(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position : Int) : SpeedglassPresetModel {
        return items[position]
    }

    fun setEnabled(enabled : Boolean){
        // The click handler reads this flag at click time, so disabling stops clicks on rows bound
        // both before and after this call.
        this.clickable = enabled
        for (itemPosition in 0 until items.size) {
            // Positions that are not laid out have no view
            val v: PresetItemView? = linearLayoutManager.findViewByPosition(itemPosition) as? PresetItemView
            v?.isEnabled = enabled
        }
    }

    inner class PresetHolder(val presetView: PresetItemView) : RecyclerView.ViewHolder(presetView)
}
