/*
 * Declares the repository contract for one device: BLE commands such as status update, user
 * strings, event timestamps, device identifier and clock write, plus log deletion and a log sync
 * as a Flowable. Statistics come from the nested StatisticCalculator, which yields the lowest and
 * highest log entries and splits a range given in seconds into periods, returning CalcResult.
 * Period types link upward from hour to day, week, month and year, and each inherits its start and
 * end seconds from PeriodItem.
 */
package a3m.com.dsrl.architecture.blenewarch.repo;

import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.ReadLogFlow;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.ble.command.response.EventTimestampCommandResponse;
import a3m.com.dsrl.ble.command.response.ReadStringCommandResponse;
import a3m.com.dsrl.ble.command.response.StatusUpdateCmdResponse;
import a3m.com.dsrl.ble.command.response.WriteCommandResponse;
import a3m.com.dsrl.db.model.LogEntry;

import com.quaranix.csce.core.architecture.model.Optional;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public interface IDSRLRepository extends IBaseRepository {
    Observable<StatusUpdateCmdResponse> requestStatusUpdate(short extReq);

    Observable<ReadStringCommandResponse> readUserString(byte modeSelect, byte stringNumber);

    Observable<WriteCommandResponse> writeUserString(byte modeSelect, String stringValue);

    Observable<EventTimestampCommandResponse> getEventTimestamp(byte eventId);

    Observable<WriteCommandResponse> writeEventTimestamp(byte eventId, int gmt);

    Observable<DeviceIdentifierCommandResponse> requestDeviceIdentifier();

    Observable<WriteCommandResponse> writeCurrentTimeOfDay(int gmt);

    Completable deleteAllLogs();

    /**
     * The sync is a Flowable, so backpressure applies to it, unlike the Observable command
     * methods.
     */
    Flowable<ReadLogFlow.LogEventData> syncLogs(int lastLogIntValue, int logsCount);

    StatisticCalculator getStatisticCalculator();

    interface StatisticCalculator {

        /**
         * Returns min and max together as MinMaxLogs; the two methods further down return each
         * alone, wrapped in Optional so that an absent entry can be expressed.
         */
        Observable<MinMaxLogs> getMinMaxLogEntry();

        /**
         * Top of the period chain: month items link up to a YearItem, which links to nothing
         * further.
         */
        class YearItem extends PeriodItem {
            public int numberInEra;
        }

        /**
         * Quarter and decade items both link to a MonthItem and keep their position inside that
         * month in numberInMonth.
         */
        class MonthQuarterItem extends PeriodItem {
            public MonthItem monthItem;
            public int numberInMonth;

        }

        class MonthDecadeItem extends PeriodItem {
            public MonthItem monthItem;
            public int numberInMonth;
        }

        class MonthItem extends PeriodItem {
            public YearItem yearItem;
            public int numberInYear;
        }

        class WeekItem extends PeriodItem {
            public MonthItem monthItem;
            public int numberInYear;
            public int numberInMonth;
        }

        /**
         * A day links up only through weekItem; its month and year are reached through
         * weekItem.monthItem and then monthItem.yearItem.
         */
        class DayItem extends PeriodItem {
            public int numberInYear;
            public int numberInMonth;
            public int numberInWeek;
            public WeekItem weekItem;
        }

        class HourItem extends PeriodItem {

            public int numberInDay;
            public DayItem dayItem;
        }

        /**
         * Stands outside the chain: it is placed only by indexInPeriod and its length daysCount.
         */
        class CustomDaysItem extends PeriodItem {
            public int indexInPeriod;
            public int daysCount;
        }

        Observable<Optional<LogEntry>> getMinLogEntry();

        Observable<Optional<LogEntry>> getMaxLogEntry();

        /**
         * The count and items splits take the range as startSec and endSec and filter by a group
         * byte and a location id string.
         */
        Observable<CalcResult> calcCountSplitByHour(int startSec, int endSec, byte filterGroupId, String filterLocationId);

        Observable<CalcResult> calcItemsSplitByHour(int startSec, int endSec, byte filterGroupId, String filterLocationId);


        Observable<CalcResult> calcCountSplitByDay(int startSec, int endSec, byte filterGroupId, String filterLocationId);

        Observable<CalcResult> calcItemsSplitByDay(int startSec, int endSec, byte filterGroupId, String filterLocationId);

        Observable<CalcResult> calcCountSplitByMonth(int startSec, int endSec, byte filterGroupId, String filterLocationId);

        Observable<CalcResult> calcCountSplitByMonthDecades(int startSec, int endSec, byte filterGroupId, String filterLocationId);

        Observable<CalcResult> calcCountSplitByNew(int startSec, int endSec, byte filterGroupId, String filterLocationId);

        Observable<CalcResult> calcCountSplitByPeriodTypeNew(int startSec, int endSec, int splitTypeSec, byte filterGroupId, String filterLocationId);

        /**
         * The periodic usage sums take splitTypeSec and drop the group filter; only the last of
         * them adds an int app log type filter.
         */
        Observable<CalcResult> calcSumPeriodicUsageSplitByHour(int startSec, int endSec, int splitTypeSec, String filterLocationId);

        Observable<CalcResult> calcSumPeriodicUsageSplitByDay(int startSec, int endSec, int splitTypeSec, String filterLocationId);

        Observable<CalcResult> calcSumPeriodicUsageSplitByMonth(int startSec, int endSec, int splitTypeSec, String filterLocationId);

        Observable<CalcResult> calcSumPeriodicUsageSplitByMonthDecades(int startSec, int endSec, int splitTypeSec, String filterLocationId);

        Observable<CalcResult> calcSumPeriodicUsageSplitByNew(int startSec, int endSec, int splitTypeSec, String filterLocationId);

        Observable<CalcResult> calcSumPeriodicUsageSplitByPeriodTypeNew(int startSec, int endSec, int splitTypeSec, int filterAppLogType, String filterLocationId);

        abstract class PeriodItem {
            public int startSec;
            public int endSec;
        }

        /**
         * One result row: a period, its float value and the log entries attached to it.
         */
        class CalcItem {
            public PeriodItem periodItem;
            public float floatValue;
            public List<LogEntry> entries;
        }

        class CalcResult {
            public List<PeriodItem> requestedPeriods;
            public List<PeriodItem> recalculatedPeriods;
            public LogUtil.UsagePeriod recalculatedPeriod;
            /**
             * Each From/To pair starts at 0 and -1, so To is below From until a calculation fills
             * the pair in.
             */
            public int requestedPeriodFrom = 0;
            public int requestedPeriodTo = -1;
            public int recalculatedPeriodFrom = 0;
            public int recalculatedPeriodTo = -1;
            public int requestedAverageFrom = 0;
            public int requestedAverageTo = -1;
            public int recalculatedAverageFrom = 0;
            public int recalculatedAverageTo = -1;
            public List<CalcItem> items;
        }
    }

    /**
     * Carries both entries in one emission of getMinMaxLogEntry; both fields start as null.
     */
    class MinMaxLogs {
        public LogEntry minLogEntry;
        public LogEntry maxLogEntry;
    }
}
