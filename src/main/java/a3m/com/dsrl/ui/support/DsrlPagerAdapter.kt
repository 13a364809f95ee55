/*
 * Supplies three support pages and their tab titles to a view pager: service details, resources
 * and FAQ. getItem and getPageTitle map positions the same way, and every position from 2 up gives
 * the FAQ page.
 */
package a3m.com.dsrl.ui.support

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.support.dsrl.DSRLSupportFAQFragment
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

/**
 * A null context, firmware version or model number throws at construction through the non-null
 * assertions, while the fragment manager may be null.
 */
class DsrlPagerAdapter(
        context: Context?,
        fm: FragmentManager?,
        fimwareVersion: String?,
        modelNumber: String?
) : BasePagerAdapter(context!!, fm, fimwareVersion!!, modelNumber!!) {

    /**
     * Built once on first access and used for the page count; getItem creates a fresh instance per call.
     * Their order must match the titles in getPageTitle.
     */
    private val listOfFragments by lazy {
        listOf(
                SupportServiceFragment.newInstance(firmwareVersion, modelNumber),
                SupportResourcesFragment.newInstance(),
                DSRLSupportFAQFragment.newInstance()
        )
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SupportServiceFragment.newInstance(firmwareVersion, modelNumber)
            1 -> SupportResourcesFragment.newInstance()
            else -> DSRLSupportFAQFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        // The count is the size of the lazily built list, which is 3, so a new page must also be
        // added to getItem and getPageTitle.
        return listOfFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when {
            position == 0 -> context.getString(R.string.support_service)
            position == 1 -> context.getString(R.string.support_resources)
            else -> context.getString(R.string.faq)
        }
    }

}
