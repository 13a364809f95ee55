/*
 * Shows one speedglas preset row that switches between a read-only name with an edit icon and an
 * editable text field. setContent binds a model, resets the row to display mode and rewires its
 * listeners. It then reopens edit mode with an error message when the model carries an empty-name
 * or duplicate-name flag. Typed text is written straight into the bound model, so whoever holds
 * that same object sees the edit without any callback. Only deletion is reported outward, through
 * ActionListener, which must be set before the delete icon is tapped.
 */
package a3m.com.dsrl.ui.equipment.speedglas.overview

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.SpeedglassPresetModel
import android.content.Context
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quaranix.csce.core.ui.utils.UiUtils
import kotlinx.android.synthetic.main.item_speedglas_preset.view.*

class EditPresetItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var presetModel: SpeedglassPresetModel
    private lateinit var allPresetModels: List<SpeedglassPresetModel>
    private lateinit var actionListener: ActionListener
    private var presetNameWatcher: TextWatcher? = null

    fun setContent(item: SpeedglassPresetModel, allModels: List<SpeedglassPresetModel>) {
        this.presetModel = item
        this.allPresetModels = allModels
        // Rows are reused for other items and may still be in edit mode from an earlier bind; this
        // resets them before the validation checks at the end decide again.
        exitEditMode()

        presetNameTextView.text = presetModel.presetName
        presetNameEditText.setText(presetModel.presetName, TextView.BufferType.EDITABLE)
        // Dropping the previous watcher keeps one watcher per row. The setText above still reaches
        // the old watcher, but it reads the presetModel field, which already points at the new
        // item, so it only rewrites that item's own name.
        presetNameWatcher?.let { presetNameEditText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // on non validation case remove validation message
                presetNameInputLayout.error = null

                // Edits go into the model object itself rather than a local buffer; the adapter's
                // result list holds these same objects.
                presetModel.presetName = presetNameEditText.text.toString()
                presetNameTextView.text = presetModel.presetName
                // A typed name clears the empty-name flag, so a rebind doesn't show that error
                // again.
                if (presetModel.presetName.isNotEmpty()) presetModel.isNotValidByEmpty = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        presetNameWatcher = watcher
        presetNameEditText.addTextChangedListener(watcher)

        presetNameEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    exitEditMode()
                } else {
                    UiUtils.showKeyboard(presetNameEditText)
                    // Puts the cursor after the last character, for example at index 5 for a
                    // five-letter name.
                    val position = presetNameEditText.text?.length
                    if (position != null) {
                        presetNameEditText.setSelection(position)
                    }
                }
            }
        }

        editImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                enterEditMode()
                this@EditPresetItemView.requestFocus()
            }
        })

        deleteImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                actionListener.onDeleteClick(presetModel)
            }
        })

        // The empty check comes first, so a model flagged both empty and duplicate shows only the
        // empty-name message.
        if (presetModel.isNotValidByEmpty) {
            enterEditMode()
            presetNameInputLayout.error = context.getString(R.string.speedglas_preset_empty_message)
        } else if (presetModel.isNotValidByDuplicateName) {
            enterEditMode()
            presetNameInputLayout.error = context.getString(R.string.speedglas_overview_preset_exists)
        }
    }

    private fun exitEditMode() {
        editImageView.visibility = View.VISIBLE
        presetNameTextView.visibility = View.VISIBLE
        presetNameInputLayout.visibility = View.GONE
    }

    private fun enterEditMode() {
        editImageView.visibility = View.GONE
        presetNameTextView.visibility = View.GONE
        presetNameInputLayout.visibility = View.VISIBLE
    }

    fun setActionListener(listener: ActionListener) {
        this.actionListener = listener
    }

    interface ActionListener {
        fun onDeleteClick(preset: SpeedglassPresetModel)
    }
}
