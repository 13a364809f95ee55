/*
 * Opens the Smart Hook screen's history tab over StoredHookLog's statuses and reads the usage and
 * snapshot fragments' property rows as a map keyed by row name, with values given as hook 1/hook
 * 2. The first test keeps today's log as built. The second moves the four rows into the last
 * minutes of yesterday, changes hook 1's flags, and chooses yesterday as a custom range through
 * two date pickers.
 */
package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.dsrl.Stored;
import a3m.com.dsrl.ui.view.CustomDateSelector;
import a3m.com.dsrl.utils.DateUtil;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistorySnapshotFragment;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistoryUsageFragment;

/** The history tab's usage of this week and today's snapshot timeline. */
@RunWith(RobolectricTestRunner.class)
public class SmartHookHistoryTest {

    /**
     * Searches only the activity's top-level fragments and returns the first match's view, or null
     * when none is attached.
     */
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
        // From StoredHookLog, hook 1's safe flags run 1,0,0,1 and hook 2's run 1,1,0,1, so each
        // hook has two tied-off stretches; hook 1's gate runs closed, open, closed, closed, which
        // is one cycle, while hook 2's never opens.
        assertEquals("1/0", rows(screen, SHHistoryUsageFragment.class).get("Gate cycles"));

        // snapshot, today: one stretch with neither hook tied off
        assertTrue(rows(screen, SHHistorySnapshotFragment.class).toString(), Stored.idleUntil(
                () -> "1".equals(rows(screen, SHHistorySnapshotFragment.class).get("Not tied off").split("/")[0]), 40000));
    }

    @Test
    public void usageOfAPastCustomRangeShowsTieOffTimesInTenthsOfAMinuteUpToTheRangeEnd() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // DateUtil works in epoch seconds, so the millisecond time is divided by 1000 and the end
        // of yesterday is multiplied back to ms.
        long end = DateUtil.getEndOfDay((int) (yesterday.getTimeInMillis() / 1000)) * 1000L;
        // yesterday, shortly before midnight: hook 1 tied off for 150 s; hook 2 for 150 s, then
        // again from 450 s before the end of the day on
        StoredHookLog log = new StoredHookLog();
        long[] times = {end - 700_000, end - 640_000, end - 550_000, end - 450_000};
        for (int i = 0; i < times.length; i++) {
            log.entries.get(i).setTimestamp(times[i]);
        }
        // With hook 1 tied in the second row and untied in the fourth, its flags become 1,1,0,0:
        // one tie-off from end-700 000 to end-550 000 ms, which is 150 s. Hook 2 stays 1,1,0,1:
        // 150 s, then 450 s from end-450 000 to the range end.
        SHStatusEntry hook1TiedOn = log.entries.get(1), hook1Untied = log.entries.get(3);
        hook1TiedOn.setSafeSh1(1);
        hook1TiedOn.setAnchoredSh1(1);
        hook1Untied.setSafeSh1(0);
        hook1Untied.setAnchoredSh1(0);
        Stored.radio();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        Stored.device(Stored.SMART_HOOK).setInRange(false);
        log.store();
        AppCompatActivity screen = Stored.openSmartHook();
        Stored.tab(screen, R.id.navigation_history);
        // Waiting for the usage rows makes sure the fragment view exists before its date selector
        // is looked up.
        assertTrue(Stored.idleUntil(() -> rows(screen, SHHistoryUsageFragment.class).containsKey("Tie-offs"), 40000));

        // custom range: yesterday to yesterday
        ((CustomDateSelector) fragmentView(screen, SHHistoryUsageFragment.class).findViewById(R.id.custom_date_selector))
                .getSpinnerView().setSelection(3);
        // Spinner position 3 brings up two date pickers in turn; each is awaited until it is
        // showing, set to yesterday and confirmed.
        for (int pick = 0; pick < 2; pick++) {
            ProgramHost.await("date picker " + pick, () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 5000);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }

        // total 2.5 min for hook 1 (not 2.0), 2.5 + 7.5 min for hook 2 (to the range end, not now)
        assertTrue(rows(screen, SHHistoryUsageFragment.class).toString(), Stored.idleUntil(
                () -> "2.5/10.0".equals(rows(screen, SHHistoryUsageFragment.class).get("Total tie-off time")), 40000));
        // The average is total over count: 2.5 / 1 = 2.5 and 10.0 / 2 = 5.0 minutes.
        assertEquals("1/2", rows(screen, SHHistoryUsageFragment.class).get("Tie-offs"));
        assertEquals("2.5/5.0", rows(screen, SHHistoryUsageFragment.class).get("Average tie-off time"));
    }
}
