/*
 * Provides a two-page pager of usage and service history for a model number; position 0 is usage
 * and any other position is service, in both getItem and getPageTitle.
 */
package a3m.com.dsrl.ui.support

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsageFragment
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

class SpeedglasHistoryPagerAdapter(
    context: Context,
    fm: FragmentManager,
    firmwareVersion: String,
    modelNumber: String
) :
    BasePagerAdapter(context, fm, firmwareVersion, modelNumber) {

    override fun getItem(position: Int): Fragment {
        // Only the model number is passed on; these pages do not use the firmware version held by
        // the base class.
        if (position == 0) return SpeedglasUsageFragment.newInstance(modelNumber)
        return SpeedglasServiceFragment.newInstance(modelNumber)
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> this.context.getString(R.string.speedglas_usage_title)
            else -> this.context.getString(R.string.speedglas_service_title)
        }
    }
}
