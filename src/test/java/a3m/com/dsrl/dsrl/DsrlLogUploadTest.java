/*
 * Starts the usage screen's upload of a stored log, once as a signed-in user and once as a guest,
 * against the servers ProgramHost starts. The signed-in case waits for exactly one IoT hub message
 * containing a given string and then for every stored entry to be marked synced. The guest case
 * waits for a LogUploadWorker job to end FAILED and checks that the hub got nothing. The servers
 * are stopped after each test.
 */
package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Window;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.UserPermission;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.db.model.LogEntry;
import standin.server.StandIns;

/** Uploading the downloaded log to the IoT hub (the usage screen's "Upload logs"). */
@RunWith(RobolectricTestRunner.class)
public class DsrlLogUploadTest {

    private StandIns servers;

    /**
     * Runs after each test; servers stays null when a test fails before starting them.
     */
    @After
    public void stopServers() {
        if (servers != null) {
            servers.stop();
        }
    }

    /**
     * Adds the lifeline row, stores the log, marks the lifeline out of range, opens the history
     * tab and selects the upload menu item, so the upload works from the stored entries.
     */
    private static Activity uploadFromTheUsageScreen(StoredLog log) {
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        log.store();
        Stored.device(Stored.LIFELINE).setInRange(false);
        Activity screen = Stored.openLifeline();
        Stored.tab(screen, R.id.navigation_history);
        screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.upload));
        return screen;
    }

    /**
     * Looks up every WorkInfo tagged with LogUploadWorker's class name and reports whether any is
     * in the given state; get() blocks on the future, and its checked exceptions are wrapped in
     * IllegalStateException so the helper fits a lambda condition.
     */
    private static boolean uploadFinished(WorkInfo.State state) {
        try {
            List<WorkInfo> work = WorkManager.getInstance(Stored.app()).getWorkInfosByTag(
                    a3m.com.dsrl.iot.LogUploadWorker.class.getName()).get();
            for (WorkInfo info : work) {
                if (info.getState() == state) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aSignedInUsersLogReachesTheHub() throws Exception {
        servers = ProgramHost.servers(null);
        Stored.radio();
        Stored.signIn();
        StoredLog log = new StoredLog();

        uploadFromTheUsageScreen(log);

        assertTrue(ProgramHost.idleUntil(() -> !servers.iotHub.messages().isEmpty(), 60000));
        // Once the first message has arrived the count must be exactly one, so a second message
        // already received fails here.
        assertEquals(1, servers.iotHub.messages().size());
        String body = servers.iotHub.messages().get(0).body;
        assertTrue(body, body.contains("LL10023100"));
        // the uploaded entries are marked, so the next run sends only new ones
        assertTrue(ProgramHost.idleUntil(() -> {
            for (LogEntry e : SQLite.select().from(LogEntry.class).queryList()) {
                if (!e.isSynced()) {
                    return false;
                }
            }
            return true;
        }, 20000));
    }

    @Test
    public void aGuestsLogStaysOnThePhone() throws Exception {
        servers = ProgramHost.servers(null);
        Stored.radio();
        IUserProfileUC profile = ProgramHost.component("provideUserProfileProvider");
        StoredLog log = new StoredLog();
        // blockingFirst waits for the guest registration to finish before the upload is started.
        profile.registerGuestUser(new com.quaranix.csce.core.architecture.model.Equipment(), "phone", "guest@site.test",
                "Acme", "US", UserPermission.OPT_OUT_GENERAL).blockingFirst();

        uploadFromTheUsageScreen(log);

        // Failure of the upload job is the expected outcome for a guest; the hub must still hold
        // no messages.
        assertTrue(ProgramHost.idleUntil(() -> uploadFinished(WorkInfo.State.FAILED), 60000));
        assertTrue(servers.iotHub.messages().isEmpty());
    }
}
