/*
 * Formats times and computes period bounds with Calendar instances in the default time zone and
 * locale. Every helper builds a fresh Calendar, truncates it with startOfDay, startOfWeek or
 * startOfMonth, and may step it with Calendar.add. toSeconds converts back to int seconds. The
 * split methods walk a Calendar from the unit holding secFrom and emit PeriodItems with inclusive
 * bounds until a unit starts after secTo. splitUnknownPeriodBy picks the unit from the span's
 * length, and the UsagePeriod methods pair periodStart with periodField to find a period's end.
 */
package a3m.com.dsrl.utils;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator.DayItem;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator.HourItem;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator.MonthDecadeItem;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator.MonthItem;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator.PeriodItem;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator.YearItem;
import a3m.com.dsrl.architecture.utils.LogUtil.UsagePeriod;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers in the device's time zone. An int time is in seconds, a long time in milliseconds.
 * Period ends are inclusive: the last second (or millisecond) before the next period starts.
 */
public class DateUtil {

    /**
     * Default pattern for getTimeStr: numeric year through second, 24-hour clock.
     */
    private static final String DEFAULT_PATTERN = "yyyy.MM.dd HH:mm:ss";
    private static final String SPEEDGLAS_SERVICE_DATE_PATTERN = "MMM d, yyyy";

    private static final int SECONDS_IN_DAY = 24 * 60 * 60;
    private static final int SECONDS_IN_WEEK = 7 * SECONDS_IN_DAY;
    /**
     * These serve only as upper bounds in splitUnknownPeriodBy. A 31-day month spans 31 days minus
     * one second, which is below this, so it still splits into month parts.
     */
    private static final int SECONDS_IN_MONTH = 31 * SECONDS_IN_DAY;
    private static final int SECONDS_IN_YEAR = 366 * SECONDS_IN_DAY;

    public static String getTimeStr(int seconds) {
        // Multiplying by 1000L widens to long first, so large second values do not overflow int.
        return getTimeStr(seconds * 1000L);
    }

    public static String getTimeStr(long millis) {
        return getTimeStr(millis, DEFAULT_PATTERN);
    }

    public static String getTimeStr(int seconds, String pattern) {
        return getTimeStr(seconds * 1000L, pattern);
    }

    public static String getTimeStr(long millis, String pattern) {
        // A new formatter per call, using the default locale and time zone, so calls share no
        // formatter state.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Formats with a short month name in the default locale.
     */
    public static String getSpeedglasServiceDate(int seconds) {
        return getTimeStr(seconds, SPEEDGLAS_SERVICE_DATE_PATTERN);
    }

    public static int getStartOfDay(int seconds) {
        return toSeconds(startOfDay(calendarOf(seconds)));
    }

    public static int getEndOfDay(int seconds) {
        Calendar calendar = startOfDay(calendarOf(seconds));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // The next midnight minus one second. For a day starting at S with 24 hours, that gives S
        // + 86399.
        return toSeconds(calendar) - 1;
    }

    /** Start of hour {@code hour} (0..23) of the day that holds {@code millis}. */
    public static long getStartOfHour(long millis, int hour) {
        Calendar calendar = startOfDay(calendarOfMillis(millis));
        // Sets the hour on the local wall clock of that day.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    public static long getStartOfNextHour(long millis, int hour) {
        Calendar calendar = startOfDay(calendarOfMillis(millis));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTimeInMillis();
    }

    public static long getEndOfHour(long millis, int hour) {
        // One millisecond before the next hour starts.
        return getStartOfNextHour(millis, hour) - 1;
    }

    /** Hour of the day, 0..23. */
    public static int getHourNumberInDay(int seconds) {
        return calendarOf(seconds).get(Calendar.HOUR_OF_DAY);
    }

    /** Day of the month, 1..31. */
    public static int getDayNumberInMonth(int seconds) {
        return calendarOf(seconds).get(Calendar.DAY_OF_MONTH);
    }

    /** Whether the date falls on the current calendar day. */
    public static boolean today(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        // Compares year and day of year in the default time zone.
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static int getStartOfWeekSec(Date date) {
        return toSeconds(startOfWeek(calendarOf(date)));
    }

    public static int getStartOfMonthSec(Date date) {
        return toSeconds(startOfMonth(calendarOf(date)));
    }

    /**
     * Start (seconds) of the TODAY, THIS_WEEK, THIS_MONTH or THIS_YEAR period (a
     * {@link UsagePeriod} ordinal) that holds the date; any other period gives 0, the start of the
     * 0..-1 "whole period" pair.
     */
    public static int getPeriodStartNew(Date date, int periodType) {
        Calendar start = periodStart(calendarOf(date), periodType);
        return start == null ? 0 : toSeconds(start);
    }

    /** Inclusive end (seconds) of the period of {@link #getPeriodStartNew}; any other period gives -1. */
    public static int getPeriodEndNew(Date date, int periodType) {
        Calendar start = periodStart(calendarOf(date), periodType);
        if (start == null) {
            return -1;
        }
        // Adds one unit of the period: a day, a week, a month, or a year for THIS_YEAR.
        start.add(periodField(periodType), 1);
        return toSeconds(start) - 1;
    }

    public static String getPeriodNameForDetailedReport(Context context, int periodType) {
        // periodType must be a valid UsagePeriod ordinal; otherwise values() throws an index
        // exception.
        UsagePeriod period = UsagePeriod.values()[periodType];
        switch (period) {
            case TODAY:
                return context.getString(R.string.log_period_today);
            case THIS_WEEK:
                return context.getString(R.string.log_period_this_week);
            case THIS_MONTH:
                return context.getString(R.string.log_period_this_month);
            case THIS_YEAR:
                return context.getString(R.string.log_period_this_year);
            case CUSTOM_RANGE:
                return context.getString(R.string.log_period_custom_days);
            default:
                return context.getString(R.string.log_period_all_days);
        }
    }

    /** One HourItem per hour from the hour that holds secFrom to the one that holds secTo. */
    public static List<PeriodItem> splitPeriodByHours(int secFrom, int secTo) {
        List<PeriodItem> items = new ArrayList<>();
        Calendar calendar = calendarOf(secFrom);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // An item is added while it starts at or before secTo, so the last one may run past secTo.
        // For example, 10:30 to 12:15 gives the hours 10, 11 and 12.
        while (toSeconds(calendar) <= secTo) {
            HourItem item = new HourItem();
            // Counts from 1, so hour 0 becomes 1 and hour 23 becomes 24.
            item.numberInDay = calendar.get(Calendar.HOUR_OF_DAY) + 1;
            addItem(items, item, calendar, Calendar.HOUR_OF_DAY);
        }
        return items;
    }

    /** One DayItem per day; numberInWeek counts from 1 on the locale's first day of the week. */
    public static List<PeriodItem> splitPeriodByDays(int secFrom, int secTo) {
        List<PeriodItem> items = new ArrayList<>();
        Calendar calendar = startOfDay(calendarOf(secFrom));
        while (toSeconds(calendar) <= secTo) {
            DayItem item = new DayItem();
            item.numberInYear = calendar.get(Calendar.DAY_OF_YEAR);
            item.numberInMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // In a Monday-first locale, Sunday (1) gives (1 - 2 + 7) % 7 + 1 = 7.
            item.numberInWeek = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7 + 1;
            addItem(items, item, calendar, Calendar.DAY_OF_MONTH);
        }
        return items;
    }

    /** One MonthItem per month; numberInYear is the month number 0..11. */
    public static List<PeriodItem> splitPeriodByMonths(int secFrom, int secTo) {
        List<PeriodItem> items = new ArrayList<>();
        Calendar calendar = startOfMonth(calendarOf(secFrom));
        while (toSeconds(calendar) <= secTo) {
            MonthItem item = new MonthItem();
            item.numberInYear = calendar.get(Calendar.MONTH);
            addItem(items, item, calendar, Calendar.MONTH);
        }
        return items;
    }

    /** Each month in three parts: days 1-10, 11-20 and 21 to the month's end (numberInMonth 1..3). */
    public static List<PeriodItem> splitPeriodByMonthDecades(int secFrom, int secTo) {
        List<PeriodItem> items = new ArrayList<>();
        Calendar calendar = startOfDay(calendarOf(secFrom));
        // Day 25 gives 24 / 10 = 2. min caps days 31 and later at the third part.
        int decade = Math.min((calendar.get(Calendar.DAY_OF_MONTH) - 1) / 10, 2);
        // The first item starts at its part's first day, which may be before secFrom.
        calendar.set(Calendar.DAY_OF_MONTH, decade * 10 + 1);
        while (toSeconds(calendar) <= secTo) {
            MonthDecadeItem item = new MonthDecadeItem();
            item.numberInMonth = decade + 1;
            item.startSec = toSeconds(calendar);
            if (decade < 2) {
                calendar.add(Calendar.DAY_OF_MONTH, 10);
                decade++;
            } else {
                // Going back to day 1 before adding a month avoids a month-end overflow. The third
                // part ends the day before the next month starts, e.g. February 21 to 28 or 29.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                decade = 0;
            }
            item.endSec = toSeconds(calendar) - 1;
            items.add(item);
        }
        return items;
    }

    /**
     * Splits by the unit that fits the period's length: hours up to a day, days up to a week,
     * month parts up to a month, months up to a year, years beyond.
     */
    public static List<PeriodItem> splitUnknownPeriodBy(int secFrom, int secTo) {
        int length = secTo - secFrom;
        if (length < SECONDS_IN_DAY) {
            return splitPeriodByHours(secFrom, secTo);
        } else if (length < SECONDS_IN_WEEK) {
            return splitPeriodByDays(secFrom, secTo);
        } else if (length < SECONDS_IN_MONTH) {
            return splitPeriodByMonthDecades(secFrom, secTo);
        } else if (length < SECONDS_IN_YEAR) {
            return splitPeriodByMonths(secFrom, secTo);
        }
        List<PeriodItem> items = new ArrayList<>();
        Calendar calendar = startOfMonth(calendarOf(secFrom));
        // Year items start on January 1 of secFrom's year.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        while (toSeconds(calendar) <= secTo) {
            YearItem item = new YearItem();
            item.numberInEra = calendar.get(Calendar.YEAR);
            addItem(items, item, calendar, Calendar.YEAR);
        }
        return items;
    }

    /** Sets the item to [calendar, calendar + 1 field unit), adds it, and moves the calendar on. */
    private static void addItem(List<PeriodItem> items, PeriodItem item, Calendar calendar, int field) {
        item.startSec = toSeconds(calendar);
        // Calendar.add rolls months and years over, so unequal month lengths need no special case.
        calendar.add(field, 1);
        item.endSec = toSeconds(calendar) - 1;
        items.add(item);
    }

    private static Calendar periodStart(Calendar calendar, int periodType) {
        if (periodType == UsagePeriod.TODAY.ordinal()) {
            return startOfDay(calendar);
        } else if (periodType == UsagePeriod.THIS_WEEK.ordinal()) {
            return startOfWeek(calendar);
        } else if (periodType == UsagePeriod.THIS_MONTH.ordinal()) {
            return startOfMonth(calendar);
        } else if (periodType == UsagePeriod.THIS_YEAR.ordinal()) {
            // The start of the year is the first of the month, moved to January.
            Calendar start = startOfMonth(calendar);
            start.set(Calendar.MONTH, Calendar.JANUARY);
            return start;
        }
        return null;
    }

    private static int periodField(int periodType) {
        if (periodType == UsagePeriod.TODAY.ordinal()) {
            return Calendar.DAY_OF_MONTH;
        } else if (periodType == UsagePeriod.THIS_WEEK.ordinal()) {
            return Calendar.WEEK_OF_YEAR;
        } else if (periodType == UsagePeriod.THIS_MONTH.ordinal()) {
            return Calendar.MONTH;
        }
        // Only THIS_YEAR reaches here from getPeriodEndNew, because periodStart returns null for
        // any other type first.
        return Calendar.YEAR;
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar startOfWeek(Calendar calendar) {
        startOfDay(calendar);
        // The number of days back to the locale's first day of the week. With Monday first, a
        // Wednesday steps back 2 days.
        int daysFromWeekStart = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromWeekStart);
        return calendar;
    }

    private static Calendar startOfMonth(Calendar calendar) {
        startOfDay(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    private static Calendar calendarOf(int seconds) {
        return calendarOfMillis(seconds * 1000L);
    }

    private static Calendar calendarOfMillis(long millis) {
        // getInstance uses the default time zone and locale, and the locale sets
        // getFirstDayOfWeek.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static int toSeconds(Calendar calendar) {
        return (int) (calendar.getTimeInMillis() / 1000L);
    }
}
