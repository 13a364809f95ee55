/*
 * A list row that shows a country title and exposes its section header text view; both children
 * are looked up by id on each call, so the row layout must contain them.
 */
package a3m.com.dsrl.ui.equipment.country_selection

import a3m.com.dsrl.R
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class CountryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    val headerView: TextView
        get() = findViewById(R.id.countryHeaderView)

    fun setTitle(title: String) {
        val view = findViewById<TextView>(R.id.countryTitleView)
        view.text = title
    }
}
