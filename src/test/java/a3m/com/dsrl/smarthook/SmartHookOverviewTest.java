/*
 * Starts SmartHookService for a stored simulated SmartHook and checks both the screen's status
 * texts and what the service writes to the database. The second test counts type-1 SHEvent rows as
 * collecting-session starts. It expects a second start after the hook leaves range, its scheduled
 * updates end, and the service is started again.
 */
package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.db.model.SHEvent;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.dsrl.Stored;

/** The SmartHook overview with the status SmartHookService collects in the background. */
@RunWith(RobolectricTestRunner.class)
public class SmartHookOverviewTest {

    @Test
    public void overviewShowsBothHooksWhileTheServiceCollects() {
        Stored.radio();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        // the connector hands a SmartHook it sees to the service
        SmartHookService.start(Stored.SMART_HOOK);
        // The screen is opened only once the service has scheduled status updates for the hook.
        assertTrue(Stored.idleUntil(() -> SmartHookService.statusUpdateScheduled(Stored.SMART_HOOK), 40000));

        Activity screen = Stored.openSmartHook();

        // Both texts are awaited in one condition, so each must hold at the same poll.
        assertTrue(Stored.idleUntil(() -> Stored.text(screen, R.id.download_message_tv).startsWith("Collecting data: 00:")
                && Stored.text(screen, R.id.tied_status_tv).equals("Tied off"), 40000));
        assertEquals("Hook 2", Stored.text(screen, R.id.h2_title));
        assertEquals("Closed", Stored.text(screen, R.id.h1_opening_status_txt));
        assertTrue(!Stored.text(screen, R.id.h1_battery_status_txt).isEmpty());
        // collected in the background: status rows and the start of the collecting session
        assertTrue(SQLite.select().from(SHStatusEntry.class).queryList().size() > 0);
        // SHEvent rows get their own wait, apart from the status-row check above.
        assertTrue(Stored.idleUntil(() -> !SQLite.select().from(SHEvent.class).queryList().isEmpty(), 10000));
    }

    /**
     * Other event types are ignored; the test below needs this count to read exactly 1 and later
     * exactly 2.
     */
    private static int sessions() {
        int starts = 0;
        for (SHEvent event : SQLite.select().from(SHEvent.class).queryList()) {
            if (event.getType() == 1) {
                starts++;
            }
        }
        return starts;
    }

    @Test
    public void aReconnectedHookStartsANewCollectingSession() {
        Stored.radio();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        SmartHookService.start(Stored.SMART_HOOK);
        assertTrue(Stored.idleUntil(() -> sessions() == 1, 40000));

        Stored.device(Stored.SMART_HOOK).setInRange(false);
        // The hook comes back only after its updates have stopped, so the second start follows a
        // real disconnect.
        assertTrue(Stored.idleUntil(() -> !SmartHookService.statusUpdateScheduled(Stored.SMART_HOOK), 20000));
        Stored.device(Stored.SMART_HOOK).setInRange(true);
        // seen again: the connector hands it to the service again
        SmartHookService.start(Stored.SMART_HOOK);

        assertTrue(Stored.idleUntil(() -> sessions() == 2, 40000));
    }
}
