/*
 * Inflates a read-only option row and fills its title, value and tooltip from XML attributes.
 * showAffirmation, showError and clearError drive a single status icon, and isValid reports the
 * flag the first two set.
 */
package com.quaranix.csce.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quaranix.csce.core.R

/**
 * Not editable field with a title, a value, a tooltip and an affirmation icon
 */
class CustomClickableFieldView : RelativeLayout {

    /**
     * True only after showAffirmation(true); showError and showAffirmation(false) reset it to
     * false.
     */
    private var isValid = false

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
        View.inflate(context, R.layout.item_editable_option, this)

        attrs?.let {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.CustomClickableFieldView, defStyleAttr, 0)
            val title = a.getString(R.styleable.CustomClickableFieldView_editable_option_title)
            val value = a.getString(R.styleable.CustomClickableFieldView_editable_option_value)
            val tooltip = a.getString(R.styleable.CustomClickableFieldView_editable_option_tooltip)
            // Title and value are written even when the attribute is absent, replacing the
            // layout's text, while the tooltip keeps its layout text unless one is given.
            findViewById<TextView>(R.id.editableOptionTitleView).text = title
            findViewById<TextView>(R.id.editableOptionValueView).text = value

            tooltip?.let {
                findViewById<TextView>(R.id.editableOptionTooltipView).text = it
            }

            a.recycle()
        }
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.editableOptionValueView).text = value
    }

    fun showAffirmation(isVisible: Boolean) {
        isValid = isVisible
        findViewById<ImageView>(R.id.editableOptionAffirmationView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun isValid(): Boolean {
        return isValid
    }

    /**
     * Shows the icon and swaps in the error image; only clearError puts the affirmation image
     * back.
     */
    fun showError() {
        isValid = false
        findViewById<ImageView>(R.id.editableOptionAffirmationView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.editableOptionAffirmationView).setImageResource(R.drawable.ic_error)
    }

    fun clearError() {
        // Only the image changes here; visibility and isValid stay as they were, and
        // showAffirmation is what sets them.
        findViewById<ImageView>(R.id.editableOptionAffirmationView).setImageResource(R.drawable.ic_affirmation)
    }

}
