package a3m.com.dsrl.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.raizlabs.android.dbflow.config.FlowManager;

import static org.junit.Assert.assertNotNull;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.login.AuthFragment;
import a3m.com.dsrl.ui.main.MainActivity;

/** What the account tests share: the stored data the program would have written, and reading screens. */
final class AccountSupport {

    private AccountSupport() {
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
        ProgramHost.forgetRepositories(repository -> { });
        ProgramHost.simulatedRadio();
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
