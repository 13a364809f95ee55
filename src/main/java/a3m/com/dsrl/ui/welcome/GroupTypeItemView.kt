/*
 * A ConstraintLayout row that shows one GroupType, where setData fills a name text and an icon
 * image from the type's resource ids.
 */
package a3m.com.dsrl.ui.welcome

import a3m.com.dsrl.R
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.quaranix.csce.core.architecture.model.GroupType

class GroupTypeItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Children are looked up by id on every call, so they must already exist inside this view.
     */
    fun setData(type: GroupType) {
        findViewById<TextView>(R.id.groupTypeNameTextView).setText(type.displayNameRes)
        findViewById<ImageView>(R.id.groupTypeIconImageView).setImageResource(type.displayImageRes)
    }
}
