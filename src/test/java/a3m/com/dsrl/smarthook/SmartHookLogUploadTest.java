package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.dsrl.Stored;
import a3m.com.dsrl.iot.SmartHookLogUploadWorker;
import standin.server.StandIns;

/** The SmartHook's events to the IoT hub: hourly, and at once from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SmartHookLogUploadTest {

    private StandIns servers;

    @After
    public void stopServers() {
        if (servers != null) {
            servers.stop();
        }
    }

    @Test
    public void hourlyAndManualUploadsReachTheHub() throws Exception {
        servers = ProgramHost.servers(null);
        Stored.radio();
        Stored.signIn();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        Stored.device(Stored.SMART_HOOK).setInRange(false);
        new StoredHookLog().store();

        Activity screen = Stored.openSmartHook();
        WorkManager work = WorkManager.getInstance(Stored.app());
        List<WorkInfo> hourly = work.getWorkInfosForUniqueWork("SmartHookLogUploadWorker").get();
        assertEquals(1, hourly.size());

        screen.findViewById(R.id.toolbar_right_action).performClick();

        Set<UUID> periodic = new HashSet<>();
        periodic.add(hourly.get(0).getId());
        // Work tagged with the worker's class name is polled for a succeeded item; the future's
        // checked exceptions are rethrown unchecked because the supplier cannot throw them.
        assertTrue(ProgramHost.idleUntil(() -> {
            try {
                for (WorkInfo info : work.getWorkInfosByTag(SmartHookLogUploadWorker.class.getName()).get()) {
                    if (!periodic.contains(info.getId()) && info.getState() == WorkInfo.State.SUCCEEDED) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 60000));
        // A succeeded run alone is not enough: the hub must also hold a message, and the first one
        // must carry the hook's serial and maintenance_usage.
        assertTrue(ProgramHost.idleUntil(() -> !servers.iotHub.messages().isEmpty(), 40000));
        String body = servers.iotHub.messages().get(0).body;
        assertTrue(body, body.contains("\"serial\":\"SH200417\"") && body.contains("maintenance_usage"));
    }
}
