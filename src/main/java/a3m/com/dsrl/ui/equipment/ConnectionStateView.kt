/*
 * Compound view that inflates a connection status line into itself and passes taps on that text to
 * an optional ActionListener; setStatusStringId replaces the text with a string resource.
 */
package a3m.com.dsrl.ui.equipment

import a3m.com.dsrl.R

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

class ConnectionStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var actionListener: ActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_connection_state, this, true)
        // The listener is read at click time, so it can be set or cleared after inflation; with
        // none set, a tap does nothing.
        findViewById<TextView>(R.id.statusTextView).setOnClickListener { actionListener?.onConnectClick() }
    }

    fun setStatusStringId(stringId: Int) {
        findViewById<TextView>(R.id.statusTextView).setText(stringId)
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    interface ActionListener {
        fun onConnectClick()
    }
}
