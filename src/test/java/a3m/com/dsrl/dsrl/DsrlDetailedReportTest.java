package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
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

/** E8: the detailed report comparing two periods of the downloaded log. */
@RunWith(RobolectricTestRunner.class)
public class DsrlDetailedReportTest {

    private static String total(Activity screen, int rowId) {
        return ((TextView) screen.findViewById(rowId).findViewById(R.id.detailed_report_first_column)).getText().toString();
    }

    @Test
    public void todayAgainstThisWeekThenAgainstAllData() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        StoredLog log = new StoredLog();
        log.store();

        Activity screen = Stored.open(DetailedUsageActivity.class, new Intent(Stored.app(), DetailedUsageActivity.class)
                .putExtra(DetailedUsageActivity.EXTRA_MAC_ADDRESS, Stored.LIFELINE));
        assertEquals("1 days vs 7 days", Stored.text(screen, R.id.detailed_reports_range_info_tv));
        // the totals column shows the "to" period, the one reported last
        String week = String.format("%.1f", (float) log.extendFeet(log.week));
        assertTrue(total(screen, R.id.detailed_reports_extend_view),
                ProgramHost.idleUntil(() -> week.equals(total(screen, R.id.detailed_reports_extend_view)), 40000));
        assertEquals(String.format("%.1f", (float) log.reversals(log.week)), total(screen, R.id.detailed_reports_reversal_count_view));

        // "To" picked again in the range screen: all data
        screen.findViewById(R.id.detailed_reports_to_range_tv).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RangeActivity.class.getName(), pick.getComponent().getClassName());
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("UsagePeriod", LogUtil.UsagePeriod.ALL_DATA.ordinal()));

        String all = String.format("%.1f", (float) log.extendFeet(Integer.MIN_VALUE));
        assertTrue(total(screen, R.id.detailed_reports_extend_view),
                ProgramHost.idleUntil(() -> all.equals(total(screen, R.id.detailed_reports_extend_view)), 40000));
        assertEquals("1 days vs 9999 days", Stored.text(screen, R.id.detailed_reports_range_info_tv));
    }
}
