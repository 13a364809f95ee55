/*
 * Row view for the event-type list that shows either an event's type name or its own name,
 * depending on which level of the list it sits in.
 */
package a3m.com.dsrl.ui.equipment.speedglas.eventtype

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.TextView

class EventTypeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun setEvent(event: SpeedglasServiceEvent, isServiceType: Boolean) {
        // Both ids are passed to TextView.setText(Int) as string resources, and findViewById runs
        // on every call.
        val i = if (isServiceType) event.typeNameId else event.nameId
        findViewById<TextView>(R.id.typeTextView).setText(i)
    }

}
