/*
 * Turns device log entries into usage statistics and clips time ranges for charts. calcUsageParams
 * sorts entries into per-category buckets with getUsageSet, totals the PERIODIC_USAGE payloads
 * (byte 0 is reversals, byte 1 is extend/retract units), and then has calcActualDuration and
 * calcDailyParams split the entries into days with groupByDay, writing everything into one shared
 * UsageResult. Entries must come in time order, because day grouping and session detection both
 * compare neighbouring timestamps. calcPeriod and fitPeriod apply the same clipping rules to a
 * pair of log borders against a requested range, and return UN_EXISTING_VALUE in both slots when
 * the borders fall inside it.
 */
package a3m.com.dsrl.architecture.utils;

import a3m.com.dsrl.ble.command.LogCategory;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.utils.DateUtil;
import a3m.com.dsrl.utils.MathUtils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LogUtil {

    public static final String            TAG               = LogUtil.class.getSimpleName();

    /**
     * Each periodic usage entry counts as this many seconds of activity, so 8 entries give 7200 s
     * of active time.
     */
    public static final int PERIODIC_USAGE_INTERVAL_SEC = 900;
    /**
     * Multiplies payload byte 1 of a periodic entry: a byte of 200 adds 1000 feet.
     */
    public static final int EXTEND_RETRACT_SCALE_FACTOR = 5;
    /**
     * Returned in both slots by calcPeriod and fitPeriod when both borders lie within the
     * requested range.
     */
    public static final int UN_EXISTING_VALUE = -100;

    /**
     * Keeps the input order and returns a new list; an empty input gives an empty list.
     */
    public static List<LogEntry> getEntriesByCategory(final byte categoryId, final List<LogEntry> logEntriesList) {
        List<LogEntry> list = new ArrayList<>();

        for (LogEntry logEntry : logEntriesList) {
            if (logEntry.getCategoryId() == categoryId) {
                list.add(logEntry);
            }
        }
        return list;
    }

    /**
     * Returns an all-zero UsageResult for null or empty input, or when no entry belongs to any of
     * the six categories getUsageSet sorts, for example a list holding only CONFIGURATION_CHANGE
     * entries.
     */
    public static UsageResult calcUsageParams(List<LogEntry> entries, int requestedMonthFrameStart, int requestedMonthFrameEnd) {
        UsageResult result = new UsageResult();
        if (entries == null || entries.size() == 0) return result;

        UsageSet usageSet = getUsageSet(entries);
        if (usageSet.isEmpty()) {
            return result;
        }

        result.pawlLocksCount = usageSet.pawlLocks.size();
        result.majorBrakesCount = usageSet.majorBrakes.size();
        result.minorBrakesCount = usageSet.minorBrakes.size();

        // Only the first periodic entry's payload length is checked; without periodic data the
        // active, inactive and duration fields stay 0, but the counts and daily figures are still
        // filled.
        if (usageSet.periodicUsageData.size() > 0 && usageSet.periodicUsageData.get(0).getPayload().length >= 2) {
            for (LogEntry periodicUsageData : usageSet.periodicUsageData) {
                // Payload bytes are unsigned, so each value adds 0..255 before scaling.
                result.extendRetractFeet += (periodicUsageData.getPayload()[1] & 0xFF) * EXTEND_RETRACT_SCALE_FACTOR;
                result.reversalCount += periodicUsageData.getPayload()[0] & 0xFF;
            }

            result.activeTimeSeconds = usageSet.periodicUsageData.size() * PERIODIC_USAGE_INTERVAL_SEC;
            // The rest of the requested frame: a 86400 s frame with 8 periodic entries gives 86400
            // - 7200 = 79200 s.
            result.inactiveTimeSeconds = requestedMonthFrameEnd - requestedMonthFrameStart - result.activeTimeSeconds;
            Log.d(TAG, "calcUsageParams. InactiveTimeSeconds: " + result.inactiveTimeSeconds + ", for periodic usages size: " + usageSet.periodicUsageData.size());
            calcActualDuration(usageSet.periodicUsageData, result);
        }
        // Runs on all entries, not only periodic ones, so each day's brake and lock counts come
        // from the same grouping; non-empty input always yields at least one day, so
        // Collections.max cannot see an empty list.
        calcDailyParams(entries, result);

        return result;
    }

    /**
     * One session a day, as groupByDay groups the entries. Non-empty input always yields at least
     * one session, which keeps Collections.max from throwing.
     */
    public static void calcActualDuration(List<LogEntry> periodicUsageData, final UsageResult result) {
        if (periodicUsageData == null || periodicUsageData.size() == 0) return;

        List<Integer> usageSessionsDurations = new ArrayList<>();
        for (List<LogEntry> entries : groupByDay(periodicUsageData)) {
            usageSessionsDurations.add(calculateDayDuration(entries));
        }

        // maxDuration is the single longest daily session and durationSeconds the sum of all of
        // them.
        result.avgDurationSec = MathUtils.avg(usageSessionsDurations);
        result.maxDuration = Collections.max(usageSessionsDurations);
        result.durationSeconds = MathUtils.sum(usageSessionsDurations);
    }

    /**
     * Groups runs of consecutive entries that share a day-of-month number and lie less than two
     * days apart, so input must be in time order. Unsorted input splits one day into several groups.
     */
    private static List<List<LogEntry>> groupByDay(List<LogEntry> entries) {
        // lastDayNumber starts at -1 so the first entry always opens a group.
        List<List<LogEntry>> days = new ArrayList<>();
        int lastDayNumber = -1;
        long lastTimestamp = 0;
        for (LogEntry entry : entries) {
            int currDayNumber = DateUtil.getDayNumberInMonth(entry.getTimestamp());
            // A new group also starts after a gap of two days (172800 s) or more, so entries on
            // the 5th of two different months are not merged even though their day numbers match.
            if (currDayNumber != lastDayNumber || entry.getTimestamp() - lastTimestamp >= TimeUnit.DAYS.toSeconds(2)) {
                days.add(new ArrayList<>());
                lastDayNumber = currDayNumber;
            }
            // Updated for every entry, so the gap is measured from the previous entry, not from
            // the start of the group.
            lastTimestamp = entry.getTimestamp();
            days.get(days.size() - 1).add(entry);
        }
        return days;
    }

    /**
     * The per-day maximum and average of each count and time, over the days groupByDay makes of
     * the entries. A day's inactive time is the rest of its 24 hours.
     */
    private static void calcDailyParams(List<LogEntry> entries, final UsageResult result) {
        List<Float> activeHours = new ArrayList<>();
        List<Float> extendRetractFeet = new ArrayList<>();
        List<Float> reversals = new ArrayList<>();
        List<Integer> pawlLocks = new ArrayList<>();
        List<Integer> minorBrakes = new ArrayList<>();
        List<Integer> majorBrakes = new ArrayList<>();

        for (List<LogEntry> day : groupByDay(entries)) {
            UsageSet usageSet = getUsageSet(day);
            float feet = 0;
            float reversalCount = 0;
            for (LogEntry periodicUsageData : usageSet.periodicUsageData) {
                feet += (periodicUsageData.getPayload()[1] & 0xFF) * EXTEND_RETRACT_SCALE_FACTOR;
                reversalCount += periodicUsageData.getPayload()[0] & 0xFF;
            }
            // Active hours per day: 8 entries × 900 / 3600 = 2.0 h.
            activeHours.add(usageSet.periodicUsageData.size() * PERIODIC_USAGE_INTERVAL_SEC / 3600f);
            extendRetractFeet.add(feet);
            reversals.add(reversalCount);
            pawlLocks.add(usageSet.pawlLocks.size());
            minorBrakes.add(usageSet.minorBrakes.size());
            majorBrakes.add(usageSet.majorBrakes.size());
        }

        result.maxActiveTimeHour = Collections.max(activeHours);
        result.avgActiveTimeHours = MathUtils.avg(activeHours);
        // The largest inactive time comes from the day with the least activity: with days of 2 h
        // and 5 h active it is 24 - 2 = 22 h.
        result.maxInactiveTimeHour = 24 - Collections.min(activeHours);
        result.avgInactiveTimeHours = 24 - result.avgActiveTimeHours;
        result.maxExtendRetractFeet = Collections.max(extendRetractFeet);
        // Averages of counts and feet are rounded to whole numbers, while the maxima stay floats.
        result.avgExtendRetract = Math.round(MathUtils.avg(extendRetractFeet));
        result.maxReversalCount = Collections.max(reversals);
        result.avgReversal = Math.round(MathUtils.avg(reversals));
        result.maxPawlLocksCount = Collections.max(pawlLocks);
        result.avgPawllocks = Math.round(MathUtils.avg(pawlLocks));
        result.maxMinorBrakesCount = Collections.max(minorBrakes);
        result.avgMinorBrakes = Math.round(MathUtils.avg(minorBrakes));
        result.maxMajorBrakesCount = Collections.max(majorBrakes);
        result.avgMajorBrakes = Math.round(MathUtils.avg(majorBrakes));
    }

    /**
     * Returns only the latest unbroken session of the day: walking back from the last entry, it
     * stops at the first gap longer than 900 + 120 = 1020 s. For timestamps 1000, 5000, 5900 and
     * 6800 the gaps are 900, 900, then 4000, so the result is 6800 - 5000 + 900 = 2700 s. One
     * entry gives 900 s and an empty list gives 0.
     */
    @SuppressWarnings("ConstantConditions")
    private static int calculateDayDuration(List<LogEntry> entries) {

        LogEntry lastEntry = entries.get(entries.size() - 1);
        // Starts at the last entry and moves back one linked entry each step, so after the loop it
        // holds the earliest entry of the session.
        LogEntry prevInSetEntry = entries.get(entries.size() - 1);

        if (entries.size() > 1) {
            for (int i = entries.size() - 2; i >= 0; i--) {
                LogEntry currInSetEntry = entries.get(i);
                long diff = prevInSetEntry.getTimestamp() - currInSetEntry.getTimestamp();
                long maximumLinksDelta = TimeUnit.MINUTES.toSeconds(2);
                if (diff > maximumLinksDelta + PERIODIC_USAGE_INTERVAL_SEC) {
                    return lastEntry.getTimestamp() - prevInSetEntry.getTimestamp() + PERIODIC_USAGE_INTERVAL_SEC;
                }
                prevInSetEntry = currInSetEntry;
            }
            // no gap found: the whole day is one session
            return lastEntry.getTimestamp() - prevInSetEntry.getTimestamp() + PERIODIC_USAGE_INTERVAL_SEC;

        } else if (entries.size() == 1) {
            return PERIODIC_USAGE_INTERVAL_SEC;
        }
        return 0;
    }

    /**
     * The tests are independent ifs, so an entry is checked against all six categories. An entry
     * matching none of them is dropped, which includes CONFIGURATION_CHANGE, even though
     * isCategoryAllowed accepts it.
     */
    public static UsageSet getUsageSet(List<LogEntry> logEntries) {

        UsageSet usageSet = new UsageSet();
        for (LogEntry logEntry : logEntries) {
            if (logEntry.getCategoryId() == LogCategory.BREAK_EVENT_MAJOR.getCommand()) {
                usageSet.majorBrakes.add(logEntry);
            }
            if (logEntry.getCategoryId() == LogCategory.BREAK_EVENT_MINOR.getCommand()) {
                usageSet.minorBrakes.add(logEntry);
            }
            if (logEntry.getCategoryId() == LogCategory.PAWL_LOCK.getCommand()) {
                usageSet.pawlLocks.add(logEntry);
            }
            if (logEntry.getCategoryId() == LogCategory.POWER_STATE_CHANGE.getCommand()) {
                usageSet.powerStates.add(logEntry);
            }
            if (logEntry.getCategoryId() == LogCategory.EXTENSION_REPORT.getCommand()) {
                usageSet.extensionData.add(logEntry);
            }
            if (logEntry.getCategoryId() == LogCategory.PERIODIC_USAGE.getCommand()) {
                usageSet.periodicUsageData.add(logEntry);
            }
        }

        return usageSet;
    }

    /**
     * Accepts the six categories getUsageSet sorts plus CONFIGURATION_CHANGE, and rejects any
     * other id.
     */
    public static boolean isCategoryAllowed(final byte categoryId) {

        if (categoryId == LogCategory.BREAK_EVENT_MAJOR.getCommand()) {
            return true;
        }
        if (categoryId == LogCategory.BREAK_EVENT_MINOR.getCommand()) {
            return true;
        }
        if (categoryId == LogCategory.PAWL_LOCK.getCommand()) {
            return true;
        }
        if (categoryId == LogCategory.POWER_STATE_CHANGE.getCommand()) {
            return true;
        }
        if (categoryId == LogCategory.EXTENSION_REPORT.getCommand()) {
            return true;
        }
        if (categoryId == LogCategory.PERIODIC_USAGE.getCommand()) {
            return true;
        }
        if (categoryId == LogCategory.CONFIGURATION_CHANGE.getCommand()) {
            return true;
        }
        return false;
    }

    /** Returns a time range of data retrieved from the Log DB.
     *@param lastLogEntryTime - last log entry timestamp in seconds
     *@param firstLogEntryTime - first log entry timestamp in seconds
     *@param periodType - the chart period shown to user (Today, this week, this month and so on)
     *@param requestedSecondsFrom - requested period start time (in seconds)
     *@param requestedSecondsTo - requested period end time (in seconds)*/
    public static int[] calcPeriod(final int lastLogEntryTime,
                                   final int firstLogEntryTime,
                                   final int periodType,
                                   final int requestedSecondsFrom,
                                   final int requestedSecondsTo) {
        // The result starts as {lastLogEntryTime, firstLogEntryTime} in that order, and each
        // branch below overwrites only some slots.
        int recalculatedSecondsFrom = lastLogEntryTime;
        int recalculatedSecondsTo = firstLogEntryTime;

        // One second past the last entry, converted to milliseconds for the DateUtil start-of-week
        // and start-of-month lookups.
        Date today = new Date((lastLogEntryTime + 1L) * 1000L);
        // With no requested start, TODAY moves the start to the start of the week and THIS_WEEK to
        // the start of the month. THIS_MONTH, THIS_YEAR, ALL_DATA and CUSTOM_RANGE keep
        // lastLogEntryTime, and ERA or any other value sets it to 0.
        if (requestedSecondsFrom == 0) {
            if (periodType == UsagePeriod.TODAY.ordinal()) {
                recalculatedSecondsFrom = DateUtil.getStartOfWeekSec(today);
            } else if (periodType == UsagePeriod.THIS_WEEK.ordinal()) {
                recalculatedSecondsFrom = DateUtil.getStartOfMonthSec(today);
            } else if (periodType != UsagePeriod.THIS_MONTH.ordinal() &&
                    periodType != UsagePeriod.THIS_YEAR.ordinal() &&
                    periodType != UsagePeriod.ALL_DATA.ordinal() &&
                    periodType != UsagePeriod.CUSTOM_RANGE.ordinal()) {
                recalculatedSecondsFrom = 0;
            }
        } else {
            // Same rules as fitPeriod, with lastLogEntryTime and firstLogEntryTime as the borders.
            // For a request of 1000..2000: last 1500 and first 1800 give {-100, -100}; last 1500
            // and first 2500 give {2000, 2500}; last 500 and first 800 give {500, 1000}.
            if (lastLogEntryTime >= requestedSecondsFrom) {
                if (lastLogEntryTime <= requestedSecondsTo && firstLogEntryTime <= requestedSecondsTo) {
                    recalculatedSecondsFrom = UN_EXISTING_VALUE;
                    recalculatedSecondsTo = UN_EXISTING_VALUE;
                } else {
                    recalculatedSecondsFrom = requestedSecondsTo;
                }
            } else if (firstLogEntryTime < requestedSecondsFrom || firstLogEntryTime <= requestedSecondsTo) {
                recalculatedSecondsTo = requestedSecondsFrom;
            }
        }

        return new int[] {recalculatedSecondsFrom, recalculatedSecondsTo};
    }

    /** Returns a time range of data which should be shown on the chart by user.
     *@param logEntryBorder1 - first log entry border (in seconds)
     *@param logEntryBorder2 - second log entry border (in seconds)
     *@param requestedTimeFrameStart - requested period start time (in seconds)
     *@param requestedTimeFrameEnd - requested period end time (in seconds)*/
    public static int[] fitPeriod(final int logEntryBorder1,
                                   final int logEntryBorder2,
                                   final int requestedTimeFrameStart,
                                   final int requestedTimeFrameEnd) {

        int secondsFrom = logEntryBorder1;
        int secondsTo = logEntryBorder2;

        // Borders are returned unchanged when either requested bound is 0. For a frame of
        // 1000..2000: borders 1200 and 1900 give {-100, -100}; borders 1200 and 2600 give {2000,
        // 2600}; borders 400 and 1500 give {400, 1000}.
        if (requestedTimeFrameStart != 0 && requestedTimeFrameEnd != 0) {
            if (logEntryBorder1 >= requestedTimeFrameStart) {
                if (logEntryBorder1 <= requestedTimeFrameEnd && logEntryBorder2 <= requestedTimeFrameEnd) {
                    secondsFrom = UN_EXISTING_VALUE;
                    secondsTo = UN_EXISTING_VALUE;
                } else {
                    secondsFrom = requestedTimeFrameEnd;
                }
            } else if (logEntryBorder2 < requestedTimeFrameStart || logEntryBorder2 <= requestedTimeFrameEnd) {
                secondsTo = requestedTimeFrameStart;
            }
        }
        return new int[] {secondsFrom, secondsTo};
    }

    /** Class for helping forming of usage data */
    public static class CalcPeriodData {
        /** Seconds borders of data that should be retrieved from the Log DB */
        public int requestedSecondsFrom;
        public int requestedSecondsTo;

        /** Actual date range of data retrieved from the Log DB */
        public int recalculatedSecondsFrom;
        public int recalculatedSecondsTo;

        /** data for border calculations */
        public int lastLogEntrySec;
        public int firstLogEntrySec;
        /**
         * calcPeriod takes the period type as a UsagePeriod ordinal.
         */
        public int periodType;
    }

    /**
     * Fields stay 0 unless set; calcUsageParams fills the counts, totals, duration and per-day
     * max and average fields.
     */
    public static class UsageResult {
        /**
         * Sum of the per-day session lengths from calculateDayDuration, in seconds.
         */
        public int durationSeconds;
        public int activeTimeSeconds;
        public int inactiveTimeSeconds;
        public float extendRetractFeet;
        public float reversalCount;
        public int pawlLocksCount;
        public int minorBrakesCount;
        public int majorBrakesCount;

        public float maxActiveTimeHour;
        /**
         * Longest single per-day session in seconds, widened from int.
         */
        public float maxDuration;
        public float maxExtendRetractFeet;
        public float maxReversalCount;
        /**
         * 24 minus the smallest daily active hours.
         */
        public float maxInactiveTimeHour;
        public float maxPawlLocksCount;
        public float maxMinorBrakesCount;
        public float maxMajorBrakesCount;

        public float avgDurationSec;
        public float avgActiveTimeHours;
        public float avgInactiveTimeHours;
        public int avgExtendRetract;
        public int avgReversal;
        public int avgPawllocks;
        public int avgMinorBrakes;
        public int avgMajorBrakes;
        /**
         * None of the methods here set these four fields, and toString leaves them out.
         */
        public int minAvgPeriod;
        public int maxAvgPeriod;
        public int timeFrameStart;
        public int timeFrameEnd;

        @Override
        public String toString() {
            return "UsageResult{" +
                    "durationSeconds=" + durationSeconds +
                    ", activeTimeSeconds=" + activeTimeSeconds +
                    ", inactiveTimeSeconds=" + inactiveTimeSeconds +
                    ", extendRetractFeet=" + extendRetractFeet +
                    ", reversalCount=" + reversalCount +
                    ", pawlLocksCount=" + pawlLocksCount +
                    ", minorBrakesCount=" + minorBrakesCount +
                    ", majorBrakesCount=" + majorBrakesCount +
                    ", maxActiveTimeHour=" + maxActiveTimeHour +
                    ", maxDuration=" + maxDuration +
                    ", maxExtendRetractFeet=" + maxExtendRetractFeet +
                    ", maxReversalCount=" + maxReversalCount +
                    ", maxInactiveTimeHour=" + maxInactiveTimeHour +
                    ", maxPawlLocksCount=" + maxPawlLocksCount +
                    ", maxMinorBrakesCount=" + maxMinorBrakesCount +
                    ", maxMajorBrakesCount=" + maxMajorBrakesCount +
                    ", avgDurationSec=" + avgDurationSec +
                    ", avgActiveTimeHours=" + avgActiveTimeHours +
                    ", avgInactiveTimeHours=" + avgInactiveTimeHours +
                    ", avgExtendRetract=" + avgExtendRetract +
                    ", avgReversal=" + avgReversal +
                    ", avgPawllocks=" + avgPawllocks +
                    ", avgMinorBrakes=" + avgMinorBrakes +
                    ", avgMajorBrakes=" + avgMajorBrakes +
                    '}';
        }
    }

    /**
     * Buckets filled by getUsageSet, one per tracked category; each list is created empty so
     * callers can call size() without a null check.
     */
    public static class UsageSet {
        public List<LogEntry> powerStates = new ArrayList<>();
        public List<LogEntry> periodicUsageData = new ArrayList<>();
        public List<LogEntry> extensionData = new ArrayList<>();
        public List<LogEntry> pawlLocks = new ArrayList<>();
        public List<LogEntry> minorBrakes = new ArrayList<>();
        public List<LogEntry> majorBrakes = new ArrayList<>();

        /**
         * True only when all six buckets are empty.
         */
        public boolean isEmpty() {
            return powerStates.isEmpty() &&
            periodicUsageData.isEmpty() &&
            extensionData.isEmpty() &&
            pawlLocks.isEmpty() &&
            minorBrakes.isEmpty() &&
            majorBrakes.isEmpty();
        }
    }

    /**
     * calcPeriod compares periodType against ordinal() values, so reordering or inserting
     * constants changes which branch a stored type selects.
     */
    public enum UsagePeriod {
        TODAY, THIS_WEEK, THIS_MONTH, THIS_YEAR, ALL_DATA, CUSTOM_RANGE, ERA
    }
}
