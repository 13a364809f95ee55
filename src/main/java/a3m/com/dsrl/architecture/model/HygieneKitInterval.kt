package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

import com.quaranix.csce.core.architecture.model.DropDownViewItem

/**
 * Possible interval values for dropdown
 */
enum class HygieneKitInterval(private val titleRes: Int, private val value: Long) : DropDownViewItem {

    /**
     * Values are in seconds, computed as Int and then widened to Long. The largest, 180 days, is
     * 15,552,000 and fits an Int.
     */
    MONTH_1(R.string.peltor_hygiene_interval_1_month, 30 * 24 * 60 * 60),   //30 days
    MONTH_3(R.string.peltor_hygiene_interval_3_month, 90 * 24 * 60 * 60),   //90 days
    MONTH_6(R.string.peltor_hygiene_interval_6_month, 180 * 24 * 60 * 60);  //180 days

    override fun getDisplayNameResId(): Int = titleRes

    //We work with milliseconds instead of seconds, that is why we have to multiply by 1000
    override fun getAction(): Long = value * 1000
}
