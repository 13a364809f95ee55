/*
 * Backs a list of editable preset rows with copies of the given presets, so renames and deletions
 * touch only the copies until the caller reads the results. setItems rebuilds the copies and
 * clears the deleted list. Rows edit the copied objects directly, a delete moves a copy into the
 * deleted list, and the mark methods set validation flags that rows show when rebound.
 * getResultList and getDeletedList hand back the adapter's own lists, not snapshots.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

class EditPresetsAdapter(context: Context) : RecyclerView.Adapter<EditPresetsAdapter.PresetHolder>() {

    private val items: ArrayList<SpeedglassPresetModel> = ArrayList()
    private val itemsCopy: ArrayList<SpeedglassPresetModel> = ArrayList()
    private val itemsDeleted: ArrayList<SpeedglassPresetModel> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun setItems(newItems: List<SpeedglassPresetModel>) {
        this.items.clear()
        this.items.addAll(newItems)

        copyItems()

        notifyDataSetChanged()
    }

    private fun copyItems() {
        itemsDeleted.clear()
        itemsCopy.clear()
        items.forEach {
            // Only id and presetName are carried over; every other field keeps whatever a new
            // SpeedglassPresetModel starts with.
            val copiedItem = SpeedglassPresetModel()
            copiedItem.id = it.id
            copiedItem.presetName = it.presetName
            itemsCopy.add(copiedItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PresetHolder {
        val view = inflater.inflate(R.layout.item_speedglas_preset, parent, false)
        return PresetHolder(view as EditPresetItemView)
    }

    override fun onBindViewHolder(holder: PresetHolder, position: Int) {
        val item = itemsCopy[position]
        holder.presetView.setContent(item, itemsCopy)
        holder.presetView.setActionListener(object : EditPresetItemView.ActionListener {
            override fun onDeleteClick(preset: SpeedglassPresetModel) {
                // The position is read at click time because earlier deletions shift the rows.
                // NO_POSITION, returned while a data change waits for layout, makes the click do
                // nothing.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    deleteItem(adapterPosition)
                }
            }

        })
    }

    override fun getItemCount(): Int {
        return itemsCopy.size
    }

    fun getItem(position: Int): SpeedglassPresetModel {
        return itemsCopy[position]
    }

    fun deleteItem(position: Int) {
        val item = itemsCopy.removeAt(position)
        itemsDeleted.add(item)
        notifyDataSetChanged()

    }

    fun getResultList(): ArrayList<SpeedglassPresetModel> {
        return itemsCopy
    }

    fun getDeletedList(): ArrayList<SpeedglassPresetModel> {
        return itemsDeleted
    }

    inner class PresetHolder(val presetView: EditPresetItemView) : RecyclerView.ViewHolder(presetView)

    fun markEmpties(empties: List<SpeedglassPresetModel>) {
        for (i in 0..itemsCopy.size - 1) {
            for (ei in empties) {
                // Matching is by id, not name, and each match triggers its own row refresh.
                if (ei.id == itemsCopy[i].id) {
                    itemsCopy[i].isNotValidByEmpty = true
                    notifyItemChanged(i)
                }
            }

        }
    }

    fun markAsExisted(duplicateNames: Collection<String>) {
        itemsCopy.forEachIndexed { index, speedglassPresetModel ->
            speedglassPresetModel.isNotValidByDuplicateName = duplicateNames.contains(speedglassPresetModel.presetName)
            notifyItemChanged(index)
        }
    }


}
