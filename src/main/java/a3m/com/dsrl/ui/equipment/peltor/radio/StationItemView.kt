/*
 * A list row that shows one radio station's formatted frequency and title, with two modes: a
 * read-only title with a play icon, or an editable title field with a drag marker. setItem binds
 * the row each time it is shown and wires the touch and editor callbacks to the ActionListener.
 * The inner TextWatcher reports each title change along with the row position that setItem stored.
 * Rows are reused, so setItem removes the watcher before setting text and adds it back only in
 * edit mode.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.R
import a3m.com.dsrl.utils.RadioUtils
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.Locale

class StationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : RelativeLayout(context, attrs, defStyleAttr)
{

    interface ActionListener {
        fun onStationTitleTextChanged(text: CharSequence, position: Int)
        fun onStationTitleChanged(item: Item)
        fun onStationDragStart()
    }

    private val frequencySuffix = context.getString(R.string.peltor_radio_fm)

    private var actionListener: ActionListener? = null

    fun setItem(item: Item, position: Int, inEditMode: Boolean, listener: ActionListener) {
        actionListener = listener

        val frequencyString = RadioUtils.formatFrequency(item.frequencyValue)
        // Shows the formatted frequency, a space, then the suffix string, formatted with the
        // default locale.
        findViewById<TextView>(R.id.stationFrequencyView).text = String.format(Locale.getDefault(), "%s %s", frequencyString, frequencySuffix)

        textListener.updatePosition(position)
        // The watcher is removed before setText so that binding a title does not call
        // onStationTitleTextChanged with the item's own text.
        findViewById<AppCompatEditText>(R.id.stationTitleEditText).removeTextChangedListener(textListener)

        findViewById<AppCompatEditText>(R.id.stationTitleEditText).setText(item.title)
        findViewById<TextView>(R.id.stationTitleView).text = item.title

        if (inEditMode) {
            findViewById<ImageView>(R.id.stationActionButton).setImageResource(R.drawable.ic_drag_marker)
            findViewById<AppCompatEditText>(R.id.stationTitleEditText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.stationTitleView).visibility = View.GONE

            // The watcher is added after setText, so only user edits are reported. In read-only
            // mode the row keeps no watcher.
            findViewById<AppCompatEditText>(R.id.stationTitleEditText).addTextChangedListener(textListener)
        }
        else {
            findViewById<ImageView>(R.id.stationActionButton).setImageResource(R.drawable.ic_play_circle)
            findViewById<AppCompatEditText>(R.id.stationTitleEditText).visibility = View.GONE
            findViewById<TextView>(R.id.stationTitleView).visibility = View.VISIBLE
        }

        // Returning false leaves the touch unconsumed. A drag start is reported only on
        // ACTION_DOWN while in edit mode.
        findViewById<ImageView>(R.id.stationActionButton).setOnTouchListener { _, event ->
            if (inEditMode && event.actionMasked == MotionEvent.ACTION_DOWN) {
                actionListener?.onStationDragStart()
            }

            false
        }

        // Any editor action passes the item captured at bind time, not the typed text. Returning
        // true marks the action as handled.
        findViewById<AppCompatEditText>(R.id.stationTitleEditText).setOnEditorActionListener { _, _, _ ->
            listener.onStationTitleChanged(item)

            true
        }
    }

    internal val textListener = CustomEditTextListener()

    inner class CustomEditTextListener : TextWatcher {

        // Defaults to 0 until setItem calls updatePosition.
        private var position: Int = 0

        internal fun updatePosition(position: Int) {
            this.position = position
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            actionListener?.onStationTitleTextChanged(text, position)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) =
                Unit

        override fun afterTextChanged(s: Editable) = Unit

    }
}
