/*
 * Shows a station list header's title. Only at position 0 it also shows an info icon, which
 * reports the title to the given listener when clicked.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

class StationHeaderView : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setItem(item: Item, position: Int, actionListener: ActionListener) {
        (findViewById(R.id.stationHeaderTitleView) as TextView).text = item.title
        if (position == 0) {
            findViewById<ImageView>(R.id.stationHeaderInfoView).visibility = View.VISIBLE
            (findViewById(R.id.stationHeaderInfoView) as ImageView).setOnClickListener {
                actionListener.onInfoClick(item.title)
            }
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE. A click listener set
            // earlier stays attached, but the hidden icon receives no clicks.
            findViewById<ImageView>(R.id.stationHeaderInfoView).visibility = View.INVISIBLE
        }
    }

    interface ActionListener {
        fun onInfoClick(title: String)
    }
}
