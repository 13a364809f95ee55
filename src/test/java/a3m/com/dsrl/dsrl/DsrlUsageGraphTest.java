/*
 * Stores a log for the lifeline, takes it out of range and opens its history tab, then waits until
 * the extend/retract row shows StoredLog's feet for today. It taps that row and checks the bar
 * chart that appears: 24 entries in its first data set, a maximum of 30 and a total text equal to
 * the row's.
 */
package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;

/** The usage graph of one parameter, opened from its row. */
@RunWith(RobolectricTestRunner.class)
public class DsrlUsageGraphTest {

    @Test
    public void extendRetractRowOpensItsHourlyGraph() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        StoredLog log = new StoredLog();
        log.store();
        Stored.device(Stored.LIFELINE).setInRange(false);
        Activity screen = Stored.openLifeline();
        Stored.tab(screen, R.id.navigation_history);
        String extend = screen.getString(R.string.usage_extend_retract_title);
        // The expected text is StoredLog's extend feet from the start of today; the row and the
        // graph's total must both show it.
        String today = String.valueOf(log.extendFeet(log.today));
        assertTrue(ProgramHost.idleUntil(() -> today.equals(Stored.usageRows(screen).get(extend)), 40000));

        Stored.tapUsageRow(screen, extend);

        BarChart chart = screen.findViewById(R.id.chart);
        // The chart is polled until it has data with at least one data set.
        assertTrue(ProgramHost.idleUntil(() -> chart.getData() != null && chart.getData().getDataSetCount() > 0, 40000));
        // one bar an hour; the busiest hour of today: 6 counts, 30 feet
        assertEquals(24, chart.getData().getDataSetByIndex(0).getEntryCount());
        // 30 feet for 6 counts is 5 feet per count, the same factor downloadedFeet in
        // DsrlUsageTest uses.
        assertEquals(30f, chart.getData().getYMax(), 0f);
        TextView total = screen.findViewById(R.id.usage_item_data).findViewById(R.id.value1);
        assertEquals(today, total.getText().toString());
    }
}
