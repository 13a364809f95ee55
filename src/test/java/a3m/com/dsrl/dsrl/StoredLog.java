package a3m.com.dsrl.dsrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ToIntFunction;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.utils.DateUtil;

/**
 * A downloaded lifeline log as the database holds it: some use today, some earlier this week (or
 * today again when the week starts today) and some before the week, with what each period sums to.
 */
final class StoredLog {

    static final int PERIODIC_USAGE = 0x12;
    static final int PAWL_LOCK = 0x07;
    static final int MAJOR_BRAKE = 0x04;

    final int today = DateUtil.getPeriodStartNew(new Date(), LogUtil.UsagePeriod.TODAY.ordinal());
    final int week = DateUtil.getPeriodStartNew(new Date(), LogUtil.UsagePeriod.THIS_WEEK.ordinal());
    final List<LogEntry> entries = new ArrayList<>();

    StoredLog() {
        add(week - 86400 + 3600, PERIODIC_USAGE, 5, 20);
        add(week - 86400 + 3700, PAWL_LOCK, 1, 0);
        add(week + 1800, PERIODIC_USAGE, 1, 10);
        add(week + 1900, PAWL_LOCK, 1, 0);
        add(today + 3600, PERIODIC_USAGE, 2, 4);
        add(today + 7200, PERIODIC_USAGE, 3, 6);
        add(today + 7260, PAWL_LOCK, 1, 0);
        add(today + 10830, MAJOR_BRAKE, 0, 0);
    }

    private void add(int time, int category, int info0, int info1) {
        entries.add(Stored.logEntry(Stored.LIFELINE, entries.size() + 1, time, category, info0, info1));
    }

    void store() {
        IDBDataSource db = ProgramHost.component("provideDBDataSourceProvider");
        db.addLogEntries(entries);
    }

    /** What {@code value} sums to over the entries of {@code category} since {@code from}. */
    private int sum(int category, int from, ToIntFunction<LogEntry> value) {
        int sum = 0;
        for (LogEntry e : entries) {
            if (e.getTimestamp() >= from && e.getCategoryId() == category) {
                sum += value.applyAsInt(e);
            }
        }
        return sum;
    }

    int count(int category, int from) {
        return sum(category, from, e -> 1);
    }

    /** Extend/retract of the entries since {@code from}, in feet (5 per count). */
    int extendFeet(int from) {
        return sum(PERIODIC_USAGE, from, e -> e.getExtendAndRetract() * 5);
    }

    int reversals(int from) {
        return sum(PERIODIC_USAGE, from, LogEntry::getReversalCount);
    }

    /** Active hours: each periodic usage entry stands for 15 minutes. */
    float activeHours(int from) {
        return count(PERIODIC_USAGE, from) * 0.25f;
    }

    /** What {@code value} of the entries of {@code category} sums to on each day since {@code from} that has entries. */
    private List<Integer> perDay(int category, int from, ToIntFunction<LogEntry> value) {
        Map<Integer, Integer> days = new TreeMap<>();
        for (LogEntry e : entries) {
            if (e.getTimestamp() >= from) {
                days.merge(DateUtil.getStartOfDay(e.getTimestamp()), e.getCategoryId() == category ? value.applyAsInt(e) : 0, Integer::sum);
            }
        }
        return new ArrayList<>(days.values());
    }

    /** The active hours of the busiest day since {@code from}. */
    float maxActiveHours(int from) {
        return Collections.max(perDay(PERIODIC_USAGE, from, e -> 1)) * 0.25f;
    }

    /** The reversals of an average day since {@code from}. */
    float averageReversals(int from) {
        List<Integer> days = perDay(PERIODIC_USAGE, from, LogEntry::getReversalCount);
        return days.stream().mapToInt(Integer::intValue).sum() / (float) days.size();
    }
}
