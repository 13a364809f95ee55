/*
 * Shows a SessionModel as a row: start and completion times as the name, a selection mark, a
 * delete icon and a stop button. setContent stores the model and the selection mode, then
 * updateModel redraws the text, the mark and the stop button. The stop button is visible only
 * while the session is open, and its icon and click handler depend on stopEnabled. Clicks on the
 * name, the delete icon and an enabled stop button go to the ActionListener. sessionModel is
 * lateinit, so setContent must run before setEnabled(true).
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.R
import a3m.com.dsrl.utils.DateUtil
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * List item view for a [SessionModel]
 */
class SessionItemView : ConstraintLayout {

    private var actionListener: ActionListener? = null
    private lateinit var sessionModel: SessionModel
    private var useSelectedPosition = false


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setContent(item: SessionModel, useSelected: Boolean) {
        sessionModel = item
        useSelectedPosition = useSelected
        updateModel()
    }

    /**
     * Same pattern as the project row: disabling greys the name and hides the mark with GONE, and
     * enabling reapplies the selection rule.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            findViewById<TextView>(R.id.sessionNameTextView).setTextColor(resources.getColor(R.color.gray_80))
            updateSelection(sessionModel.isSelected)
        } else {
            findViewById<TextView>(R.id.sessionNameTextView).setTextColor(resources.getColor(R.color.gray_50))
            val selectedIcon = findViewById<AppCompatImageView>(R.id.selectedMarkImageView)
            selectedIcon?.visibility = View.GONE
        }
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
        // Here only the name text is clickable, not a whole container, so taps elsewhere on the
        // row do nothing.
        findViewById<TextView>(R.id.sessionNameTextView).setOnClickListener { actionListener?.onClick() }
        findViewById<AppCompatImageView>(R.id.actionDeleteImageView).setOnClickListener { actionListener?.onDelete() }
    }

    private fun updateModel() {
        // Builds a two-line name from the two timestamps; for an open session the completeTime is
        // 0, so the second line reads "...". The text is also stored in session.name, replacing
        // whatever name it had.
        updateSessionName("${getTimeStr(sessionModel.session.startTime)} \n${getTimeStr(sessionModel.session.completeTime)}")
        updateSelection(sessionModel.isSelected)

        // Open means completeTime is 0, so a finished session never shows the stop button.
        if (sessionModel.isOpen()) {
            findViewById<AppCompatImageButton>(R.id.actionStopImageView).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageButton>(R.id.actionStopImageView).visibility = View.GONE
        }
        // Runs even when the button is GONE, so the icon and handler are already set if the row is
        // rebound for an open session.
        if (sessionModel.stopEnabled) {
            findViewById<AppCompatImageButton>(R.id.actionStopImageView).setOnClickListener { actionListener?.onStop() }
            findViewById<AppCompatImageButton>(R.id.actionStopImageView).setImageResource(R.drawable.ic_radio_stop)
        } else {
            findViewById<AppCompatImageButton>(R.id.actionStopImageView).setImageResource(R.drawable.speedglas_disconnected)
            // Clears any handler left from an earlier bind of this recycled view, so a disabled
            // stop button does nothing when tapped.
            findViewById<AppCompatImageButton>(R.id.actionStopImageView).setOnClickListener(null)
        }
    }

    private fun getTimeStr(millis: Long): String {
        // 0 marks a time that is not set yet; any other value is formatted as a date with day name
        // and a 12-hour clock.
        return if (millis == 0L) "..." else DateUtil.getTimeStr(millis, "EEE,MMM d, hh:mm,a")
    }

    private fun updateSessionName(name: String) {
        sessionModel.session.name = name
        findViewById<TextView>(R.id.sessionNameTextView).text = sessionModel.session.name
    }

    /**
     * Callers pass the model's own flag, so the write-back leaves it unchanged and only the mark
     * visibility follows from it.
     */
    private fun updateSelection(selected: Boolean) {
        sessionModel.isSelected = selected

        if (useSelectedPosition) {
            if (sessionModel.isSelected) {
                val selectedIcon = findViewById<AppCompatImageView>(R.id.selectedMarkImageView)
                selectedIcon?.visibility = View.VISIBLE
            } else {
                val selectedIcon = findViewById<AppCompatImageView>(R.id.selectedMarkImageView)
                selectedIcon?.visibility = View.INVISIBLE
            }
        } else {
            val selectedIcon = findViewById<AppCompatImageView>(R.id.selectedMarkImageView)
            selectedIcon?.visibility = View.GONE
        }

    }

    interface ActionListener {
        fun onEdit()
        fun onDelete()
        fun onClick()
        fun onStop()
    }
}
