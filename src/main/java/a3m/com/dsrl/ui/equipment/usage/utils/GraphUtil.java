/*
 * Turns lists of per-period statistics into chart data and summary figures for the usage graphs.
 * It maps a usage type to a log command byte and builds MPAndroidChart bar entries, either from
 * per-period values or from the timestamps of individual brake events. It also picks an x-axis
 * formatter from a period index or from the kind of period in the list, and reduces a list to
 * totals, maxima and averages. Every method is static and no state is kept between calls.
 */
package a3m.com.dsrl.ui.equipment.usage.utils;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ble.command.LogCategory;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart.DayFormatterBar;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart.DayFormatterBarNew;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart.MonthFormatterBar;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart.WeekFormatterBar;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart.YearFormatterBar;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart.DayFormatterScatter;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart.DayFormatterScatterNew;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart.MonthFormatterScatter;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart.WeekFormatterScatter;
import a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart.YearFormatterScatter;

import android.util.Log;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.quaranix.csce.core.architecture.model.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GraphUtil {

    private static final String TAG = GraphUtil.class.getSimpleName();

    /**
     * Active time, inactive time, reversal count and extend/retract all read the periodic usage
     * log, while pawl lock and each brake type have their own category. Any other type falls
     * through the switch and yields 0, and a null type throws when switched on.
     */
    public static byte getCommandIdByUsageType(Constants.UsageType usageParamType) {
        byte commandId = 0;

        switch (usageParamType){
            case ACTIVE_TIME:
            case INACTIVE_TIME:
                commandId = LogCategory.PERIODIC_USAGE.getCommand();
                break;
            case REVERSAL_COUNT:
                commandId = LogCategory.PERIODIC_USAGE.getCommand();
                break;
            case EXTEND_RETRACT:
                commandId = LogCategory.PERIODIC_USAGE.getCommand();
                break;
            case PAWL_LOCK:
                commandId = LogCategory.PAWL_LOCK.getCommand();
                break;
            case MINOR_BRAKES:
                commandId = LogCategory.BREAK_EVENT_MINOR.getCommand();
                break;
            case MAJOR_BRAKES:
                commandId = LogCategory.BREAK_EVENT_MAJOR.getCommand();
                break;
        }
        return commandId;
    }

    /**
     * Maps a timestamp in seconds to the hour of the day as a fraction, in the default time zone.
     * Minutes become the fraction and seconds are dropped, so 14:45:30 local time gives 14 + 45/60
     * = 14.75.
     */
    public static float convertTimeSecToValue(int timeSec){
        Calendar calendar = Calendar.getInstance();
        // The long literal makes the product a long; an int product would overflow for any
        // timestamp above about 2,147,483 seconds.
        calendar.setTimeInMillis(timeSec * 1000l);

        float minutes = (float)calendar.get(Calendar.MINUTE) / 60f;
        float hours = calendar.get(Calendar.HOUR_OF_DAY);
        return hours + minutes;
    }

    /**
     * Builds one point per brake log entry, with x the 1-based position of its period, y the time
     * of day from convertTimeSecToValue, and the LogEntry attached as data. A period with no
     * entries still gets one point at y 0, so every period keeps its x slot. For example, periods
     * holding 0, 2 and 0 entries give x values 1, 2, 2 and 3.
     */
    public static List<BarEntry> getScatterBarsForBrakeEvents(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {

        List<BarEntry> res = new ArrayList<>();

        if (calcItems == null) {
            return res;
        }

        int index = 0;
        for(int i = 0; i < calcItems.size(); i++){
            IDSRLRepository.StatisticCalculator.CalcItem item = calcItems.get(i);
            // Incremented before use, so x starts at 1 here, whereas getBars starts at 0.
            index++;
            if(item.entries != null && item.entries.size()!=0){
                List<LogEntry> entries = item.entries;
                for (LogEntry e: entries){
                    float value = convertTimeSecToValue(e.getTimestamp());
                    BarEntry barEntry = new BarEntry(index, value);
                    barEntry.setData(e);
                    res.add(barEntry);
                }

            }else{
                res.add(new BarEntry(index,0));
            }

        }

        return res;
    }

    /**
     * One bar per period at its 0-based index, with height floatValue times factor; a value of 3.5
     * with factor 2 gives a bar of 7. A null list gives an empty result.
     */
    public static List<BarEntry> getBars(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems, float factor) {

        List<BarEntry> res = new ArrayList<>();

        if (calcItems == null) {
            return res;
        }

        for (int i = 0; i < calcItems.size(); i++) {
            IDSRLRepository.StatisticCalculator.CalcItem item = calcItems.get(i);
            float val = item.floatValue * factor;
            res.add(new BarEntry(i, val));
        }

        return res;
    }

    /**
     * Converts each period's count of periodic usage intervals to hours: floatValue times the
     * interval length in seconds, divided by 3600.
     */
    public static List<BarEntry> getBarsActiveTime(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {

        List<BarEntry> res = new ArrayList<>();

        if (calcItems == null) {
            return res;
        }

        for (int i = 0; i < calcItems.size(); i++) {
            Log.i(TAG,"val:"+calcItems.get(i).floatValue);
            float val = (calcItems.get(i).floatValue * LogUtil.PERIODIC_USAGE_INTERVAL_SEC)/3600f;
            res.add(new BarEntry(i, val));
        }

        return res;
    }

    /**
     * Compares the period index against UsagePeriod ordinals. The fixed periods (today, this week,
     * this month, this year) get their own formatter built with the list. Custom range and all
     * data instead depend on the kind of the first period item, which needs a non-empty list. An
     * index that matches none of these returns null.
     */
    public static IAxisValueFormatter getScatterXAxisFormatter(int periodIndex, List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems){
        IAxisValueFormatter xAxisFormatter = null;

        if (periodIndex == LogUtil.UsagePeriod.TODAY.ordinal()) {
            xAxisFormatter = new DayFormatterScatterNew(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.THIS_WEEK.ordinal()) {
            xAxisFormatter = new WeekFormatterScatter(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.THIS_MONTH.ordinal()) {
            xAxisFormatter = new MonthFormatterScatter(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.THIS_YEAR.ordinal()) {
            xAxisFormatter = new YearFormatterScatter(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal()) {
            xAxisFormatter = getScatterFormatterForPeriodItem(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.ALL_DATA.ordinal()) {
            xAxisFormatter = getScatterFormatterForPeriodItem(calcItems);
        }
        else{
            return xAxisFormatter;
        }
        return xAxisFormatter;
    }

    /**
     * Follows the same selection rules as getScatterXAxisFormatter but returns bar formatters.
     * Today uses DayFormatterBarNew with the list, while a custom range of hourly items gets
     * DayFormatterBar, which is built without the list.
     */
    public static IAxisValueFormatter getXBarFormatter(int periodIndex, List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {
        IAxisValueFormatter xAxisFormatter = null;
        if (periodIndex == LogUtil.UsagePeriod.TODAY.ordinal()) {
            xAxisFormatter = new DayFormatterBarNew(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.THIS_WEEK.ordinal()) {
            xAxisFormatter = new WeekFormatterBar(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.THIS_MONTH.ordinal()) {
            xAxisFormatter = new MonthFormatterBar(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.THIS_YEAR.ordinal()) {
            xAxisFormatter = new YearFormatterBar(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal()) {
            xAxisFormatter = getBarFormatterForPeriodItem(calcItems);
        }
        else if (periodIndex == LogUtil.UsagePeriod.ALL_DATA.ordinal()) {
            xAxisFormatter = getBarFormatterForPeriodItem(calcItems);
        }
        else{
            return xAxisFormatter;
        }
        return xAxisFormatter;
    }

    /**
     * Gives a 0-based position within the parent unit. An hour within its day, a day within its
     * week and a decade within its month each have 1 subtracted, while a month item returns
     * numberInYear unchanged. For example, a DayItem with numberInWeek 3 gives 2. Any other type,
     * or null, gives 0.
     */
    public static int getValueByPeriodTypeInstance(IDSRLRepository.StatisticCalculator.PeriodItem periodItem) {
        if (periodItem instanceof IDSRLRepository.StatisticCalculator.HourItem) {
            return ((IDSRLRepository.StatisticCalculator.HourItem) periodItem).numberInDay-1;
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.DayItem) {
            return ((IDSRLRepository.StatisticCalculator.DayItem) periodItem).numberInWeek-1;
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.MonthDecadeItem) {
            return ((IDSRLRepository.StatisticCalculator.MonthDecadeItem) periodItem).numberInMonth-1;
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.MonthItem) {
            return ((IDSRLRepository.StatisticCalculator.MonthItem) periodItem).numberInYear;
        }

        return 0;
    }

    /**
     * Chooses the formatter from the class of the first item's period: hourly items get a day
     * formatter, daily items a week formatter, decades a month formatter and monthly items a year
     * formatter. Only the first item is checked, so an empty list throws and an unrecognized kind
     * returns null.
     */
    public static IAxisValueFormatter getScatterFormatterForPeriodItem(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {
        IDSRLRepository.StatisticCalculator.PeriodItem periodItem = calcItems.get(0).periodItem;

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.HourItem) {
            return new DayFormatterScatter();
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.DayItem) {
            return new WeekFormatterScatter(calcItems);
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.MonthDecadeItem) {
            return new MonthFormatterScatter(calcItems);
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.MonthItem) {
            return new YearFormatterScatter(calcItems);
        }

        return null;
    }

    /**
     * The bar chart version of the same choice, with the same rules and the same failure on an
     * empty list.
     */
    public static IAxisValueFormatter getBarFormatterForPeriodItem(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {
        IDSRLRepository.StatisticCalculator.PeriodItem periodItem = calcItems.get(0).periodItem;

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.HourItem) {
            return new DayFormatterBar();
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.DayItem) {
            return new WeekFormatterBar(calcItems);
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.MonthDecadeItem) {
            return new MonthFormatterBar(calcItems);
        }

        if (periodItem instanceof IDSRLRepository.StatisticCalculator.MonthItem) {
            return new YearFormatterBar(calcItems);
        }

        return null;
    }

    /**
     * Returns six values in hours, each rounded to a quarter hour: total, maximum and average
     * active time, then the same three for inactive time. Active seconds per period are floatValue
     * times the interval length, and inactive seconds are the period length (endSec minus
     * startSec) minus that. A null list gives six zeros. An empty list also gives zeros, because
     * Math.round turns the NaN averages from dividing by 0 into 0.
     */
    public static float[] getActiveInactiveTimeData(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {
        float[] res = new float[6];
        if(calcItems==null){
            return res;
        }
        float activeSum = 0;
        float inactiveSum = 0;

        // The maxima start at 0, so a negative per-period value never raises them.
        float activeMax = 0;
        float inactiveMax = 0;

        float activeAvg;
        float inactiveAvg;

        float activeHours;
        float inactiveHours;
        float activeMaxHours;
        float inactiveMaxHours;

        for(IDSRLRepository.StatisticCalculator.CalcItem c : calcItems){
            int startSec = c.periodItem.startSec;
            int endSec = c.periodItem.endSec;

            int timePeriod = endSec - startSec;

            float val = c.floatValue * LogUtil.PERIODIC_USAGE_INTERVAL_SEC;//converting value to seconds
            float inactiveVal = timePeriod - val;

            if(val > activeMax){
                activeMax = val;
            }
            activeSum+=val;

            if(inactiveVal > inactiveMax){
                inactiveMax = inactiveVal;
            }
            inactiveSum+=inactiveVal;

        }

        float val1 = activeSum;
        float val2 = inactiveSum;
        activeHours = val1 / 3600f;
        inactiveHours = val2 / 3600f;

        // The averages divide by every period in the list, including periods with no activity.
        activeAvg = activeSum / (float) calcItems.size();
        inactiveAvg = inactiveSum / (float) calcItems.size();

        activeAvg = activeAvg / 3600f;
        inactiveAvg = inactiveAvg / 3600f;

        activeMaxHours = activeMax / 3600f;
        inactiveMaxHours = inactiveMax / 3600f;


        Log.i(TAG, "getActiveInactiveTime:activeHours:" + activeHours + " inactiveHours:" + inactiveHours);

        res[0] = roundToQuater(activeHours);
        res[1] = roundToQuater(activeMaxHours);
        res[2] = roundToQuater(activeAvg);
        res[3] = roundToQuater(inactiveHours);
        res[4] = roundToQuater(inactiveMaxHours);
        res[5] = roundToQuater(inactiveAvg);

        return res;
    }

    /**
     * Rounds to the nearest 0.25 by multiplying by 4, rounding to a whole number and dividing
     * back. For example, 1.3 gives round(5.2) / 4 = 1.25, and 1.4 gives round(5.6) / 4 = 1.5.
     * Casting to float before the division keeps the quarter, which integer division would drop.
     */
    private static float roundToQuater(float val) {
        return (float) Math.round(val * 4) / 4;
    }

    /**
     * Returns the total, maximum and per-period average of floatValue scaled by the extend/retract
     * factor, without rounding. A null list gives zeros, while an empty list gives a NaN average.
     */
    public static float[] getExtendRetractData(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {
        float[] res = new float[3];
        if(calcItems==null){
            return res;
        }
        float sum = 0;
        float max = 0;
        float avg;

        for(IDSRLRepository.StatisticCalculator.CalcItem c : calcItems){
            float val = c.floatValue * LogUtil.EXTEND_RETRACT_SCALE_FACTOR;
            if(val > max){
                max = val;
            }
            sum+=val;
        }

        avg = sum / (float) calcItems.size();

        Log.i(TAG, "getExtendRetractData:sum:" + sum + " max:" + max + " avg:" + avg);

        res[0] = sum;
        res[1] = max;
        res[2] = avg;

        return res;
    }

    /**
     * Same three figures as getExtendRetractData, but computed on raw floatValue without scaling;
     * an empty list again gives a NaN average.
     */
    public static float[] getPawlLockData(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {
        float[] res = new float[3];
        if(calcItems==null){
            return res;
        }
        float sum = 0;
        float max = 0;
        float avg;

        for(IDSRLRepository.StatisticCalculator.CalcItem c : calcItems){
            float val = c.floatValue;
            if(val > max){
                max = val;
            }
            sum+=val;
        }

        avg = sum / (float) calcItems.size();

        Log.i(TAG, "getExtendRetractData:sum:" + sum + " max:" + max + " avg:" + avg);

        res[0] = sum;
        res[1] = max;
        res[2] = avg;

        return res;
    }

    /**
     * Counts every major brake log entry across all periods, skipping periods whose entry list is
     * null or empty, and returns the count as the only element of the array. floatValue is not
     * read.
     */
    public static float[] getMajorBrakeData(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems) {
        float[] res = new float[1];
        if(calcItems==null){
            return res;
        }
        int count = 0;

        for(IDSRLRepository.StatisticCalculator.CalcItem c : calcItems){
            List<LogEntry> entries = c.entries;
            if(entries==null || entries.size()<=0){
                continue;
            }
            count += entries.size();
        }

        Log.i(TAG, "getMajorBrakeData:count:" + count);

        res[0] = count;

        return res;
    }
}
