/*
 * Supplies the Peltor support tabs in the order manual, FAQ and help, each with its title. Each
 * time getItem builds one of these fragments it logs an analytics event for that support screen.
 */
package a3m.com.dsrl.ui.support.peltor

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.support.BasePagerAdapter
import a3m.com.dsrl.utils.AnalyticsUtils
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

/**
 * [PeltorSupportPagerAdapter] is used to display the Peltor support pages.
 */
class PeltorSupportPagerAdapter(context: Context, fm: FragmentManager, firmwareVersion: String,
                                modelNumber: String) : BasePagerAdapter(context, fm, firmwareVersion, modelNumber) {

  override fun getItem(position: Int): Fragment {
    // These positions must match getPageTitle. Any position above 1 yields the help page, and a
    // getCount of 3 limits that to position 2.
    return when (position) {
      0 -> {
        AnalyticsUtils.logPeltorEnterSupportScreen(AnalyticsUtils.PeltorSupport.MANUAL)
        PeltorManualSupportFragment.newInstance()
      }
      1 -> {
        AnalyticsUtils.logPeltorEnterSupportScreen(AnalyticsUtils.PeltorSupport.FAQ)
        PeltorFaqSupportFragment.newInstance()
      }
      else -> {
        AnalyticsUtils.logPeltorEnterSupportScreen(AnalyticsUtils.PeltorSupport.HELP)
        PeltorHelpSupportFragment.newInstance()
      }
    }
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return when (position) {
      0 -> context.getString(R.string.support_page_manual_title)
      1 -> context.getString(R.string.support_page_faq_title)
      else -> context.getString(R.string.support_page_get_help_title)
    }
  }

  override fun getCount(): Int = 3
}
