/*
 * Hosts the drawer-based main screen. On first creation it shows the equipment list, optionally
 * narrowed by a MAC address from the launching intent. Drawer choices swap the content fragment
 * between the equipment, sync journal and about screens, and sign-in and sign-up open an auth
 * dialog. The injected presenter is attached with the activity lifecycle on every start and checks
 * credentials on every resume; it calls back through openLogin or navigateToLoginScreen. The
 * toolbar icon follows the fragment back stack.
 */
package a3m.com.dsrl.ui.main

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.debug.SyncDebugFragment
import a3m.com.dsrl.ui.equipment.BaseEquipmentsFragment
import a3m.com.dsrl.ui.equipment.EquipmentsFragment
import a3m.com.dsrl.ui.login.AuthFragment
import a3m.com.dsrl.ui.login.BaseAuthFragment
import a3m.com.dsrl.ui.support.AboutFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.view.MenuItem
import android.view.View
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.ui.INavigationHelper
import com.quaranix.csce.core.ui.base.BaseDrawerActivity
import com.quaranix.csce.core.ui.main.NavigationDrawerContract
import com.quaranix.csce.core.ui.main.service.LocationAccessServiceUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.utils.IntentUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

class MainActivity : BaseDrawerActivity(),
    BaseEquipmentsFragment.OnEquipmentItemClickListener, NavigationDrawerContract.View {
    companion object {
        private val TAG = MainActivity::class.java.simpleName

        @JvmField
        val EXTRA_MAC_ADDR = IntentUtils.generateExtra("ARG_MAC_ADDR")
        @JvmField
        val EXTRA_DEVICE_NAME = IntentUtils.generateExtra("ARG_DEVICE_NAME")
        const val AUTO_REDIRECT_FLAG = "auto_redirect_flag"
        const val AUTO_REDIRECT_ID = "auto_redirect_id"

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MainActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK, so the existing task is emptied
            // and this activity becomes its sole entry.
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(starter)
        }
    }

    @Inject
    lateinit var presenter: NavigationDrawerContract.Presenter

    @Inject
    lateinit var statesObservable: StatesObservable

    @Inject
    lateinit var navigationHelper: INavigationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate, so the lateinit fields, including the one returned by
        // getStateObservable, are set before any base-class code in onCreate can read them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        LocationAccessServiceUtil.stopLocationAccessNotification(this)

        setTitle(R.string.equipment)
        // After recreation the fragment manager restores the previous fragment, so replacing it
        // here would discard that state.
        if (savedInstanceState == null) {
            // This is null when the intent has no extras, as with start(), which gives the same
            // unfiltered list as the drawer's equipment entry.
            val macDeviceId = intent?.extras?.getString(EXTRA_MAC_ADDR)
            FragmentTransactions.replaceFragment(this, EquipmentsFragment.newInstance(macDeviceId))
            setMenuItemSelectedById(R.id.navigation_equipment, true)
        }


        // The activity instance is new after each recreation, so registering here does not stack
        // listeners on one instance.
        supportFragmentManager.addOnBackStackChangedListener {
            updateNavigationIconState()
        }
        // The listener fires only on later changes, and a back stack restored after recreation may
        // already be non-empty, so the icon is set once now as well.
        updateNavigationIconState()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is given the lifecycle along with the view, and this runs on every start,
        // not only the first.
        presenter.takeView(this, lifecycle)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so credentials are rechecked after the user
        // comes back from another screen or app.
        presenter.checkCredentials()
    }

    override fun onEquipmentClick(item: Equipment) {
        // Uses the same factory that onCreate feeds with the MAC extra, here passing the equipment
        // id.
        FragmentTransactions.replaceFragment(this, EquipmentsFragment.newInstance(item.id))
    }

    override fun onUpdateClick(item: Equipment) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun getStateObservable(): StatesObservable = statesObservable
    override fun openLogin() = navigationHelper.openWelcomeChoiceActivity(this)

    override fun getNavigationSelectedListener(): NavigationView.OnNavigationItemSelectedListener =
            object : NavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    // reselecting the already checked item changes nothing
                    if (item.isChecked) return true

                    // The about branch sets no title. Unmatched ids still fall through to
                    // setCheckedAndCloseDrawer.
                    when (item.itemId) {
                        R.id.navigation_equipment -> {
                            FragmentTransactions.replaceFragment(this@MainActivity, EquipmentsFragment.newInstance(null))
                            setTitle(R.string.equipment)
                        }
                        R.id.navigation_settings -> {
                            FragmentTransactions.replaceFragment(this@MainActivity, SyncDebugFragment.newInstance())
                            setTitle(R.string.sync_journal)
                        }
                        R.id.navigation_about -> {
                            onAboutMenuSelected(navigationHelper.generateBuildInfo(this@MainActivity))
                        }
                    }
                    // Handles checking the item and closing the drawer in one place for every
                    // branch.
                    setCheckedAndCloseDrawer(item.itemId)
                    return true
                }
            }

    override fun onDrawerOpened(drawerView: View) {
        presenter.onNavigationDrawerOpened()
    }

    private fun updateNavigationIconState() {
        with(supportFragmentManager) {
            // Any back stack entry shows a back arrow, and only an empty stack shows the menu
            // icon.
            if (backStackEntryCount > 0) {
                showBackArrow()
            } else {
                showMenu()
            }
        }
    }

    override fun onLogoutClicked() {
        super.onLogoutClicked()
        presenter.onLogoutClicked()
    }

    override fun onSignInClicked() {
        super.onSignInClicked()
        navigateToLoginScreen()
    }

    override fun onSignUpClicked() {
        super.onSignUpClicked()
        // Sign-up and sign-in dialogs share the same tag and differ only in auth mode.
        AuthFragment.newInstance(false, BaseAuthFragment.AuthMode.SIGN_UP)
                .show(supportFragmentManager, AuthFragment::class.java.simpleName)
    }

    override fun navigateToLoginScreen() {
        AuthFragment.newInstance(false, BaseAuthFragment.AuthMode.SIGN_IN)
                .show(supportFragmentManager, AuthFragment::class.java.simpleName)
    }

    override fun onAboutMenuSelected(buildInfo: String) {
        super.onAboutMenuSelected(buildInfo)
        // Runs after the base class has handled the selection and puts the about screen into the
        // content area.
        FragmentTransactions.replaceFragment(this, AboutFragment.newInstance(buildInfo))
    }

    override fun getLayoutId() = R.layout.activity_main

    override fun needSetToolbar(): Boolean = true
}
