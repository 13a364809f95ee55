/*
 * Radio variant of the favourites list that marks the currently playing station. Header rows (type
 * 0) hide their info icon. Station rows (type 1) show a check icon when their frequency matches
 * the playing one, react to taps on the whole row, and appear dimmed and unclickable when the
 * adapter is disabled.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.R
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

class PeltorFavoritesRadioAdapter constructor(context: Context, maxPresetsCount: Int) : PeltorFavoritesAdapter(context, maxPresetsCount) {

    private var currentFrequency = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            0 -> {
                val stationHeaderHolder = holder as HeaderHolder
                val headerInfoImageView = stationHeaderHolder.getView().findViewById<ImageView>(R.id.stationHeaderInfoView)
                headerInfoImageView.visibility = View.INVISIBLE
            }
            1 -> {
                val item = getItems()[position] as Item
                val isPlaying = item.frequencyValue == currentFrequency
                val stationHolder = holder as StationHolder
                // Resource id 0 clears the image, so only the playing row shows the check icon.
                stationHolder.getView().findViewById<ImageView>(R.id.stationActionButton).setImageResource(if (isPlaying) R.drawable.ic_success else 0)
                // Removes any button listener, leaving the row click below as the only action.
                stationHolder.getView().findViewById<ImageView>(R.id.stationActionButton).setOnClickListener(null)
                stationHolder.itemView.setOnClickListener { actionListener?.onActionClick(item) }
                stationHolder.itemView.isEnabled = isEnabled
                stationHolder.itemView.alpha = if (isEnabled) 1f else 0.5f
            }
        }
    }

    internal fun setCurrentFrequency(currentFrequency: Int) {
        this.currentFrequency = currentFrequency
        // Redraws every row, because both the previously and newly playing rows change and their
        // positions are not tracked.
        notifyDataSetChanged()
    }
}
