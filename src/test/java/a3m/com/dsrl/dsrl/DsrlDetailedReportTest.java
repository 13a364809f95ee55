/*
 * Stores a lifeline and a log through StoredLog, then takes the device out of range so the report
 * can only come from stored data. The test opens DetailedUsageActivity from the History tab menu
 * and checks the extend, reversal and active time rows for today against this week. It then picks
 * "all data" through RangeActivity's result and checks again. Each expected value is computed from
 * the same StoredLog figures and formatted with one decimal, so the screen text must match
 * exactly.
 */
package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ui.equipment.usage.DetailedUsageActivity;
import a3m.com.dsrl.ui.equipment.usage.RangeActivity;

/** The detailed report comparing two periods of the downloaded log. */
@RunWith(RobolectricTestRunner.class)
public class DsrlDetailedReportTest {

    /** A column of a row: From, From avg, To, To avg. */
    private static String column(Activity screen, int rowId, int columnId) {
        // Finds the row by id first, because every row reuses the same column ids.
        return ((TextView) screen.findViewById(rowId).findViewById(columnId)).getText().toString();
    }

    /**
     * The third column is the "To" period.
     */
    private static String to(Activity screen, int rowId) {
        return column(screen, rowId, R.id.detailed_report_third_column);
    }

    @Test
    public void todayAgainstThisWeekThenAgainstAllData() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        StoredLog log = new StoredLog();
        log.store();
        // the lifeline walked off after the download: the report comes from the stored log
        Stored.device(Stored.LIFELINE).setInRange(false);

        // the lifeline's History tab opens the report from its menu
        Activity lifeline = Stored.openLifeline();
        Stored.tab(lifeline, R.id.navigation_history);
        assertNotNull(Shadows.shadowOf(lifeline).getOptionsMenu().findItem(R.id.detailed_report));
        // Clicking the menu item only records the start, and the intent is then read back from the
        // shadow.
        Shadows.shadowOf(lifeline).clickMenuItem(R.id.detailed_report);
        Intent report = Shadows.shadowOf(lifeline).getNextStartedActivity();
        assertEquals(DetailedUsageActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(Stored.LIFELINE, report.getStringExtra(DetailedUsageActivity.EXTRA_MAC_ADDRESS));
        Activity screen = Stored.open(DetailedUsageActivity.class, report);
        // The default comparison is one day against seven days.
        assertEquals("1 days vs 7 days", Stored.text(screen, R.id.detailed_reports_range_info_tv));

        // The value is cast to float before formatting, and the expected string is recomputed per
        // period, for example log.week here and log.today for the From column.
        String week = String.format("%.1f", (float) log.extendFeet(log.week));
        // The report fills asynchronously. The message is the current To text, so a timeout shows
        // what was displayed instead.
        assertTrue(to(screen, R.id.detailed_reports_extend_view),
                ProgramHost.idleUntil(() -> week.equals(to(screen, R.id.detailed_reports_extend_view)), 40000));
        assertEquals(String.format("%.1f", (float) log.extendFeet(log.today)),
                column(screen, R.id.detailed_reports_extend_view, R.id.detailed_report_first_column));
        assertEquals(String.format("%.1f", (float) log.reversals(log.week)), to(screen, R.id.detailed_reports_reversal_count_view));
        // the week's busiest day and its average day
        assertEquals(String.format("%.1f", log.maxActiveHours(log.week)), to(screen, R.id.detailed_reports_active_time_view));
        assertEquals(String.format("%.1f", log.averageReversals(log.week)),
                column(screen, R.id.detailed_reports_reversal_count_view, R.id.detailed_report_forth_column));

        // "To" picked again in the range screen: all data
        screen.findViewById(R.id.detailed_reports_to_range_tv).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RangeActivity.class.getName(), pick.getComponent().getClassName());
        // The reply carries the ordinal of ALL_DATA under "UsagePeriod", which the report reads
        // back as the new "To" period.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("UsagePeriod", LogUtil.UsagePeriod.ALL_DATA.ordinal()));

        // Integer.MIN_VALUE is the bound StoredLog takes for all data.
        String all = String.format("%.1f", (float) log.extendFeet(Integer.MIN_VALUE));
        assertTrue(to(screen, R.id.detailed_reports_extend_view),
                ProgramHost.idleUntil(() -> all.equals(to(screen, R.id.detailed_reports_extend_view)), 40000));
        assertEquals("1 days vs 9999 days", Stored.text(screen, R.id.detailed_reports_range_info_tv));
        // Only the "To" range changed, so the From column still shows today's extend value.
        assertEquals(String.format("%.1f", (float) log.extendFeet(log.today)),
                column(screen, R.id.detailed_reports_extend_view, R.id.detailed_report_first_column));
    }
}
