/*
 * Renders one Speedglas preset row. setContent stores the model and a flag, then writes the preset
 * name into the text view and shows or hides the selection mark based on the model's isActive.
 * setEnabled greys the name and hides the mark when the row is disabled. When the row is enabled
 * again, it restores the normal colour and re-applies the mark from the same stored model.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

class PresetItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Only setContent assigns this, and setEnabled(true) reads it, so calling setEnabled(true)
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var presetModel : SpeedglassPresetModel
    private var useSelectedPosition = false

    fun setContent(item: SpeedglassPresetModel, useSelected: Boolean) {
        presetModel = item
        this.useSelectedPosition = useSelected
        updateModel()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled){
            findViewById<TextView>(R.id.presetNameTextView).setTextColor(resources.getColor(R.color.gray_80))
            updateSelection(presetModel.isActive)
        } else {
            findViewById<TextView>(R.id.presetNameTextView).setTextColor(resources.getColor(R.color.gray_50))
            // This hides the mark regardless of useSelectedPosition; re-enabling restores it
            // through updateSelection.
            findViewById<AppCompatImageView>(R.id.selectedMarkImageView)?.visibility = View.INVISIBLE
        }
    }

    private fun updateModel(){
        updatePresetName(presetModel.presetName)
        updateSelection(presetModel.isActive)
    }

    private fun updatePresetName(name : String){
        presetModel.presetName = name
        findViewById<TextView>(R.id.presetNameTextView).text = presetModel.presetName
    }

    private fun updateSelection(selected : Boolean){
        presetModel.isActive = selected
        // With the flag on, INVISIBLE keeps the mark's layout space, so active and inactive rows
        // lay out alike; with the flag off, GONE drops that space entirely.
        if (useSelectedPosition) {
            if (presetModel.isActive)
                findViewById<AppCompatImageView>(R.id.selectedMarkImageView)?.visibility = View.VISIBLE
            else
                findViewById<AppCompatImageView>(R.id.selectedMarkImageView)?.visibility = View.INVISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.selectedMarkImageView)?.visibility = View.GONE
        }
    }
}
