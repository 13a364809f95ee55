/*
 * Guest regions for a dropdown, each holding a display string resource and a fixed apiValue text.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

import com.quaranix.csce.core.architecture.model.DropDownViewItem

/**
 * Possible guest user region values to be displayed in a dropdown
 */
enum class GuestUserRegion(val nameRes: Int, val actionId: Int, val apiValue: String) : DropDownViewItem {

    /**
     * Every region has actionId 0, so getAction returns 0 for all of them and cannot tell them
     * apart.
     */
    EUROPE(R.string.guest_user_region_europe, 0, "Europe"),
    NORTH_AMERICA(R.string.guest_user_region_north_america, 0, "North America"),
    SOUTH_AMERICA(R.string.guest_user_region_south_america, 0, "South America"),
    ASIA(R.string.guest_user_region_asia, 0, "Asia"),
    AUSTRALIA(R.string.guest_user_region_australia, 0, "Australia"),
    AFRICA(R.string.guest_user_region_africa, 0, "Africa");

    override fun getDisplayNameResId(): Int = nameRes

    override fun getAction(): Long = actionId.toLong()
}
