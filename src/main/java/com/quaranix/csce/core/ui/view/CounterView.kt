/*
 * Inflates a counter layout into this ConstraintLayout and shows a title, a number and a unit
 * label. The counter_is_time attribute, read once in init, switches setContent between a plain
 * number and minutes turned into hours. setStringContent replaces the display with text alone.
 */
package com.quaranix.csce.core.ui.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.quaranix.csce.core.R

/**
 * Displays a titled counter value, optionally as time in minutes or hours
 */
class CounterView : ConstraintLayout {

    /**
     * Set only from XML attributes, so views built in code keep false.
     */
    private var isTime: Boolean = false

    constructor(context: Context): super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, R.layout.item_counter_view, this)

        attrs?.let {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.CounterView, defStyleAttr, 0
            )
            a?.let {
                val counterTitle = a.getString(R.styleable.CounterView_counter_title)
                isTime = a.getBoolean(R.styleable.CounterView_counter_is_time, false)
                counterTitle?.let {
                    findViewById<TextView>(R.id.counterTitle).text = counterTitle
                }

                // INVISIBLE, not GONE, keeps the label's space for counters that aren't times.
                findViewById<TextView>(R.id.counterDimension).visibility = if (isTime) TextView.VISIBLE else TextView.INVISIBLE

                a.recycle()
            }
        }
    }

    fun setContent(value: Int) {
        // For example, 90 shows 1.5 with the hours label, while 59 shows 59 with the minutes
        // label.
        if (isTime && value > 59) {
            findViewById<TextView>(R.id.counterValue).text = String.format("%.1f", value / 60f)
            findViewById<TextView>(R.id.counterDimension).setText(R.string.counter_hrs)
        } else {
            findViewById<TextView>(R.id.counterValue).text = value.toString()
            findViewById<TextView>(R.id.counterDimension).setText(R.string.counter_min)
        }
    }

    fun setStringContent(value: String) {
        findViewById<TextView>(R.id.counterTitle).text = value
        // setContent never changes visibility, so the value and label stay hidden after this call.
        findViewById<TextView>(R.id.counterValue).visibility = View.GONE
        findViewById<TextView>(R.id.counterDimension).visibility = View.GONE
    }
}
