/*
 * Shows a ProjectModel as a row: the project name plus a selection mark, with clicks on the
 * content area and the delete icon passed to an ActionListener. setContent stores the model and
 * the selection mode and then redraws. presetModel is lateinit, so setContent has to run before
 * setEnabled(true), which reads it. The mark is GONE when selection mode is off; when it is on, it
 * is VISIBLE or INVISIBLE depending on isSelected. Disabling greys the name and hides the mark,
 * and enabling restores the colour and reapplies the mark rule.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.R
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * List item view for a [ProjectModel]
 */
class ProjectItemView : RelativeLayout {

    private var actionListener: ActionListener? = null
    private lateinit var presetModel: ProjectModel
    /**
     * Copied from the adapter's useSelected on each setContent.
     */
    private var useSelectedPosition = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setContent(item: ProjectModel, useSelected: Boolean) {
        presetModel = item
        useSelectedPosition = useSelected
        updateModel()
    }

    /**
     * Disabled rows hide the mark with GONE whatever the selection; enabling reruns
     * updateSelection so the mark goes back to VISIBLE or INVISIBLE as selection mode requires.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            findViewById<TextView>(R.id.presetNameTextView).setTextColor(resources.getColor(R.color.gray_80))
            updateSelection(presetModel.isSelected)
        } else {
            findViewById<TextView>(R.id.presetNameTextView).setTextColor(resources.getColor(R.color.gray_50))
            val selectedIcon = findViewById<AppCompatImageView>(R.id.selectedMarkImageView)
            selectedIcon?.visibility = View.GONE
        }
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
        // The lambdas look up actionListener at click time, so whichever listener was set last
        // gets the events.
        findViewById<RelativeLayout>(R.id.contentContainer).setOnClickListener { actionListener?.onClick() }
        findViewById<AppCompatImageView>(R.id.actionDeleteImageView).setOnClickListener { actionListener?.onDelete() }
    }

    private fun updateModel() {
        // A null project name is shown as an empty string, and that empty string is also written
        // back into the project.
        updatePresetName(presetModel.project.name ?: "")
        updateSelection(presetModel.isSelected)
    }

    private fun updatePresetName(name: String) {
        presetModel.project.name = name
        findViewById<TextView>(R.id.presetNameTextView).text = presetModel.project.name
    }

    private fun updateSelection(selected: Boolean) {
        presetModel.isSelected = selected

        // Example: with selection mode on and isSelected false, the mark is INVISIBLE and keeps
        // its layout space; with selection mode off, GONE removes that space.
        if (useSelectedPosition) {
            if (presetModel.isSelected) {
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
    }
}
