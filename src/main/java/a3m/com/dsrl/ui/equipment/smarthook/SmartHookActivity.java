/*
 * Hosts the screens for one device, named by the MAC address and device name passed in its start
 * Intent. A bottom navigation bar selects one of four positions. showFragment either swaps the
 * overview, settings or support fragment into the container, or, for position 1, empties the
 * container and reveals a tab pager of usage and snapshot history. The selected position is saved
 * across recreation and replayed in onCreate. The presenter is created with the activity, attached
 * in onStart and detached in onStop. The toolbar's right button asks the presenter to upload logs.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistorySnapshotFragment;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistoryUsageFragment;
import a3m.com.dsrl.ui.equipment.smarthook.overview.SmartHookOverviewFragment;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.view.CustomViewPager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.ui.INavigationHelper;
import com.quaranix.csce.core.ui.base.BaseActivity;
import com.quaranix.csce.core.ui.view.CustomBottomNavigationView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SmartHookActivity extends BaseActivity implements ISmartHookContract.ISmartHookView {

    private static final String TAG = SmartHookActivity.class.getSimpleName();

    /**
     * The adapter's order is fixed. addFragment appends to both lists together, so index i is the
     * same page in each. Positions outside the added range make getItem and getPageTitle throw
     * IndexOutOfBoundsException.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * The fragment and its title must be added together; adding to only one list would shift
         * every later title onto the wrong page.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    //region Injected dependencies

    @Inject
    StatesObservable statesObservable;

    @Inject
    INavigationHelper navigationHelper;

    //endregion

    private String macAddr;
    /**
     * Both this and macAddr are read only from the Intent extras in onCreate. macAddr is passed to
     * every child fragment's newInstance. deviceName sets the title at start and again in
     * showMainScreen.
     */
    private String deviceName;

    //region UI controls
    private TabLayout historyTabs;
    private CustomViewPager historyViewPager;
    private ProgressDialog progressDialog;
    private ImageView syncButton;
    //endregion

    /**
     * fragment position kept in the saved instance state
     */
    public int fragmentPos = 0;
    /**
     * current position of the bottom menu item
     */
    public int currentPos = 0;

    private CustomBottomNavigationView navigation;
    /**
     * Holds the fragment currently in the container, or null after position 1 removed it. Case 1
     * removes only when this is non-null.
     */
    private Fragment fragment = null;
    /**
     * Runs the delayed reveal of the history tabs on the main thread. showFragment clears all of
     * its pending posts first, so a quick switch to another position cancels a reveal that is
     * still waiting.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created with the activity instead of injected, so each activity instance gets its own
     * presenter.
     */
    private final SmartHookPresenter presenter = new SmartHookPresenter();

    /**
     * Returning false for an unknown item id tells BottomNavigationView not to show that item as
     * selected. No fragment change happens in that case.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int position = getMenuPosition(item);
            if (position != -1) {
                showFragment(position);
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so statesObservable and navigationHelper are
        // already set when base-class code in onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        macAddr = getIntent().getStringExtra(MainActivity.EXTRA_MAC_ADDR);
        deviceName = getIntent().getStringExtra(MainActivity.EXTRA_DEVICE_NAME);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(deviceName);

        historyTabs = findViewById(R.id.history_tabs);
        historyViewPager = findViewById(R.id.history_viewpager);
        // The history views start hidden. They become visible only through showHistoryTabs(true)
        // when position 1 is shown.
        historyTabs.setVisibility(View.GONE);
        historyViewPager.setVisibility(View.GONE);

        // An adapter is attached now so that setupWithViewPager has pages to bind. Each later
        // showHistoryTabs(true) replaces it with a new adapter.
        setupViewPager(historyViewPager);
        historyTabs.setupWithViewPager(historyViewPager);

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The toolbar's right button forwards to onForceUploadClick, which calls
        // presenter.forceUploadLogs.
        enableToolbarRightButton(getDrawable(android.R.drawable.stat_sys_upload), this::onForceUploadClick);

        // restore fragment position
        if (savedInstanceState != null) {
            // A recreated activity reopens the saved position; for example, a saved 2 shows
            // settings again. Without saved state, fragmentPos stays 0 and the overview is shown.
            fragmentPos = savedInstanceState.getInt("FRAGMENT_POS");
        }

        showFragment(fragmentPos);
    }

    private void onForceUploadClick(View view) {
        presenter.forceUploadLogs();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save current fragment position
        fragmentPos = currentPos;
        // currentPos is set only inside showFragment cases 0 to 3, so the saved value is the last
        // position actually shown. An unknown position leaves it unchanged.
        outState.putInt("FRAGMENT_POS", fragmentPos);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate has already called showFragment, so the value it sets does not
        // change what is on screen. It only affects what is saved next.
        fragmentPos = savedInstanceState.getInt("FRAGMENT_POS");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed only when the activity is finishing, so a temporary pause leaves
        // a running progress dialog in place.
        if (isFinishing()) {
            hideProgress();
        }
        Log.i(TAG, "onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching in onStart and detaching in onStop means the presenter holds this view only
        // while the activity is visible.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView(this);
        Log.i(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Any open progress dialog is dismissed before the base class tears down the activity.
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_hook;
    }

    @Override
    protected boolean needSetToolbar() {
        return true;
    }

    @Override
    protected StatesObservable getStateObservable() {
        return statesObservable;
    }

    @Override
    protected void openLogin() {
        navigationHelper.openWelcomeChoiceActivity(this);
    }

    private void releaseResources() {
        Log.i(TAG, "releaseResources");
        hideProgress();
    }

    //region Show/hide history tabs

    private void showHistoryTabs(boolean visible) {
        // Showing the history rebuilds the adapter, so new SHHistoryUsageFragment and
        // SHHistorySnapshotFragment instances are created every time position 1 is selected.
        if (visible) {
            setupViewPager(historyViewPager);
            historyTabs.setVisibility(View.VISIBLE);
            historyViewPager.setVisibility(View.VISIBLE);
        } else {
            historyTabs.setVisibility(View.GONE);
            historyViewPager.setVisibility(View.GONE);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(SHHistoryUsageFragment.newInstance(macAddr), getString(R.string.sh_history_tab_usage));
        adapter.addFragment(SHHistorySnapshotFragment.newInstance(macAddr), getString(R.string.sh_history_tab_snapshot));
        viewPager.setAdapter(adapter);
    }

    //endregion


    public void disallowTouches(boolean disallow) {
        // Passing true stops swiping between the history tabs; passing false turns paging back on.
        historyViewPager.setPagingEnabled(!disallow);
    }

    public void showFragment(int position) {

        // Drops any reveal still pending from an earlier position-1 selection. Without this,
        // switching away within 200 ms would make the tabs appear over the new fragment.
        handler.removeCallbacksAndMessages(null);
        // The tabs are hidden for every position; only case 1 schedules them to appear again.
        showHistoryTabs(false);
        // Positions outside 0 to 3 match no case. The tabs stay hidden, the container is left as
        // it was, and currentPos keeps its old value.
        switch (position) {
            case 0:
                fragment = SmartHookOverviewFragment.newInstance(macAddr);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment, null)
                        .commit();
                currentPos = position;
                break;
            case 1:
                // Position 1 empties the container instead of replacing its content, because the
                // history is shown through the tab pager.
                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    fragment = null;
                }

                // The tabs appear 200 ms later, while currentPos is updated immediately. The next
                // showFragment call cancels the reveal through removeCallbacksAndMessages if it
                // has not run yet.
                handler.postDelayed(() -> {
                    showHistoryTabs(true);
                }, 200);
                currentPos = position;
                break;
            case 2:
                fragment = SmartHookSettingsFragment.newInstance(macAddr);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment, null)
                        .commit();
                currentPos = position;
                break;
            case 3:
                fragment = SmartHookSupportFragment.newInstance(macAddr);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment, null)
                        .commit();
                currentPos = position;
                break;
        }
    }

    /**
     * Gets the position of the menu item.
     *
     * @return index of menu item. -1 if failure
     */
    public int getMenuPosition(MenuItem item) {
        // Maps the four bottom navigation ids to the positions that showFragment handles. For
        // example, navigation_settings gives 2, which puts SmartHookSettingsFragment in the
        // container.
        switch (item.getItemId()) {
            case R.id.navigation_overview:
                return 0;
            case R.id.navigation_history:
                return 1;
            case R.id.navigation_settings:
                return 2;
            case R.id.navigation_support:
                return 3;
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        // A hidden navigation bar is the condition for this branch: the title and the bar are
        // restored and the back stack is popped before the default back handling runs.
        if (navigation.getVisibility() == View.GONE) {
            showMainScreen();
        }
        super.onBackPressed();
    }

    private void showMainScreen() {
        setTitle(deviceName);
        getSupportFragmentManager()
                .popBackStack();
        navigation.setVisibility(View.VISIBLE);
    }

    //region Progress

    public void showProgress() {
        // prevent multiple progress dialogs
        hideProgress();

        // No dialog is created once the activity is finishing. Any earlier dialog has already been
        // dismissed by the hideProgress call above.
        if (isFinishing()) {
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgress() {
        // The field is cleared after dismissal, so calling this again does nothing until
        // showProgress creates a new dialog.
        if (progressDialog != null) {
            Log.i(TAG, "hide progress dialog");
            progressDialog.hide();
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    //endregion

    //region Navigation helper methods

    public static void start(Context context, String macAddr, String deviceName) {
        // The MAC address and device name travel as Intent extras under MainActivity's keys, and
        // onCreate reads them back with the same keys.
        Intent starter = new Intent(context, SmartHookActivity.class);
        starter.putExtra(MainActivity.EXTRA_MAC_ADDR, macAddr);
        starter.putExtra(MainActivity.EXTRA_DEVICE_NAME, deviceName);
        context.startActivity(starter);
    }

    //endregion
}
