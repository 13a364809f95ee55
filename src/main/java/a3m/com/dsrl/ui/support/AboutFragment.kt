/*
 * Opens the open-source license list and builds the about screen with its build version; the rest
 * of the screen comes from BaseAboutFragment.
 */
package a3m.com.dsrl.ui.support

import a3m.com.dsrl.R
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.quaranix.csce.core.ui.support.BaseAboutFragment

class AboutFragment : BaseAboutFragment() {

    override fun showOpenSourceLibs() {
        val intent = Intent(activity, OssLicensesMenuActivity::class.java)
        // The title is set on the license activity class before the intent starts, so the screen
        // opens already titled.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.about_open_source_libraries))
        startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun newInstance(buildVersion: String?): AboutFragment {
            val args = Bundle()
            args.putString("VERSION", buildVersion)
            val fragment = AboutFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
