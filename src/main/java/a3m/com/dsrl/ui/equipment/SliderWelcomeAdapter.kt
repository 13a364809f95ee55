/*
 * Feeds a welcome slider with one image page per drawable resource id in the given array. The page
 * count is the array length.
 */
package a3m.com.dsrl.ui.equipment

import a3m.com.dsrl.R

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SliderWelcomeAdapter(private val listDrawables: Array<Int>) :
    RecyclerView.Adapter<SliderWelcomeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.item_welcome_slider, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The position indexes the array directly, so page n shows listDrawables[n].
        viewHolder.imageView.setImageResource(listDrawables[position])
    }

    override fun getItemCount(): Int = listDrawables.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.welcomePhotoImageView)
    }
}
