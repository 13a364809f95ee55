/*
 * Shows one service event row: a type name, a description and a date. The two labels come from
 * resource ids on the event's nested event object, and the date comes from its timestamp. The
 * layout must already hold children with the three TextView ids.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.SpeedglasEventModel
import a3m.com.dsrl.utils.DateUtil
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.TextView

class EventItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                                       defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The name and description are set only when event.event is non-null, so otherwise those
     * labels keep whatever text they had. The date is always written.
     */
    fun setEvent(event: SpeedglasEventModel) {
        event.event?.let {
            findViewById<TextView>(R.id.eventNameTextView).text = context.getText(it.typeNameId)
            findViewById<TextView>(R.id.eventDescriptionTextView).text = context.getText(it.nameId)
        }

        findViewById<TextView>(R.id.eventDateTextView).text = DateUtil.getSpeedglasServiceDate(event.timestamp)
    }

}
