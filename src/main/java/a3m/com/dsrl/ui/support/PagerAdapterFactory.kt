/*
 * Chooses the pager adapter for a support pager type.
 */
package a3m.com.dsrl.ui.support

import a3m.com.dsrl.ui.support.peltor.PeltorSoundPagerAdapter
import a3m.com.dsrl.ui.support.peltor.PeltorSupportPagerAdapter
import android.content.Context
import android.support.v4.app.FragmentManager

object PagerAdapterFactory {
    @JvmStatic
    fun getAdapter(context: Context?, fm: FragmentManager?, firmwareVersion: String?, modelNumber: String?, pagerType: PagerFragment.PagerType?): BasePagerAdapter {
        // DSRL, SPEEDGLASS_G5_01_TW and a null type all fall to the default DSRL adapter, which
        // accepts a null fragment manager.
        return when (pagerType) {
            // The Peltor and Speedglas adapters take non-null arguments, so a null context,
            // fragment manager, firmware version or model number throws here.
            PagerFragment.PagerType.PELTOR_SUPPORT -> PeltorSupportPagerAdapter(context!!, fm!!, firmwareVersion!!, modelNumber!!)
            PagerFragment.PagerType.PELTOR_SOUND -> PeltorSoundPagerAdapter(context!!, fm!!, firmwareVersion!!, modelNumber!!)
            PagerFragment.PagerType.SPEEDGLAS_HISTORY -> SpeedglasHistoryPagerAdapter(context!!, fm!!, firmwareVersion!!, modelNumber!!)
            else -> DsrlPagerAdapter(context, fm, firmwareVersion, modelNumber)
        }
    }
}
