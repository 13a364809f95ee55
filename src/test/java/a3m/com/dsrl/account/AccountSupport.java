package a3m.com.dsrl.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.UserPermission;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.raizlabs.android.dbflow.config.FlowManager;

import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import standin.ble.SimulatedBleClient;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.login.AuthFragment;
import a3m.com.dsrl.ui.main.MainActivity;

/** What the account tests share: the stored data the program would have written, and reading screens. */
final class AccountSupport {

    private AccountSupport() {
    }

    /** The program's preferences (CoreStorageModule). */
    static PreferenceDataSource prefs() {
        return new PreferenceDataSource(RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserPreferences", Context.MODE_PRIVATE));
    }

    /** The terms were accepted on an earlier run (TermsFragment's agree). */
    static void termsAccepted() {
        prefs().setBoolean(PreferenceDataSource.Key.WELCOME_AGREE_TERMS, true);
    }

    /** A guest as UserProfileUC.registerGuestUser stores one while adding equipment. */
    static GuestUser storeGuest(String company, String email) {
        GuestUser guest = new GuestUser();
        guest.setCompanyName(company);
        guest.setEmail(email);
        guest.setRegion("US");
        guest.setUserPermission(UserPermission.OPT_OUT_GENERAL.getValue());
        FlowManager.getModelAdapter(GuestUser.class).insert(guest);
        return guest;
    }

    /** A signed-in user's row as LoginRepository.attemptLogin stores the sign-in answer. */
    static LoginResponse storeSignedInUser(String firstName) {
        LoginResponse user = new LoginResponse();
        user.setUserId("user-1");
        user.setFirstName(firstName);
        user.setEmail(firstName.toLowerCase() + "@company.test");
        user.setToken("token-1");
        user.setSendData(1);
        FlowManager.getModelAdapter(LoginResponse.class).save(user);
        return user;
    }

    /** The first visible view showing exactly {@code text}, or null. */
    static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on {@code view}: the nearest view from it up that listens for clicks gets it. */
    static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        ProgramHost.idle();
    }

    /**
     * The radio with the simulated equipment. Repositories are process-wide (RepositoryManager), so
     * those an earlier test's application made are let go first.
     */
    static void simulatedRadio() {
        for (EquipmentType type : EquipmentType.values()) {
            for (IBaseRepository repository : RepositoryManager.getRepositories(type)) {
                RepositoryManager.deleteRepository(repository.getDeviceId());
            }
        }
        App3M.getInstance().setBleClient(new SimulatedBleClient(App3M.getInstance()));
    }

    /** The user granted location earlier (BaseActivity asks for it on every screen otherwise). */
    static void locationGranted() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The dialog shown last (support AlertDialog, as DialogUtil and the auth dialog build them). */
    static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    /** Presses a button of the dialog shown last (the dialog hands the press on through its handler). */
    static void pressAlert(int which) {
        latestAlert().getButton(which).performClick();
        ProgramHost.idle();
    }

    /** The sign-in dialog as the main screen shows it after a log-out (MainActivity.navigateToLoginScreen). */
    static AuthFragment showSignIn(MainActivity main) {
        main.navigateToLoginScreen();
        ProgramHost.idle();
        AuthFragment dialog = (AuthFragment) main.getSupportFragmentManager().findFragmentByTag("AuthFragment");
        assertNotNull(dialog.getDialog());
        return dialog;
    }

    /** Picks a drawer menu item, as a tap on it does. */
    static void pickDrawerItem(Activity activity, int itemId) {
        NavigationView drawer = activity.findViewById(R.id.drawer_navigation);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        ProgramHost.idle();
    }

    /** The next activity intent the program started, or null. */
    static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
    }
}
