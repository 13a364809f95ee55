/*
 * Checks the history tab's usage summary with the lifeline out of range: today, this week, a year
 * period stored in preferences, a custom range downloaded from the lifeline, and counts above 127
 * in both the summary and the detailed report. openUsage seeds the row and log, rowsOnceShowing
 * polls until the extend/retract row shows the expected feet, and assertPeriod then compares the
 * active-time, pawl-lock and major-brake rows with StoredLog's figures from a period start.
 * Periods are set either through the spinner or, before the screen opens, through
 * PreferenceDataSource keys.
 */
package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Date;
import java.util.Map;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.ui.equipment.usage.DetailedUsageActivity;
import a3m.com.dsrl.ui.view.CustomDateSelector;
import a3m.com.dsrl.utils.DateUtil;

/** The usage summary of a period, from the downloaded log. */
@RunWith(RobolectricTestRunner.class)
public class DsrlUsageTest {

    /**
     * Seeds the row and the log before the screen opens, so the first summary already includes
     * them.
     */
    private static Activity openUsage(StoredLog log) {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        log.store();
        // the lifeline walked off after the download: the summary comes from the stored log
        Stored.device(Stored.LIFELINE).setInRange(false);
        Activity screen = Stored.openLifeline();
        Stored.tab(screen, R.id.navigation_history);
        return screen;
    }

    /**
     * Waits for the extend/retract row to show the given feet, then returns a fresh copy of all
     * rows; the failure message holds the rows as they were before the wait, since Java evaluates
     * that argument first.
     */
    private static Map<String, String> rowsOnceShowing(Activity screen, String extendFeet) {
        String extend = screen.getString(R.string.usage_extend_retract_title);
        assertTrue(Stored.usageRows(screen).toString(), ProgramHost.idleUntil(
                () -> extendFeet.equals(Stored.usageRows(screen).get(extend)), 40000));
        return Stored.usageRows(screen);
    }

    /**
     * Active time is checked only by its prefix, the hours to two decimals and a slash (for
     * example 1.50/), so the text after the slash is not compared.
     */
    private static void assertPeriod(Activity screen, StoredLog log, int from) {
        Map<String, String> rows = rowsOnceShowing(screen, String.valueOf(log.extendFeet(from)));
        assertTrue(rows.toString(), rows.get(screen.getString(R.string.usage_active_time_title))
                .startsWith(String.format("%.2f/", log.activeHours(from))));
        assertEquals(String.valueOf(log.count(StoredLog.PAWL_LOCK, from)), rows.get(screen.getString(R.string.usage_pawl_lock_title)));
        assertEquals(String.valueOf(log.count(StoredLog.MAJOR_BRAKE, from)), rows.get(screen.getString(R.string.usage_major_brake_title)));
    }

    @Test
    public void todayThenThisWeek() {
        StoredLog log = new StoredLog();
        Activity screen = openUsage(log);
        assertPeriod(screen, log, log.today);

        AppCompatSpinner periods = ((CustomDateSelector) screen.findViewById(R.id.custom_date_selector)).getSpinnerView();
        // Position 1 of the period spinner is This week, as the assertion after it checks.
        periods.setSelection(1);
        assertPeriod(screen, log, log.week);
        assertEquals("This week", periods.getSelectedItem().toString());
    }

    @Test
    public void aStoredYearIsShownAndSummedAsTheYear() {
        StoredLog log = new StoredLog();
        // The year period is stored before the screen opens, so the screen starts on it instead of
        // on today.
        ProgramHost.<PreferenceDataSource>component("providePreferenceDataSourceProvider").setInt(PreferenceDataSource.Key.USAGE_PERIOD, LogUtil.UsagePeriod.THIS_YEAR.ordinal());
        Activity screen = openUsage(log);

        AppCompatSpinner periods = ((CustomDateSelector) screen.findViewById(R.id.custom_date_selector)).getSpinnerView();
        // The expected figures are summed from DateUtil's start of the current year.
        assertPeriod(screen, log, DateUtil.getPeriodStartNew(new Date(), LogUtil.UsagePeriod.THIS_YEAR.ordinal()));
        assertEquals("This year", periods.getSelectedItem().toString());
    }

    @Test
    public void countsAbove127AreSummedUnsigned() {
        StoredLog log = new StoredLog();
        // The log's entries are replaced by one periodic-usage entry an hour after today's start.
        log.entries.clear();
        // one periodic usage today: 200 reversals and 150 extend/retract counts, bytes above 127
        log.entries.add(Stored.logEntry(Stored.LIFELINE, 1, log.today + 3600, StoredLog.PERIODIC_USAGE, 200, 150));
        Activity lifeline = openUsage(log);
        rowsOnceShowing(lifeline, "750");

        // the usage screen's menu opens the detailed report of today's usage
        Shadows.shadowOf(lifeline).clickMenuItem(R.id.detailed_report);
        // The activity the menu item started is taken off the shadow's queue and created with that
        // intent.
        Activity report = Stored.open(DetailedUsageActivity.class, Shadows.shadowOf(lifeline).getNextStartedActivity());
        // The report's values are compared in the %.1f format, so 200 becomes 200.0 and 750
        // becomes 750.0.
        String reversals = String.format("%.1f", 200f);
        assertTrue(today(report, R.id.detailed_reports_reversal_count_view), ProgramHost.idleUntil(
                () -> reversals.equals(today(report, R.id.detailed_reports_reversal_count_view)), 40000));
        assertEquals(String.format("%.1f", 750f), today(report, R.id.detailed_reports_extend_view));
    }

    /** The report's first column: today's total. */
    private static String today(Activity report, int rowId) {
        return ((TextView) report.findViewById(rowId).findViewById(R.id.detailed_report_first_column)).getText().toString();
    }

    /** Extend/retract feet of the downloaded entries between from and to. */
    private static int downloadedFeet(int from, int to) {
        // Sums extend/retract counts times 5 feet over stored periodic-usage entries whose
        // Unix-second timestamp lies within from and to inclusive, with negative counts taken as
        // 0; counts 3 and 4 give 35.
        int feet = 0;
        for (LogEntry e : SQLite.select().from(LogEntry.class).queryList()) {
            if (e.getCategoryId() == StoredLog.PERIODIC_USAGE && e.getTimestamp() >= from && e.getTimestamp() <= to) {
                feet += Math.max(e.getExtendAndRetract(), 0) * 5;
            }
        }
        return feet;
    }

    @Test
    public void aStoredCustomRangeIsDownloadedAndSummed() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        // Lets 4500 ms pass with a never-true condition before the screen opens, the same wait
        // DsrlLogDownloadTest makes before reading a log.
        ProgramHost.idleUntil(() -> false, 4500);
        int today = DateUtil.getPeriodStartNew(new Date(), LogUtil.UsagePeriod.TODAY.ordinal());
        // The range runs from six days before today's start to the last second of today, 86399 s
        // after its start: seven days in all.
        int from = today - 6 * 86400;
        int to = today + 86399;
        PreferenceDataSource preferences = ProgramHost.component("providePreferenceDataSourceProvider");
        preferences.setInt(PreferenceDataSource.Key.USAGE_PERIOD, LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal());
        preferences.setInt(PreferenceDataSource.Key.USAGE_PERIOD_FROM, from);
        preferences.setInt(PreferenceDataSource.Key.USAGE_PERIOD_TO, to);
        Activity screen = Stored.openLifeline();
        Stored.tab(screen, R.id.navigation_history);
        ProgramHost.idle();

        // No log is stored here, so the row can only match after the download writes entries; the
        // wait needs a non-zero downloaded sum equal to the shown row, within 60000 ms.
        screen.findViewById(R.id.download).performClick();
        String extend = screen.getString(R.string.usage_extend_retract_title);
        assertTrue(Stored.usageRows(screen).toString(), ProgramHost.idleUntil(() -> downloadedFeet(from, to) > 0
                && String.valueOf(downloadedFeet(from, to)).equals(Stored.usageRows(screen).get(extend)), 60000));

    }
}
