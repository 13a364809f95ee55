/*
 * Hosts the bottom-navigation screen for one device, identified by the "Device_mac" extra, and
 * swaps among four pages for it: overview, history, settings and support. onCreate injects
 * dependencies, wires the navigation listener, attaches the presenter and hands it the device id,
 * then shows the page at the restored position, or 0 on a fresh launch. currentPosition tracks the
 * page on screen and is written to the saved-state bundle so the same page returns after
 * recreation. The presenter can end the screen through close.
 */
package a3m.com.dsrl.ui.equipment.speedglas

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewFragment
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsFragment
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportFragment
import a3m.com.dsrl.ui.login.StartActivity
import a3m.com.dsrl.ui.support.PagerFragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.ActionBarDrawerToggle

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.ui.base.BaseActivity
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CustomBottomNavigationView

import dagger.android.AndroidInjection

import javax.inject.Inject

class SpeedglasActivity : BaseActivity(), SpeedglasContract.View {

    @Inject
    lateinit var statesObservable: StatesObservable

    @Inject
    lateinit var presenter: SpeedglasContract.Presenter

    private var currentPosition = 0
    private var savedPosition = 0
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Read from the launching intent on first access; `!!` throws if the activity was started
     * without the "Device_mac" extra, so launch it through start().
     */
    private val deviceId : String by lazy { intent.getStringExtra("Device_mac")!! }
    /**
     * The unchecked cast throws if the intent carries no equipment type extra.
     */
    private val type : EquipmentType by lazy { intent.getSerializableExtra(ARG_EQUIPMENT_TYPE) as EquipmentType }

    companion object {
        private const val ARG_NAVIGATION_POSITION = "ARG_NAVIGATION_POSITION"
        private const val ARG_EQUIPMENT_TYPE = "ARG_EQUIPMENT_TYPE"
        private const val TAG = "SpeedglasActivity"
        /**
         * With CLEAR_TOP plus SINGLE_TOP, an existing instance already in the task is reused and
         * the activities above it are cleared, rather than a second copy being stacked.
         */
        fun start(context: Context, deviceId: String, type: EquipmentType) {
            val intent = Intent(context, SpeedglasActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("Device_mac", deviceId)
                putExtra(ARG_EQUIPMENT_TYPE, type)
            }
            context.startActivity(intent)
        }
    }


    override fun getLayoutId() = R.layout.activity_speedglas
    override fun needSetToolbar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter and statesObservable are set
        // before the base class can reach them through getStateObservable.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        enableToolbarLeftBackButton()

        findViewById<CustomBottomNavigationView>(R.id.bottomNavigation)
                .setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // Without a saved bundle, savedPosition stays 0, so the overview page shows first.
        savedInstanceState?.let {
            savedPosition = it.getInt(ARG_NAVIGATION_POSITION)
        }

        // The view is attached before setContent, so the presenter can already call close if no
        // equipment is found.
        presenter.attachView(this)
        presenter.setContent(deviceId)
        showFragment(savedPosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching also drops the presenter's running subscriptions.
        presenter.detachView(this)
    }

    override fun getStateObservable(): StatesObservable = statesObservable

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // currentPosition is saved rather than savedPosition because it reflects the latest tab
        // the user picked.
        savedInstanceState.putInt(ARG_NAVIGATION_POSITION, currentPosition)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedPosition = savedInstanceState.getInt(ARG_NAVIGATION_POSITION)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The guard avoids the UninitializedPropertyAccessException a lateinit property throws
        // when it is read before assignment.
        if (::drawerToggle.isInitialized) drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun close() {
        finish()
    }

    override fun openLogin() {
        StartActivity.startActivityClearTask(this)
    }

    /**
     * Maps the tapped menu item to a page index; any unknown id falls back to 0, the overview.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener {

        val newPos = when (it.itemId) {
            R.id.navigation_history -> 1
            R.id.navigation_settings -> 2
            R.id.navigation_support -> 3
            else -> 0
        }

        // Reselecting the tab already shown returns false and skips rebuilding its fragment.
        return@OnNavigationItemSelectedListener if (currentPosition != newPos) {
            showFragment(newPos)
            true
        } else {
            false
        }
    }

    /**
     * Pops the back stack first so pages pushed above the previous tab are discarded. A position
     * outside 0..3 replaces nothing but is still recorded.
     */
    private fun showFragment(position: Int) {

        FragmentTransactions.popBackStack(supportFragmentManager)

        when (position) {
            0 -> FragmentTransactions.replaceFragment(
                    this,  SpeedglasOverviewFragment.newInstance(deviceId, type))
            // History uses the shared PagerFragment with an empty first argument and the Speedglas
            // history pager type.
            1 -> FragmentTransactions.replaceFragment(
                    this,  PagerFragment.newInstance("", deviceId, PagerFragment.PagerType.SPEEDGLAS_HISTORY))
            2 -> FragmentTransactions.replaceFragment(
                    this, SpeedglasSettingsFragment.newInstance(deviceId, type))
            3 -> FragmentTransactions.replaceFragment(
                    this, SpeedglasSupportFragment.newInstance(deviceId, type))
        }

        // Recorded only after the swap, so the listener and onSaveInstanceState see the page now
        // on screen.
        currentPosition = position
    }
}
