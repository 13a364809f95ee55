/*
 * Hosts the screens for one piece of equipment, identified by the MAC address in the launching
 * Intent, and switches among four tabs through a bottom navigation bar. onCreate injects
 * dependencies, restores the saved tab position, shows that tab and then loads the Equipment with
 * RxJava on an IO thread, delivering the result on the main thread. Only the support tab needs the
 * loaded Equipment, and it cannot be opened until the load succeeds. currentPos tracks the visible
 * tab and is saved across recreation under FRAGMENT_POS. The subscription and the progress dialog
 * are released in onDestroy.
 */
package a3m.com.dsrl.ui.equipment;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.repository.ResultListener;
import a3m.com.dsrl.ui.equipment.details.EquipmentDetailFragment;
import a3m.com.dsrl.ui.equipment.usage.UsageFragment;
import a3m.com.dsrl.ui.settings.DsrlSettingsFragment;
import a3m.com.dsrl.ui.support.PagerFragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.ui.INavigationHelper;
import com.quaranix.csce.core.ui.base.BaseActivity;
import com.quaranix.csce.core.ui.view.CustomBottomNavigationView;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EquipmentActivity extends BaseActivity{

    private static final String TAG = EquipmentActivity.class.getSimpleName();

    /**
     * Intent extra keys that start() writes and onCreate reads back.
     */
    public static final String ARG_MAC_ADDR = "ARG_MAC_ADDR";
    public static final String ARG_DEVICE_NAME = "ARG_DEVICE_NAME";

    /**
     * Null whenever no dialog is prepared: hideProgress clears it and showProgress rebuilds it.
     */
    private ProgressDialog progressDialog;
    private CustomBottomNavigationView navigation;

    /**
     * The mac address id.
     */
    private String macAddr;

    /**
     * The equipment.
     */
    private Equipment equipment;

    /**
     * Package-visible so the members injector can assign it; it is set by AndroidInjection.inject
     * at the start of onCreate.
     */
    @Inject
    IEquipmentRepository equipmentRepository;

    @Inject
    StatesObservable statesObservable;

    @Inject
    INavigationHelper navigationHelper;

    /**
     * Disposable of the get equipments action.
     */
    private Disposable getEquipmentDisposable;

    //previous fragment pos
    public int fragmentPos = 0;

    //currentPos
    public int currentPos = 0;

    /**
     * Forwards repository results to the activity; lastState is ignored, and loadEquipment always
     * passes 0.
     */
    private ResultListener<Equipment> equipmentListener = new ResultListener<Equipment>() {
        @Override
        public void onSuccess(Equipment item) {
            onGetEquipment(item);
        }

        @Override
        public void onError(Throwable t, byte lastState) {
            onGetEquipmentFailed(t);
        }
    };

    /**
     * Returns true only when showFragment actually moved to the tapped tab. Example: on tab 0,
     * tapping support before the Equipment has loaded gives pos 3, showFragment does nothing,
     * currentPos stays 0, and the item is not selected. Reselecting the current tab or an unknown
     * item also returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        int pos = getMenuPosition(item);

        if (pos != -1 && currentPos != pos) {
            showFragment(pos);
            return currentPos == pos;
        }
        return false;
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the reads in onRestoreInstanceState and onCreate.
        outState.putInt("FRAGMENT_POS", currentPos);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it only updates fragmentPos and does not change which tab
        // is displayed.
        fragmentPos = savedInstanceState.getInt("FRAGMENT_POS");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment;
    }

    @Override
    protected boolean needSetToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate so the fields are already set when BaseActivity.onCreate
        // runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // start() always sets this extra. onEquipmentNameChanged calls equalsIgnoreCase on it, so
        // it must not be null.
        macAddr = getIntent().getStringExtra(ARG_MAC_ADDR);
        String deviceName = getIntent().getStringExtra(ARG_DEVICE_NAME);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(deviceName);
        }

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // A saved position takes priority over the default of 0.
        if (savedInstanceState != null) {
            fragmentPos = savedInstanceState.getInt("FRAGMENT_POS");
        }
        // Opens on the saved tab, or on the overview tab (position 0) when nothing was saved.
        showFragment(fragmentPos);
        currentPos = fragmentPos;

        // Started after the first tab is shown, because tabs 0 to 2 need only macAddr.
        loadEquipment();

        // Builds the dialog without showing it; showProgress displays it later.
        prepareDialog();
    }

    /**
     * Always creates a new horizontal, determinate dialog that back or an outside touch can
     * cancel, replacing any previous reference.
     */
    private void prepareDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setIndeterminate(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the dialog only when the activity is finishing, so a dialog stays up across an
        // ordinary pause.
        if (isFinishing()) {
            hideProgress();
        }
        Log.i(TAG, "onPause");
    }

    private void loadEquipment() {
        // subscribeOn moves the repository work to the IO scheduler, and observeOn brings results
        // back to the main thread so the listener can touch views.
        getEquipmentDisposable = equipmentRepository.getEquipment(macAddr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                    // An empty Optional is ignored, so no success or error is reported and
                    // equipment stays null. Each emitted Value replaces the stored Equipment.
                    if (optional instanceof Optional.Value) {
                        equipmentListener.onSuccess(((Optional.Value<Equipment>) optional).getValue());
                    }
                }, throwable -> equipmentListener.onError(throwable, (byte) 0));
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Disposing before super.onDestroy stops callbacks from reaching a destroyed activity.
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected StatesObservable getStateObservable() {
        return statesObservable;
    }

    @Override
    protected void onEquipmentNameChanged(String macAddr, String newName) {
        ActionBar actionBar = getSupportActionBar();
        // The comparison ignores case, so MAC strings that differ only in letter case still match.
        if (actionBar != null && this.macAddr.equalsIgnoreCase(macAddr)) {
            actionBar.setTitle(newName);
        }
    }

    @Override
    protected void openLogin() {
        navigationHelper.openWelcomeChoiceActivity(this);
    }

    private void releaseResources() {
        // Null if loadEquipment never ran.
        if (getEquipmentDisposable != null) {
            getEquipmentDisposable.dispose();
        }
        hideProgress();
    }

    private void onGetEquipment(Equipment equipment) {
        // Once this is set, showFragment can open the support tab.
        this.equipment = equipment;
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private void onGetEquipmentFailed(Throwable throwable) {
        // Uses the throwable's message, which prints as "null" when the error has no message.
        Toast.makeText(this, "Error loading equipment:" + throwable.getMessage(),
                Toast.LENGTH_SHORT).show();
    }


    /**
     * Replaces the container with a new fragment instance each time. currentPos changes only when
     * a fragment is actually shown, so any pos outside 0 to 3, or pos 3 without Equipment, leaves
     * it unchanged.
     */
    public void showFragment(int pos) {

        switch (pos) {
            case 0:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        EquipmentDetailFragment.newInstance(macAddr), null).commit();
                currentPos = pos;

                break;

            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        UsageFragment.newInstance(macAddr), null).commit();
                currentPos = pos;
                break;

            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        DsrlSettingsFragment.newInstance(macAddr), null).commit();
                currentPos = pos;
                break;

            case 3:
                // The support pager needs the firmware and model from the loaded Equipment.
                if (equipment == null) {
                    break;
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        PagerFragment.newInstance(equipment.getFirmware(), equipment.getModel(), PagerFragment.PagerType.DSRL),
                        null).commit();
                currentPos = pos;
                break;
        }
    }

    /**
     * Maps a menu item to the tab index that showFragment uses, and returns -1 for an unrecognised
     * id.
     */
    public int getMenuPosition(MenuItem item) {

        int pos = -1;

        switch (item.getItemId()) {
            case R.id.navigation_overview:
                pos = 0;
                break;

            case R.id.navigation_history:
                pos = 1;
                break;

            case R.id.navigation_settings:
                pos = 2;
                break;

            case R.id.navigation_support:
                pos = 3;
                break;
        }

        return pos;
    }

    //listener for back button on actionbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns false even after handling home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    /**
     * Does nothing while finishing. Otherwise it tears down any current dialog and builds a new
     * one, because hideProgress nulls the field.
     */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        hideProgress();
        prepareDialog();
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // The field is nulled afterwards, so a later showProgress knows it must rebuild the
            // dialog.
            progressDialog.cancel();
            progressDialog.hide();
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void start(Context context, Equipment equipment) {
        Intent intent = new Intent(context, EquipmentActivity.class);
        intent.putExtra(ARG_MAC_ADDR, equipment.getId());
        // Prefers the user-defined name. For example, if nameUserDefined is "" or null, getName()
        // is used as the title.
        intent.putExtra(ARG_DEVICE_NAME, TextUtils.isEmpty(equipment.getNameUserDefined()) ? equipment.getName() : equipment.getNameUserDefined());
        context.startActivity(intent);
    }
}
