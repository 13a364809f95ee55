package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import a3m.com.dsrl.R;
import a3m.com.dsrl.dsrl.Stored;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistorySnapshotFragment;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistoryUsageFragment;

/** F3 and F4: the history tab's usage of this week and today's snapshot timeline. */
@RunWith(RobolectricTestRunner.class)
public class SmartHookHistoryTest {

    private static View fragmentView(AppCompatActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static Map<String, String> rows(AppCompatActivity screen, Class<? extends Fragment> type) {
        return Stored.rows(fragmentView(screen, type), R.id.properties_view, R.id.property_name, R.id.param1, R.id.param2);
    }

    @Test
    public void usageCountsTieOffsAndGateCyclesAndTheSnapshotTheTimeNotTiedOff() {
        Stored.radio();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        Stored.device(Stored.SMART_HOOK).setInRange(false);
        new StoredHookLog().store();
        AppCompatActivity screen = Stored.openSmartHook();

        Stored.tab(screen, R.id.navigation_history);

        // usage, this week: hook 1 was tied off twice with one gate cycle, hook 2 twice
        assertTrue(rows(screen, SHHistoryUsageFragment.class).toString(), Stored.idleUntil(
                () -> "2/2".equals(rows(screen, SHHistoryUsageFragment.class).get("Tie-offs")), 40000));
        assertEquals("1/0", rows(screen, SHHistoryUsageFragment.class).get("Gate cycles"));

        // snapshot, today: one stretch with neither hook tied off
        assertTrue(rows(screen, SHHistorySnapshotFragment.class).toString(), Stored.idleUntil(
                () -> "1".equals(rows(screen, SHHistorySnapshotFragment.class).get("Not tied off").split("/")[0]), 40000));
    }
}
