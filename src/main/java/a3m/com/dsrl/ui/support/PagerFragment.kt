/*
 * Hosts a support view pager whose adapter depends on a type passed at creation. newInstance
 * stores the firmware version, model number and type in the arguments. setupAdapter reads them
 * back and asks PagerAdapterFactory for the matching adapter. It passes the child fragment
 * manager, so the pages belong to this fragment.
 */
package a3m.com.dsrl.ui.support

import android.os.Bundle
import android.support.v4.view.ViewPager
import com.quaranix.csce.core.ui.support.BasePagerFragment

/**
 * Pager fragment for the support pager.
 */
class PagerFragment : BasePagerFragment() {

    /**
     * The PagerType for the support pager.  This provides the PagerAdapter to fill the pager.
     */
    enum class PagerType {
        DSRL,
        SPEEDGLASS_G5_01_TW,
        PELTOR_SUPPORT,
        PELTOR_SOUND,
        SPEEDGLAS_HISTORY
    }

    override fun setupAdapter(viewPager: ViewPager) {
        val context = activity
        // Without arguments, no adapter is set.
        arguments?.let {
            // Because this is a non-null cast, a stored null type throws here, and the factory's
            // null branch is not reached from this call.
            val mPagerType = it.getSerializable(PAGER_TYPE) as PagerType
            viewPager.adapter = PagerAdapterFactory.getAdapter(context, childFragmentManager, it.getString(ARG_FW_VERSION, ""), it.getString(ARG_MODEL_NUMBER, ""), mPagerType)
        }
    }

    companion object {

        private const val ARG_FW_VERSION = "ARG_FW_VERSION"
        private const val ARG_MODEL_NUMBER = "ARG_MN"
        private const val PAGER_TYPE = "PAGER_TYPE"

        @JvmStatic
        fun newInstance(firmwareVersion: String?, modelNumber: String?, equipmentType: PagerType?): BasePagerFragment {
            val fragment = PagerFragment()
            val args = Bundle(3)
            args.putString(ARG_FW_VERSION, firmwareVersion)
            args.putString(ARG_MODEL_NUMBER, modelNumber)
            args.putSerializable(PAGER_TYPE, equipmentType)
            fragment.arguments = args
            return fragment
        }
    }
}
