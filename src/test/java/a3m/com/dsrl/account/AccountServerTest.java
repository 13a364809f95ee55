/*
 * Drives the app's sign-in, log-out, anonymous device registration and 401 handling under
 * Robolectric against local auth, sovereignty and fusion servers that StandIns starts for each
 * test. Each test starts the program through ProgramHost and acts on its views. It then polls with
 * ProgramHost.idleUntil until the AuthStandIn's record of sessions and devices, or the DBFlow
 * tables, show the expected result. startServers must run before the program starts so it reaches
 * these servers, and stopServers undoes that after each test. The private helpers enter
 * credentials, log out through the drawer, end a session at the server and wait for the
 * auth-needed prompt.
 */
package a3m.com.dsrl.account;

import static a3m.com.dsrl.account.AccountSupport.latestAlert;
import static a3m.com.dsrl.ProgramHost.locationGranted;
import static a3m.com.dsrl.account.AccountSupport.pressAlert;
import static a3m.com.dsrl.account.AccountSupport.showSignIn;
import static a3m.com.dsrl.account.AccountSupport.nextStarted;
import static a3m.com.dsrl.ProgramHost.prefs;
import static a3m.com.dsrl.ProgramHost.storeGuest;
import static a3m.com.dsrl.account.AccountSupport.storeSignedInUser;
import static a3m.com.dsrl.ProgramHost.string;
import static a3m.com.dsrl.ProgramHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.quaranix.csce.core.architecture.utils.DeviceUtil;
import com.quaranix.csce.core.ui.view.CustomEditTextView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog;
import a3m.com.dsrl.ui.login.AuthFragment;
import a3m.com.dsrl.ui.login.StartActivity;
import a3m.com.dsrl.ui.main.MainActivity;
import standin.server.AuthStandIn;
import standin.server.SovereigntyStandIn;
import standin.server.StandIns;

/** The jobs that talk to the auth API, on the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

    /**
     * Each entry goes to StandIns.start. The tests treat the first as a valid account with
     * password secret, and expect the second, which has one more colon-separated field, to be
     * refused for its role.
     */
    private static final List<String> ACCOUNTS = Arrays.asList("dana@company.test:secret", "boss@company.test:secret:wrong-role");

    /**
     * A fresh set per test: started in startServers, stopped in stopServers.
     */
    private StandIns servers;
    /**
     * The auth server of servers; the tests ask it which tokens hold a session and which anonymous
     * devices it received.
     */
    private AuthStandIn auth;

    @Before
    public void startServers() throws Exception {
        // Granted before anything starts, so every test begins with location permission in place.
        locationGranted();
        // A new temporary directory per test, so nothing written by an earlier test's servers is
        // seen again.
        File packages = Files.createTempDirectory("packages").toFile();
        servers = StandIns.start(ACCOUNTS, packages, SovereigntyStandIn.shippedData());
        // Runs before any ProgramHost.start in the tests, so the program is set to use these
        // servers rather than whatever an earlier test left.
        servers.applySetting();
        auth = servers.auth;
    }

    @After
    public void stopServers() {
        servers.stop();
        // The three URL properties are cleared after the servers stop, so a later test that starts
        // no servers does not try to reach stopped ones.
        System.clearProperty(StandIns.AUTH_URL);
        System.clearProperty(StandIns.SOVEREIGNTY_URL);
        System.clearProperty(StandIns.FUSION_URL);
    }

    /** Wrong password and wrong role are shown by their error codes; a good sign-in stores the session and IoT credentials. */
    @Test
    public void signInStoresSessionAndIotCredentials() {
        // With a stored guest, ProgramHost.start lands on MainActivity, which the cast on the next
        // line relies on.
        storeGuest();
        MainActivity main = (MainActivity) ProgramHost.start();
        AuthFragment dialog = showSignIn(main);

        // A known user with the wrong password: the error is expected on the password field, not
        // as a dialog message.
        submit(dialog, "dana@company.test", "wrong");
        // The error sits on the TextInputLayout inside the custom password view, so the lookup
        // goes through both ids.
        TextInputLayout password = dialog.getDialog().findViewById(R.id.authPasswordView).findViewById(R.id.item_editable_input_layout);
        // The sign-in call runs off the main thread; idleUntil keeps running the loopers until the
        // error appears or 10000 ms pass.
        assertTrue(ProgramHost.idleUntil(() -> password.getError() != null, 10000));
        assertEquals(string(R.string.username_or_pass_incorrect), password.getError().toString());

        // Right password but an account refused for its role: the message shows in the dialog's
        // window and no session row may be written.
        submit(dialog, "boss@company.test", "secret");
        View window = dialog.getDialog().getWindow().getDecorView();
        assertTrue(ProgramHost.idleUntil(() -> text(window, string(R.string.login_incorrect_roles_error_message)) != null, 10000));
        assertNull(SQLite.select().from(LoginResponse.class).querySingle());

        // The valid sign-in: the fragment dismisses its dialog, so getDialog turning null marks
        // the end of the whole sign-in.
        submit(dialog, "dana@company.test", "secret");
        assertTrue(ProgramHost.idleUntil(() -> dialog.getDialog() == null, 10000));
        LoginResponse user = SQLite.select().from(LoginResponse.class).querySingle();
        assertEquals("dana@company.test", user.getUserName());
        // The stored token must be one the auth server holds an open session for, not just any
        // non-empty value.
        assertTrue(auth.isSignedIn(user.getToken()));
        // Signing in replaces the guest: its row is removed.
        assertNull(SQLite.select().from(GuestUser.class).querySingle());
        IOTHubCredentialsModel hub = SQLite.select().from(IOTHubCredentialsModel.class).querySingle();
        // The IoT credentials point at the hub host of these servers and use this device's id from
        // DeviceUtil.
        assertEquals(servers.iotHub.hostName(), hub.getIotHubUri());
        assertEquals(DeviceUtil.getDeviceId(main), hub.getDeviceId());
    }

    /** Log-out from the drawer ends the session at the server, clears the credentials and offers the sign-in. */
    @Test
    public void logOutClearsCredentialsAndOffersSignIn() {
        storeGuest();
        MainActivity main = (MainActivity) ProgramHost.start();
        AuthFragment signIn = showSignIn(main);
        submit(signIn, "dana@company.test", "secret");
        assertTrue(ProgramHost.idleUntil(() -> signIn.getDialog() == null, 10000));
        // Signs in first so that there is a live server session for the log-out to end.
        String token = SQLite.select().from(LoginResponse.class).querySingle().getToken();

        logOutFromDrawer(main);
        // Log-out must reach the server: the token loses its session there.
        assertTrue(ProgramHost.idleUntil(() -> !auth.isSignedIn(token), 10000));
        // Waits for a new AuthFragment, not the one used to sign in, whose dialog is showing
        // again.
        assertTrue(ProgramHost.idleUntil(() -> {
            AuthFragment shown = (AuthFragment) main.getSupportFragmentManager().findFragmentByTag("AuthFragment");
            return shown != null && shown != signIn && shown.getDialog() != null && shown.getDialog().isShowing();
        }, 10000));
        assertNull(SQLite.select().from(LoginResponse.class).querySingle());
        // Both the session row and the IoT credentials row are gone after log-out.
        assertNull(SQLite.select().from(IOTHubCredentialsModel.class).querySingle());
        // back in guest mode (App3M.onEnterGuestMode): the SmartHook service is asked to stop
        assertTrue(Shadows.shadowOf(main.getApplication()).getAllStartedServices().stream().anyMatch(
                started -> "action_sh_stop_service".equals(started.getAction())));
        AuthFragment shown = (AuthFragment) main.getSupportFragmentManager().findFragmentByTag("AuthFragment");
        // The new dialog's positive button carries the sign-in label, so it opens in sign-in mode
        // and not sign-up.
        assertEquals(string(R.string.login_sign_in),
                ((TextView) shown.getDialog().findViewById(R.id.authPositiveButton)).getText().toString());
    }

    /** With a guest and stored equipment, the list registers the device anonymously once (opt-out sends placeholders). */
    @Test
    public void guestDeviceIsRegisteredOnce() {
        // Called before any data is stored or the program starts, so repositories left by an
        // earlier test's application do not carry over.
        AccountSupport.simulatedRadio();
        storeGuest();
        // Equipment saved straight into the table, as the program would keep it after pairing.
        Equipment headset = new Equipment("D0:3E:5A:30:00:42", "3M-CH1-0042", "Shop headset", "", 0,
                EquipmentType.PELTOR.getDeviceTypeId());
        FlowManager.getModelAdapter(Equipment.class).save(headset);

        ProgramHost.start();
        // Registration is asynchronous: first the server must have the device, then the
        // HAS_REGISTERED_DEVICES preference must be written.
        assertTrue(ProgramHost.idleUntil(() -> !auth.anonymousDevices().isEmpty(), 10000));
        assertTrue(ProgramHost.idleUntil(() -> prefs().contains(PreferenceDataSource.Key.HAS_REGISTERED_DEVICES), 5000));
        Map<String, String> sent = auth.anonymousDevices().get(0);
        // The guest has not opted in, so the company field carries the placeholder checked here
        // and the guest's e-mail is nowhere among the values sent; DeviceUuid is still the saved
        // equipment's id.
        assertEquals("12345", sent.get("CompanyGuid"));
        assertEquals(headset.getId(), sent.get("DeviceUuid"));
        assertFalse(sent.containsValue("guest@acme.test"));

        // A second start in the same test: the preference set above must keep the device from
        // being registered again.
        ProgramHost.start();
        // A condition that never holds lets the loopers run for the full 1000 ms; the result is
        // ignored on purpose.
        ProgramHost.idleUntil(() -> false, 1000);
        assertEquals(1, auth.anonymousDevices().size());
    }

    /** A 401 clears the credentials and asks to sign in again (restarting the program); after a new sign-in the next 401 asks again. */
    @Test
    public void unauthorizedAsksToSignInEveryTime() throws Exception {
        // a session from an earlier run whose token the server no longer knows
        storeSignedInUser("Dana");
        // The stored token is unknown to the server, so the log-out call made from the drawer gets
        // a 401.
        MainActivity main = (MainActivity) ProgramHost.start();
        logOutFromDrawer(main);
        // The prompt comes up after the 401, and the credentials are already gone before the user
        // answers it.
        Activity asked = awaitAuthNeeded(main);
        assertNull(SQLite.select().from(LoginResponse.class).querySingle());
        // Confirming finishes the prompt activity and restarts the program at StartActivity.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(asked.isFinishing());
        assertEquals(StartActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // A second round in the same test: back to a guest, then a real sign-in.
        storeGuest();
        MainActivity again = (MainActivity) ProgramHost.start();
        AuthFragment signIn = showSignIn(again);
        submit(signIn, "dana@company.test", "secret");
        assertTrue(ProgramHost.idleUntil(() -> signIn.getDialog() == null, 10000));
        // the server ends that session (as when it expires), so the next call with the token gets a 401
        endSessionAtServer(SQLite.select().from(LoginResponse.class).querySingle().getToken());
        logOutFromDrawer(again);
        // A second 401 must prompt again; the prompt is not limited to one per run.
        awaitAuthNeeded(again);
    }

    /**
     * Posts an empty body to DeviceLogout with the bearer token. Opening and closing the output
     * stream sends the POST. The server must answer 200 and then no longer hold a session for the
     * token.
     */
    private void endSessionAtServer(String token) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(auth.url() + "/api/v10/DeviceLogout").openConnection();
        call.setRequestMethod("POST");
        call.setRequestProperty("Authorization", "Bearer " + token);
        call.setDoOutput(true);
        call.getOutputStream().close();
        assertEquals(200, call.getResponseCode());
        call.disconnect();
        assertFalse(auth.isSignedIn(token));
    }

    /**
     * Fills both fields and presses the positive button. The button must already be enabled, or
     * the click would do nothing and callers would wait out their timeouts. Nothing is idled here;
     * callers poll for the result.
     */
    private static void submit(AuthFragment fragment, String user, String password) {
        Dialog dialog = fragment.getDialog();
        ((CustomEditTextView) dialog.findViewById(R.id.authUsernameView)).setText(user);
        ((CustomEditTextView) dialog.findViewById(R.id.authPasswordView)).setText(password);
        View submit = dialog.findViewById(R.id.authPositiveButton);
        assertTrue(submit.isEnabled());
        submit.performClick();
    }

    /** Opens the drawer (which refreshes the header), taps log out and confirms. */
    private static void logOutFromDrawer(MainActivity main) {
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        NavigationView drawer = main.findViewById(R.id.drawer_navigation);
        // Opened without animation. Opening the drawer refreshes the header, which is what makes
        // the log-out view appear for a signed-in user.
        drawerLayout.openDrawer(drawer, false);
        View logout = drawer.getHeaderView(0).findViewById(R.id.logout_view);
        assertTrue(ProgramHost.idleUntil(() -> logout.getVisibility() == View.VISIBLE, 5000));
        logout.performClick();
        // The log-out asks for confirmation first; the positive button goes on with it.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
    }

    /** Waits for the program's auth-needed dialog (shown 500 ms after the 401) and starts it. */
    private static Activity awaitAuthNeeded(Activity from) {
        // Each poll advances the main looper 600 ms, past the 500 ms delay before the prompt. peek
        // leaves the intent in place for nextStarted to take.
        assertTrue(ProgramHost.idleUntil(() -> {
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            return Shadows.shadowOf(from.getApplication()).peekNextStartedActivity() != null;
        }, 10000));
        Intent intent = nextStarted(from);
        assertEquals(ConnectionAvailableDialog.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not start activities by itself, so the prompt activity is built from
        // the captured intent to check its dialog.
        Activity dialog = Robolectric.buildActivity(ConnectionAvailableDialog.class, intent).setup().get();
        assertEquals(string(R.string.alert_dialog_auth_needed),
                ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        // not cancelable: no cancel button
        assertEquals(View.GONE, latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        return dialog;
    }
}
