/*
 * Hosts the screen for one Peltor device, named by the Device_mac and Device_type extras, with
 * four bottom tabs that swap fragments into one container. onCreate wires the tabs, the hygiene
 * view and the alert banner. It then shows the saved tab and hands the device id to the presenter.
 * The presenter is attached in onStart and detached in onDestroy, and it pushes battery alerts
 * into the banner. Tapping the banner either asks for a firmware update or pushes the alerts list,
 * and the back-stack listener reports when that list has closed.
 */
package a3m.com.dsrl.ui.equipment.peltor

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.PeltorAlert
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertsFragment
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewFragment
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioFragment
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment
import a3m.com.dsrl.ui.support.PagerFragment
import a3m.com.dsrl.ui.view.HygieneStateView
import a3m.com.dsrl.ui.view.PeltorAlertView
import a3m.com.dsrl.utils.AnalyticsUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.arch.lifecycle.Observer
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.architecture.utils.PrimitiveUtils
import com.quaranix.csce.core.ui.INavigationHelper
import com.quaranix.csce.core.ui.base.BaseActivity
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_peltor.*
import javax.inject.Inject

class PeltorActivity : BaseActivity(), PeltorContract.View, PeltorAlertView.Action {

    override fun getLayoutId() = R.layout.activity_peltor

    override fun needSetToolbar() = true

    @Inject
    lateinit var presenter: PeltorContract.Presenter

    @Inject
    lateinit var statesObservable: StatesObservable

    @Inject
    lateinit var navigationHelper: INavigationHelper

    /**
     * Read once, on first use, from the extras set by start; the double-bang throws if the intent
     * carries no id.
     */
    private val deviceId: String by lazy { intent.getStringExtra("Device_mac")!! }
    private val equipmentType: EquipmentType by lazy { intent.getSerializableExtra("Device_type") as EquipmentType }
    /**
     * Tab index 0 to 3 (overview, radio, settings, support). savedPosition is the tab to show at
     * creation; currentPosition is the tab on screen and the one that gets saved.
     */
    private var savedPosition = 0
    private var currentPosition = 0

    companion object {

        private const val ARG_NAVIGATION_POSITION = "ARG_NAVIGATION_POSITION"

        fun start(activity: Context, deviceId: String?, type: EquipmentType) {
            val intent = Intent(activity, PeltorActivity::class.java)
            // Together these flags reuse a PeltorActivity already in the task, closing the
            // activities above it, instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Both extras are added only for a non-null id, so the type is dropped along with a
            // missing id.
            deviceId?.let {
                intent.putExtra("Device_mac", deviceId)
                intent.putExtra("Device_type", type)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are already set when base-class setup
        // runs.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        enableToolbarLeftBackButton()

        peltorHygiene.findViewById<HygieneStateView>(R.id.hygieneStateView).setHygieneActionListener(object : HygieneStateView.OnActionListener {
            override fun onActionClick() {
                // The hygiene view's action restarts this device's kit replacement timer through
                // the presenter.
                presenter.resetHygieneKitReplacementTimer()
            }
        })

        navigationView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // The radio tab of the shared equipment menu reads "Radio" on this screen.
        navigationView.menu.findItem(R.id.navigation_history).setTitle(R.string.peltor_radio)
        alertView.setOnTouchListener { _, _ ->
            // do nothing. just consume touch event
            true
        }

        //init
        if (null != savedInstanceState) {
            // Restore value of members from saved state
            savedPosition = savedInstanceState.getInt(ARG_NAVIGATION_POSITION)
        }

        // On a fresh start this is 0, the overview; after recreation it is the tab stored by
        // onSaveInstanceState.
        showFragment(savedPosition)

        // The presenter needs the id before it can load equipment and later reset the hygiene
        // timer.
        presenter.setContent(deviceId)
        // An empty back stack means the alerts list has closed (by back or a tab): the banner
        // may show again.
        supportFragmentManager.addOnBackStackChangedListener {
            // Reporting false makes the presenter read the equipment again and show any alerts.
            if (supportFragmentManager.backStackEntryCount == 0) presenter.alertsFragmentShown(false)
        }

        subscribeToHygieneReminderUpdates()
    }

    override fun onStart() {
        super.onStart()

        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView(this)

        super.onDestroy()
    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Stores the tab on screen; for example, 2 while on settings, so onCreate reopens settings
        // after a rotation.
        savedInstanceState.putInt(ARG_NAVIGATION_POSITION, currentPosition)
        super.onSaveInstanceState(savedInstanceState)
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedPosition = savedInstanceState.getInt(ARG_NAVIGATION_POSITION)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set right after super so this fade and slide pair is used for the back transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
    }

    override fun getStateObservable(): StatesObservable {
        return statesObservable
    }

    override fun openLogin() {
        navigationHelper.openWelcomeChoiceActivity(this)
    }

    override fun showAlerts(alerts: List<PeltorAlert>) {
        alertView.visibility = View.VISIBLE
        // Passing this as the action routes taps on the banner to alertAction.
        alertView.setContent(this, alerts)
    }

    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        val newPosition = when (item.itemId) {
            R.id.navigation_history -> 1
            R.id.navigation_settings -> 2
            R.id.navigation_support -> 3
            else -> 0
        }

        // Returning true marks the tapped item as selected. Tapping the tab already shown returns
        // false and reloads nothing.
        if (currentPosition != newPosition) {
            showFragment(newPosition)
            return@OnNavigationItemSelectedListener true
        }

        false
    }

    private fun showFragment(position: Int) {
        // The back stack is popped before the tab changes, so a pushed alerts list does not cover
        // the new tab; once the stack is empty, the listener set in onCreate tells the presenter.
        FragmentTransactions.popBackStack(supportFragmentManager)

        when (position) {
            0 -> {
                setTitle(R.string.sh_nav_title_overview)
                FragmentTransactions.replaceFragment(this, PeltorOverviewFragment.newInstance(deviceId, equipmentType))
            }
            1 -> {
                setTitle(R.string.peltor_radio)
                FragmentTransactions.replaceFragment(this, PeltorRadioFragment.newInstance(deviceId, equipmentType))
            }
            2 -> {
                setTitle(R.string.sh_nav_title_settings)
                FragmentTransactions.replaceFragment(this, PeltorSettingsFragment.newInstance(deviceId, equipmentType))
            }
            3 -> {
                setTitle(R.string.main_nav_title_support)
                FragmentTransactions.replaceFragment(this, PagerFragment.newInstance("", "", PagerFragment.PagerType.PELTOR_SUPPORT))
                // Logged each time the support tab is opened, and for no other tab.
                AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.PELTOR_SUPPORT)
            }
        }

        // Recorded last, so the listener's comparison and onSaveInstanceState both see the tab now
        // on screen.
        currentPosition = position
    }

    private fun subscribeToHygieneReminderUpdates() {
        // The data maps kits to states. One value that PrimitiveUtils.isFalse accepts shows the
        // reminder and ends the loop; for example, {a: true, b: false} shows it. Null data, an
        // empty map or no such value falls through to hide.
        statesObservable.getIsKitHygieneFineData().observe(this, Observer {
            it?.let {
                for ((_, value) in it) {
                    if (PrimitiveUtils.isFalse(value)) {
                        peltorHygiene.findViewById<HygieneStateView>(R.id.hygieneStateView).show()
                        return@Observer
                    }
                }
            }

            peltorHygiene.findViewById<HygieneStateView>(R.id.hygieneStateView).hide()
        })
    }

    override fun alertAction(alerts: List<PeltorAlert>) {
        // Only a list holding just the firmware alert asks for an update. Any other list, such as
        // [BATTERY] or [BATTERY, FIRMWARE], opens the full alerts list.
        if (alerts.size == 1 && PeltorAlert.FIRMWARE == alerts[0]) {
            presenter.updateFirmware()
        } else {
            // The banner is hidden and the presenter told first, so no new banner appears while
            // the list is open.
            alertView.visibility = View.GONE
            presenter.alertsFragmentShown(true)
            FragmentTransactions.pushFragment(this,
                    PeltorAlertsFragment.newInstance(deviceId),
                    true, FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
        }
    }

}
