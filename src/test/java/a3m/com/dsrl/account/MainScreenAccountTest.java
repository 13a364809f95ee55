/*
 * Tests the main screen on its own, with no servers started: the sign-in dialog's sign-up and
 * forgot-password actions, the drawer header and menu for a guest or a signed-in user, profile
 * edits, the about page, the sync journal's log e-mail, and the Bluetooth, location and network
 * banners. It also covers the sign-in prompts after the network returns with no user and after the
 * IoT hub's unauthorized broadcast. Users, sync data and log files are written straight into
 * DBFlow tables or files before ProgramHost.start. System changes are set on Robolectric shadows
 * and then announced by broadcast. Outcomes are read from views, stored rows, the latest alert and
 * the next started intent.
 */
package a3m.com.dsrl.account;

import static a3m.com.dsrl.account.AccountSupport.latestAlert;
import static a3m.com.dsrl.ProgramHost.locationGranted;
import static a3m.com.dsrl.account.AccountSupport.pressAlert;
import static a3m.com.dsrl.account.AccountSupport.showSignIn;
import static a3m.com.dsrl.account.AccountSupport.nextStarted;
import static a3m.com.dsrl.account.AccountSupport.pickDrawerItem;
import static a3m.com.dsrl.ProgramHost.storeGuest;
import static a3m.com.dsrl.account.AccountSupport.storeSignedInUser;
import static a3m.com.dsrl.ProgramHost.string;
import static a3m.com.dsrl.ProgramHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;
import com.quaranix.csce.core.architecture.model.SyncAnchor;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.ui.profile.ProfileActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.db.accessors.SyncRepository;
import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog;
import a3m.com.dsrl.ui.login.StartActivity;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity;
import a3m.com.dsrl.utils.FileHelper;

/** The main screen's drawer, profile, about, sync journal and state banners. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAccountTest {

    @Before
    public void device() {
        // Runs before each test, so no start path stops to ask for location.
        locationGranted();
    }

    private static View header(Activity main) {
        // The drawer's first header view, which holds the user name, the log-out view and the
        // click into the profile.
        return ((NavigationView) main.findViewById(R.id.drawer_navigation)).getHeaderView(0);
    }

    private static boolean menuItemVisible(Activity main, int id) {
        // Looks the item up by id in the drawer menu; an id missing from the menu would throw here
        // instead of returning false.
        return ((NavigationView) main.findViewById(R.id.drawer_navigation)).getMenu().findItem(id).isVisible();
    }

    /** The sign-in dialog's sign-up asks for an account by phone (dialer) or e-mail (mail chooser) to sales. */
    @Test
    public void signUpRequestByPhoneOrEmail() {
        storeGuest();
        MainActivity main = (MainActivity) ProgramHost.start();
        Dialog dialog = showSignIn(main).getDialog();
        // The neutral button switches the dialog to sign-up mode: the sign-in fields are hidden
        // and the positive button becomes a call.
        dialog.findViewById(R.id.authNeutralButton).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.authSignInGroup).getVisibility());
        TextView call = dialog.findViewById(R.id.authPositiveButton);
        assertEquals(string(R.string.support_call), call.getText().toString());

        call.performClick();
        // The call goes out as ACTION_DIAL with a tel URI, so the dialer opens without calling.
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005550100", dial.getData().toString());

        // Pressed again in sign-up mode, the neutral button sends an e-mail. The dial intent was
        // already taken above, so the next one is a chooser wrapping the ACTION_SEND.
        dialog.findViewById(R.id.authNeutralButton).performClick();
        Intent mail = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(string(R.string.sales_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** The sign-in dialog's forgot-password link opens the account page in a browser. */
    @Test
    public void forgotPasswordOpensLink() {
        storeGuest();
        MainActivity main = (MainActivity) ProgramHost.start();
        // The link goes out as a plain ACTION_VIEW, so any browser can open it.
        showSignIn(main).getDialog().findViewById(R.id.authForgetAccountView).performClick();
        Intent view = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://equipment.example/", view.getData().toString());
    }

    /** The drawer header names the guest (or "Guest") with no log-out; a signed-in user by name, with log-out. */
    @Test
    public void drawerHeaderShowsGuestOrSignedInUser() {
        storeGuest();
        Activity main = ProgramHost.start();
        TextView name = header(main).findViewById(R.id.user_name_view);
        // The header is filled asynchronously, so the test polls until the name is not empty.
        assertTrue(ProgramHost.idleUntil(() -> name.getText().length() > 0, 3000));
        assertEquals(string(R.string.guest_profile_default_title), name.getText().toString());
        assertEquals(View.GONE, header(main).findViewById(R.id.logout_view).getVisibility());
        // For a guest the settings item, which leads to the sync journal, is hidden along with
        // log-out.
        assertFalse(menuItemVisible(main, R.id.navigation_settings));

        // The guest row from above is still stored; with a session row added, the header shows the
        // signed-in user's first name.
        storeSignedInUser("Dana");
        Activity signedIn = ProgramHost.start();
        TextView userName = header(signedIn).findViewById(R.id.user_name_view);
        assertTrue(ProgramHost.idleUntil(() -> "Dana".contentEquals(userName.getText()), 3000));
        assertEquals(View.VISIBLE, header(signedIn).findViewById(R.id.logout_view).getVisibility());
        assertTrue(menuItemVisible(signedIn, R.id.navigation_settings));
    }

    /** The header opens the profile; a guest's edits of name and the improve switch are stored. */
    @Test
    public void profileEditsAreSaved() {
        storeGuest();
        Activity main = ProgramHost.start();
        // A click on the header starts ProfileActivity; the intent is taken and the activity is
        // built from it, since Robolectric does not start it on its own.
        header(main).performClick();
        Intent open = nextStarted(main);
        assertEquals(ProfileActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, open).setup();
        ProfileActivity profile = controller.get();

        View nameRow = profile.findViewById(R.id.profile_user_name);
        EditText nameField = nameRow.findViewById(R.id.settings_item_edit_text);
        // The company name field is loaded asynchronously from the stored guest.
        assertTrue(ProgramHost.idleUntil(() -> "Acme Works".contentEquals(nameField.getText()), 3000));
        // The action button is pressed before and after the text changes. Only after the second
        // press is the new company name expected in the stored guest row.
        nameRow.findViewById(R.id.action_button).performClick();
        nameField.setText("Acme Welding");
        nameRow.findViewById(R.id.action_button).performClick();
        assertTrue(ProgramHost.idleUntil(() -> "Acme Welding".equals(storedGuest().getCompanyName()), 5000));

        SwitchCompat improve = profile.findViewById(R.id.improve_switch);
        // The switch starts off, matching the stored guest's share setting.
        assertFalse(improve.isChecked());
        improve.performClick();
        // The new switch value is only awaited once the activity is paused and stopped.
        controller.pause().stop();
        assertTrue(ProgramHost.idleUntil(() -> storedGuest().isShareAnonymousData(), 5000));
        // The e-mail is left as stored by storeGuest; the edits touch only the name and the
        // switch.
        assertEquals("guest@acme.test", storedGuest().getEmail());
    }

    private static GuestUser storedGuest() {
        // The single guest row, or null when none is stored.
        return SQLite.select().from(GuestUser.class).querySingle();
    }

    /** The drawer's about item shows the build and opens the open-source licences. */
    @Test
    public void aboutShowsBuildAndLicences() {
        storeGuest();
        Activity main = ProgramHost.start();
        pickDrawerItem(main, R.id.navigation_about);
        TextView version = main.findViewById(R.id.debug_version_label);
        // The label is built from the app name and the version with a fixed prefix.
        assertEquals("Version " + string(R.string.app_name) + " v.1.9.0", version.getText().toString());

        main.findViewById(R.id.debug_opensource_info_label).performClick();
        // follow starts the licences activity from the captured intent, so its screen can be
        // checked.
        Activity licences = ProgramHost.follow(main);
        assertEquals("com.google.android.gms.oss.licenses.OssLicensesMenuActivity", licences.getClass().getName());
        assertNotNull(text(licences.getWindow().getDecorView(), string(R.string.about_open_source_libraries)));
    }

    /** A signed-in user's sync journal lists the equipment's sync and e-mails its log file through the FileProvider. */
    @Test
    public void syncJournalSendsDeviceLog() throws Exception {
        // A signed-in user, because the settings item that opens the journal is only visible then.
        storeSignedInUser("Dana");
        String equipment = "C4:64:E3:10:20:30";
        SyncAnchor anchor = new SyncAnchor(equipment);
        anchor.setLastSyncTimeStamp(System.currentTimeMillis());
        anchor.setSyncCount(2);
        anchor.setLastSyncSuccessful(true);
        // The anchor is saved through SyncRepository; blockingFirst waits until the write has
        // reported success.
        assertTrue(new SyncRepository().updateSyncAnchor(anchor).blockingFirst());
        // The log file for the equipment is written before the start, so the share has content to
        // attach.
        new FileHelper(RuntimeEnvironment.getApplication()).writeJsonToLogFile(equipment, "{\"entries\":[]}");

        Activity main = ProgramHost.start();
        pickDrawerItem(main, R.id.navigation_settings);
        assertEquals(string(R.string.sync_journal), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        // The journal loads asynchronously; the equipment's address appears once its sync anchor
        // is listed.
        assertTrue(ProgramHost.idleUntil(() -> text(main.getWindow().getDecorView(), equipment) != null, 3000));

        main.findViewById(R.id.email_icon).performClick();
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is a content URI of the app's FileProvider, with read permission granted
        // to the receiving app.
        assertEquals("a3m.com.dsrl.fileprovider", log.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the provider's "documents" path (res/xml/file_paths) names the log file written for the equipment
        assertEquals("/documents/" + equipment, log.getPath());
        File file = new FileHelper(main).getOrCreateLogFile(equipment);
        // The file behind the URI is the one FileHelper wrote, with the same content.
        assertEquals("{\"entries\":[]}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Bluetooth, location and network going off show their banners (offline also once as a dialog). */
    @Test
    public void stateBannersFollowBluetoothLocationAndNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // Bluetooth and GPS are on before the start, so the Bluetooth and network banners begin
        // hidden.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        storeGuest();
        Activity main = ProgramHost.start();
        ProgramHost.idle();
        View bt = main.findViewById(R.id.bt_state_view);
        View location = main.findViewById(R.id.location_state_view);
        View connection = main.findViewById(R.id.connection_state_view);
        assertEquals(View.GONE, bt.getVisibility());
        assertEquals(View.GONE, connection.getVisibility());

        // The broadcast is sent with the BLUETOOTH permission, matching what the receiver expects.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF), Manifest.permission.BLUETOOTH);
        ProgramHost.idle();
        assertEquals(View.VISIBLE, bt.getVisibility());
        // The banner's action asks the system to enable Bluetooth.
        bt.findViewById(R.id.action_tv).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted(main).getAction());

        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers must be off before the broadcast; with either still enabled the location
        // banner stays hidden.
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION), Manifest.permission.ACCESS_FINE_LOCATION);
        ProgramHost.idle();
        assertEquals(View.VISIBLE, location.getVisibility());

        setNetwork(false);
        // Going offline shows the banner and also an alert, which is dismissed before the network
        // comes back.
        assertEquals(View.VISIBLE, connection.getVisibility());
        assertEquals(string(R.string.connection_state_offline_message),
                ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        setNetwork(true);
        assertEquals(View.GONE, connection.getVisibility());
        // a user (the guest) is known: no sign-in prompt
        ProgramHost.idleUntil(() -> false, 500);
        assertNull(nextStarted(main));
    }

    /** With no user (as after a log-out), the network coming back offers to sign in, which restarts the program. */
    @Test
    public void networkBackPromptsSignInWithoutUser() {
        // Built directly and not through ProgramHost.start, which would go to the welcome screen
        // when no user is stored.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProgramHost.idle();
        setNetwork(false);
        // Off then on, so there is a change back to connected for the activity to react to.
        setNetwork(true);
        assertTrue(ProgramHost.idleUntil(
                () -> Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null, 3000));
        Intent prompt = nextStarted(main);
        assertEquals(ConnectionAvailableDialog.class.getName(), prompt.getComponent().getClassName());
        // The prompt activity is built from the captured intent so its alert can be read and
        // answered.
        Robolectric.buildActivity(ConnectionAvailableDialog.class, prompt).setup();
        assertEquals(string(R.string.alert_dialog_connection_available_login),
                ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // Confirming restarts the program at StartActivity.
        assertEquals(StartActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The IoT hub's "unauthorized" broadcast (IotWorker) asks to sign in again, clears the credentials and opens the start. */
    @Test
    public void iotUnauthorizedClearsCredentialsAndOpensSignIn() {
        storeSignedInUser("Dana");
        // A stored IoT credentials row, so the check below shows the broadcast path clearing it.
        IOTHubCredentialsModel hub = new IOTHubCredentialsModel();
        hub.setIotHubUri("localhost:1/iothub");
        hub.setDeviceId("3a5b1c9d2e4f6a7b");
        hub.setIotHubKey("a2V5");
        FlowManager.getModelAdapter(IOTHubCredentialsModel.class).save(hub);
        Activity main = ProgramHost.start();

        // The action string the IoT unauthorized receiver listens for.
        main.sendBroadcast(new Intent("com.quaranix.csce.core.IotUnauthorizedBroadcastReceiver.ACTION_UNAUTHORIZED"));
        ProgramHost.idle();
        assertEquals(string(R.string.hub_iot_unauthorized_message),
                ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ProgramHost.idleUntil(
                () -> Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null, 3000));
        // After confirming, the program reopens at the welcome screen, since no user is left, and
        // both the session and the IoT credentials rows are gone.
        assertEquals(WelcomeChoiceActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(SQLite.select().from(LoginResponse.class).querySingle());
        assertNull(SQLite.select().from(IOTHubCredentialsModel.class).querySingle());
    }

    /**
     * Sets the active network to a connected Wi-Fi network or to none, then sends
     * CONNECTIVITY_ACTION with the network-state permission. It idles afterwards, so callers can
     * check banners and alerts right after the call.
     */
    private static void setNetwork(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) {
            Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        } else {
            Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), Manifest.permission.ACCESS_NETWORK_STATE);
        ProgramHost.idle();
    }
}
