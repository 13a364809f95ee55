/*
 * Drives a smart-hook usage-history screen. The view picks a period, and the presenter turns it
 * into a millisecond range. It then loads status entries and events from the device's repository
 * on an IO thread, groups them into tie-off and gate-open lists for the values 1 and 2 passed to
 * SHUtil, and returns four summary rows to the view on the main thread. Period labels live in a
 * static array whose custom-range slot is rewritten with the picked dates. attachView must run
 * first because it sets the view, model and repository, and ON_DESTROY disposes pending work and
 * drops the view.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.db.model.SHUtil;
import a3m.com.dsrl.ui.equipment.usage.graph.base.ResourceUtil;
import a3m.com.dsrl.utils.DateUtil;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SHUsagePresenter implements SHUsageContract.Presenter, LifecycleObserver {

    private static final String TAG = SHUsagePresenter.class.getSimpleName();

    /**
     * Order matches the indices used by getActivePeriod and getActivePeriodIndex: 0 week, 1 month,
     * 2 year, 3 custom range, 4 all data.
     */
    private static final int[] PERIOD_NAME_IDS = new int[]{R.string.log_period_this_week, R.string.log_period_this_month,
            R.string.log_period_this_year, R.string.log_period_custom_days, R.string.log_period_all_days};
    /**
     * Static, so every presenter instance shares it; slot 3 is overwritten with the picked date
     * range and restored from RANGE_PERIOD_TITLE.
     */
    private static String[] PERIOD_NAMES = new String[PERIOD_NAME_IDS.length];

    /**
     * Holds the original slot 3 label so it can be put back when a non-custom period is chosen.
     */
    private static String RANGE_PERIOD_TITLE = "";

    private SHUsageContract.View view;
    private SHUsageContract.Model model;
    private ISHRepository repository;
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Main-looper handler used to post the delayed opening of the first date picker.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DateFormat periodDF = new SimpleDateFormat("EEE, MMM d");

    /**
     * Stores a UsagePeriod ordinal, not a list index; getActivePeriodIndex converts it for the
     * view.
     */
    int periodType = LogUtil.UsagePeriod.THIS_WEEK.ordinal();
    /**
     * Range bounds in epoch milliseconds; from 0 with to -1 marks the all-data case that loadData
     * and getTiedOffTotalCount test for.
     */
    private long from, to;
    /**
     * Calendar-style year, month and day of each end of the custom range, kept so the pickers
     * reopen on the last choice.
     */
    private int fromYearRange, fromMonthRange, fromDayRange, toYearRange, toMonthRange, toDayRange;
    private CustomRangeState customRangeState = CustomRangeState.UNKNOWN;
    /**
     * Last loaded result, replaced on each successful load.
     */
    private EventsData eventsData;

    /**
     * While a load is running, a new request disposes it and starts again.
     */
    private volatile boolean isLoading = false;

    /**
     * Resolves the label resources once per construction and keeps a separate copy of the
     * custom-range label.
     */
    @Inject
    public SHUsagePresenter() {
        PERIOD_NAMES = ResourceUtil.getStringsByIDs(PERIOD_NAME_IDS);
        RANGE_PERIOD_TITLE = new String(PERIOD_NAMES[3]);
    }

    @Override
    public void attachView(SHUsageContract.View view, Lifecycle lifecycle, SHUsageContract.Model model) {
        this.view = view;
        lifecycle.addObserver(this);
        this.model = model;
        // The repository lookup needs model.deviceId, so the model must be assigned before this
        // line.
        repository = (ISHRepository) RepositoryManager.getRepository(this.model.deviceId, EquipmentType.SMARTHOOK);
        initDefaultCustomRangeDates();
        // No load starts here; loadData runs only after onPeriodSelected picks a fixed period or a
        // custom range is completed.
        this.view.setupPeriodView(PERIOD_NAMES, getActivePeriodIndex(periodType));
    }

    @Override
    public void onPeriodSelected(int id) {
        // Choosing the custom range does not load anything; it starts the two-step picker, and
        // loading waits for the second date.
        if (id == 3) {
            // The picker is posted 200 ms later on the main looper, and the state is set inside
            // the same task, so a pick cannot arrive before the state is WAITING_FOR_RANGE_FROM.
            handler.postDelayed(() -> {
                customRangeState = CustomRangeState.WAITING_FOR_RANGE_FROM;
                view.showDatePickerDialog(fromYearRange, fromMonthRange, fromDayRange);
            }, 200);
            return;
        }
        // Any fixed period puts back the plain custom-range label that a previous pick replaced.
        PERIOD_NAMES[3] = RANGE_PERIOD_TITLE;
        view.updatePeriods();
        periodType = getActivePeriod(id).ordinal();
        setupPeriodData();
        loadData();
    }

    @Override
    public void onCustomDatePicked(int year, int monthOfYear, int dayOfMonth) {
        // Two-step state machine. The first pick stores the start and reopens the picker at that
        // start date, and the second pick stores the end and loads. A pick arriving while the
        // state is UNKNOWN is ignored.
        if (customRangeState == CustomRangeState.WAITING_FOR_RANGE_FROM) {
            fromYearRange = year;
            fromMonthRange = monthOfYear;
            fromDayRange = dayOfMonth;
            customRangeState = CustomRangeState.WAITING_FOR_RANGE_TO;
            view.showDatePickerDialog(fromYearRange, fromMonthRange, fromDayRange);
        } else if (customRangeState == CustomRangeState.WAITING_FOR_RANGE_TO) {
            toYearRange = year;
            toMonthRange = monthOfYear;
            toDayRange = dayOfMonth;
            customRangeState = CustomRangeState.UNKNOWN;

            Calendar c1 = Calendar.getInstance();
            // Calendar.set keeps the current time of day, so DateUtil's start and end of day (in
            // seconds) are used to snap the bounds before converting back to millis.
            c1.set(fromYearRange, fromMonthRange, fromDayRange);
            int start = DateUtil.getStartOfDay((int) (c1.getTimeInMillis() / 1000));

            Calendar c2 = Calendar.getInstance();
            c2.set(toYearRange, toMonthRange, toDayRange);
            int end = DateUtil.getEndOfDay((int) (c2.getTimeInMillis() / 1000));

            periodType = LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal();
            from = start * 1000L;
            to = end * 1000L;

            // For example, with the "EEE, MMM d" pattern this yields a label such as "Mon, Jan 6 -
            // Fri, Jan 10" in the slot the view displays.
            PERIOD_NAMES[3] = periodDF.format(c1.getTime()) + " - " + periodDF.format(c2.getTime());
            view.updatePeriods();
            loadData();
        }
    }

    @Override
    public void onCustomDateCanceled() {
        // Dropping back to UNKNOWN makes any later pick a no-op, and re-setting the period view
        // shows the still-active period again.
        customRangeState = CustomRangeState.UNKNOWN;
        view.setupPeriodView(PERIOD_NAMES, getActivePeriodIndex(periodType));
    }

    private void loadData() {

        if (isLoading) {
            disposable.clear();
        }
        isLoading = true;
        // Captured copies so the background map uses the range that was current when this load was
        // requested.
        final long loadFrom = from;
        final long loadTo = to;
        Log.i(TAG, "load data: from:" + DateUtil.getTimeStr(from, "MM.dd h:mm a") + " to:" + DateUtil.getTimeStr(to, "MM.dd h:mm a"));

        // The all-data marker selects the unbounded repository queries; otherwise both queries get
        // the same range. zip waits for one item from each source and pairs them.
        disposable.add(Observable.zip(from == 0 && to == -1 ? repository.getAllStatusEntries() : repository.getStatusEntries(from, to),
                from == 0 && to == -1 ? repository.getAllEvents() : repository.getEvents(from, to),
                ((statusEntries, events) -> {
                    SHUtil.SHStatesData shStatesData = new SHUtil.SHStatesData();
                    // An empty Optional leaves the corresponding list at its SHStatesData default.
                    if (statusEntries instanceof Optional.Value) {
                        shStatesData.shStatusEntries = (List) ((Optional.Value) statusEntries).getValue();
                    }
                    if (events instanceof Optional.Value) {
                        shStatesData.shEvents = (List) ((Optional.Value) events).getValue();
                    }
                    return shStatesData;
                }))
                .map((shStatesData -> {
                    EventsData eventsData = new EventsData();
                    // Four separate passes over the same data: tie-off events with argument 1 and
                    // 2, then gate-open events with argument 1 and 2. Each pass is sorted by
                    // createSortedEventMap and grouped by groupEventList.
                    List<SHUtil.GroupedEvent> tieEvents1 = SHUtil.groupEventList(SHUtil.createSortedEventMap(shStatesData.shEvents, shStatesData.shStatusEntries, null, loadFrom, loadTo, SHUtil.EVENT_TYPE_TIED_OFF, 1, null));
                    List<SHUtil.GroupedEvent> tieEvents2 = SHUtil.groupEventList(SHUtil.createSortedEventMap(shStatesData.shEvents, shStatesData.shStatusEntries, null, loadFrom, loadTo, SHUtil.EVENT_TYPE_TIED_OFF, 2, null));
                    List<SHUtil.GroupedEvent> gateEvents1 = SHUtil.groupEventList(SHUtil.createSortedEventMap(shStatesData.shEvents, shStatesData.shStatusEntries, null, loadFrom, loadTo, SHUtil.EVENT_TYPE_GATE_OPEN, 1, null));
                    List<SHUtil.GroupedEvent> gateEvents2 = SHUtil.groupEventList(SHUtil.createSortedEventMap(shStatesData.shEvents, shStatesData.shStatusEntries, null, loadFrom, loadTo, SHUtil.EVENT_TYPE_GATE_OPEN, 2, null));

                    eventsData.tieGroupedEvents1 = tieEvents1;
                    eventsData.tieGroupedEvents2 = tieEvents2;
                    eventsData.gateGroupedEvents1 = gateEvents1;
                    eventsData.gateGroupedEvents2 = gateEvents2;
                    return eventsData;
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Progress is shown only while a view is attached.
                    if (this.view == null) {
                        return;
                    }
                    view.showProgress();
                }).subscribe(this::handleResult, this::handleError));
    }

    private void handleResult(EventsData eventsData) {
        // Stored even when the view is gone, so the latest result is kept.
        this.eventsData = eventsData;

        if (view == null) {
            return;
        }
        view.hideProgress();

        int tieOffCount1 = getTiedOffCount(this.eventsData.tieGroupedEvents1);
        int tieOffCount2 = getTiedOffCount(this.eventsData.tieGroupedEvents2);
        int gateOpenCount1 = getGateOpenCount(this.eventsData.gateGroupedEvents1);
        int gateOpenCount2 = getGateOpenCount(this.eventsData.gateGroupedEvents2);
        long[] tiedOffTotalCount1 = getTiedOffTotalCount(this.eventsData.tieGroupedEvents1);
        // Float division keeps fractions of a minute before rounding: 150000 ms gives 2.5.
        float timeDiff1 = round(tiedOffTotalCount1[0] / 60000f, 1);
        // The zero checks avoid dividing by a zero tie-off count. For example, 900000 ms over 2
        // tie-offs gives 450000 ms, which is 7.5 minutes.
        float averageTimeDiff1 = (tiedOffTotalCount1[0] == 0 || tiedOffTotalCount1[1] == 0) ? 0 :
                round((tiedOffTotalCount1[0] / (float) tiedOffTotalCount1[1]) / 60000f, 1);
        long[] tiedOffTotalCount2 = getTiedOffTotalCount(this.eventsData.tieGroupedEvents2);
        float timeDiff2 = round(tiedOffTotalCount2[0] / 60000f, 1);
        float averageTimeDiff2 = (tiedOffTotalCount2[0] == 0 || tiedOffTotalCount2[1] == 0) ? 0 :
                round((tiedOffTotalCount2[0] / (float) tiedOffTotalCount2[1]) / 60000f, 1);

        // Column 1 of each row comes from the lists built with 1, and column 2 from those built
        // with 2.
        List<SHUsageContract.DisplayedItem> items = generateItems(tieOffCount1, tieOffCount2, gateOpenCount1,
                gateOpenCount2, timeDiff1, averageTimeDiff1, timeDiff2, averageTimeDiff2);
        view.displayParams(items);
        isLoading = false;
    }

    private void handleError(Throwable throwable) {
        Log.e(TAG, "error:" + throwable);

        if (view == null) {
            return;
        }
        view.hideProgress();
        view.showToast("error:" + throwable.getMessage());
        isLoading = false;
    }

    /**
     * Builds four rows in a fixed order: tie-off count, gate cycles, average tie-off time and
     * total tie-off time. Only the two time rows carry a unit.
     */
    private List<SHUsageContract.DisplayedItem> generateItems(int tieOffCount1, int tieOffCount2, int gateOpenCount1,
                                                              int gateOpenCount2, float timeDiff1, float averageTimeDiff1, float timeDiff2, float averageTimeDiff2) {

        List<SHUsageContract.DisplayedItem> items = new ArrayList<>();

        SHUsageContract.DisplayedItem item1 = new SHUsageContract.DisplayedItem();
        item1.name = SHUtil.getUsageTitleByPosition(SHUsageContract.TIE_OFF_POSITION);
        item1.val1 = String.valueOf(tieOffCount1);
        item1.val2 = String.valueOf(tieOffCount2);
        items.add(item1);

        SHUsageContract.DisplayedItem item2 = new SHUsageContract.DisplayedItem();
        item2.name = SHUtil.getUsageTitleByPosition(SHUsageContract.GATE_CYCLE_POSITION);
        item2.val1 = String.valueOf(gateOpenCount1);
        item2.val2 = String.valueOf(gateOpenCount2);
        items.add(item2);

        SHUsageContract.DisplayedItem item3 = new SHUsageContract.DisplayedItem();
        item3.name = SHUtil.getUsageTitleByPosition(SHUsageContract.AVG_TIE_OFF_POSITION);
        item3.val1 = String.valueOf(averageTimeDiff1);
        item3.val2 = String.valueOf(averageTimeDiff2);
        item3.unit = SHUtil.getTieOffTimeUnit();
        items.add(item3);

        SHUsageContract.DisplayedItem item4 = new SHUsageContract.DisplayedItem();
        item4.name = SHUtil.getUsageTitleByPosition(SHUsageContract.TOTAL_TIE_OFF_POSITION);
        item4.val1 = String.valueOf(timeDiff1);
        item4.val2 = String.valueOf(timeDiff2);
        item4.unit = SHUtil.getTieOffTimeUnit();
        items.add(item4);

        return items;
    }

    /**
     * Counts entries whose type is tied-off; a null or empty list gives 0.
     */
    private int getTiedOffCount(List<SHUtil.GroupedEvent> events) {
        int count = 0;
        if (events == null || events.size() == 0) {
            return count;
        }

        for (SHUtil.GroupedEvent event : events) {
            if (event.type == SHUtil.EVENT_TYPE_TIED_OFF) {
                count++;
            }
        }

        return count;
    }

    // Returns the summed tie-off duration in millis and the number of tie-offs;
    // each tie-off lasts until the next grouped event, the last one until now or until the range
    // end if that is earlier.
    private long[] getTiedOffTotalCount(List<SHUtil.GroupedEvent> events) {
        // Index 0 is total milliseconds and index 1 is the tie-off count; both stay 0 for a null
        // or empty list.
        long[] totalMsAndCount = new long[2];
        if (events == null || events.size() == 0) {
            return totalMsAndCount;
        }

        int count = 0;
        long totalDif = 0;

        for (int i = 0; i < events.size(); i++) {
            SHUtil.GroupedEvent event = events.get(i);
            long diff = 0L;
            if (event.type == SHUtil.EVENT_TYPE_TIED_OFF) {
                count++;
                // A single-entry list skips this branch and falls to the last-entry case, so it is
                // measured up to now or the range end.
                if (i == 0 && events.size() > 1) {
                    SHUtil.GroupedEvent nextEvent = events.get(i + 1);
                    // A first tie-off that began at or before the range start is counted only from
                    // the start. For example, with from at 1000, a start at 500 and the next event
                    // at 4000, it adds 3000, not 3500.
                    if (event.startTime <= from) {
                        diff = nextEvent.startTime - from;
                    } else {
                        diff = nextEvent.startTime - event.startTime;
                    }
                } else if (i > 0 && i < events.size() - 1) {
                    diff = events.get(i + 1).startTime - event.startTime;
                } else if (i == events.size() - 1) {
                    long now = System.currentTimeMillis();
                    // The to > 0 test excludes the all-data marker -1, so that case always
                    // measures up to the current time.
                    diff = (to > 0 && to < now ? to : now) - event.startTime;
                }

                totalDif += diff;
            }
        }

        totalMsAndCount[0] = totalDif;
        totalMsAndCount[1] = count;

        return totalMsAndCount;
    }

    /**
     * Counts entries whose type is gate-open; a null or empty list gives 0.
     */
    private int getGateOpenCount(List<SHUtil.GroupedEvent> events) {
        int count = 0;
        if (events == null || events.size() == 0) {
            return count;
        }

        for (SHUtil.GroupedEvent event : events) {
            if (event.type == SHUtil.EVENT_TYPE_GATE_OPEN) {
                count++;
            }
        }

        return count;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void createView() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyView() {
        // Disposing pending loads stops their callbacks, and the null view makes any remaining
        // callback return early.
        disposable.clear();
        view = null;
    }

    private void setupPeriodData() {
        Date date = new Date();
        // The custom range's from and to were already set in onCustomDatePicked, so they are left
        // as they are.
        if (periodType == LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal()) {
            // custom range keeps the dates picked by the user
            return;
        } else if (periodType == LogUtil.UsagePeriod.ALL_DATA.ordinal()) {
            from = 0;
            to = -1;
        } else {
            // DateUtil returns seconds, which are scaled to milliseconds to match the repository
            // queries.
            from = DateUtil.getPeriodStartNew(date, periodType) * 1000L;
            to = DateUtil.getPeriodEndNew(date, periodType) * 1000L;
        }
    }

    /**
     * Maps a UsagePeriod ordinal to its slot in PERIOD_NAMES; any other period, such as TODAY,
     * gives -1.
     */
    public int getActivePeriodIndex(int type) {
        if (type == LogUtil.UsagePeriod.THIS_WEEK.ordinal()) {
            return 0;
        } else if (type == LogUtil.UsagePeriod.THIS_MONTH.ordinal()) {
            return 1;
        } else if (type == LogUtil.UsagePeriod.THIS_YEAR.ordinal()) {
            return 2;
        } else if (type == LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal()) {
            return 3;
        } else if (type == LogUtil.UsagePeriod.ALL_DATA.ordinal()) {
            return 4;
        }
        return -1;
    }

    /**
     * Inverse of getActivePeriodIndex for 0 to 4; any other index falls back to TODAY.
     */
    public LogUtil.UsagePeriod getActivePeriod(int index) {
        if (index == 0) {
            return LogUtil.UsagePeriod.THIS_WEEK;
        } else if (index == 1) {
            return LogUtil.UsagePeriod.THIS_MONTH;
        } else if (index == 2) {
            return LogUtil.UsagePeriod.THIS_YEAR;
        } else if (index == 3) {
            return LogUtil.UsagePeriod.CUSTOM_RANGE;
        } else if (index == 4) {
            return LogUtil.UsagePeriod.ALL_DATA;
        }
        return LogUtil.UsagePeriod.TODAY;
    }

    private void initDefaultCustomRangeDates() {
        Calendar calendar = Calendar.getInstance();
        // Both ends start at today, so the first picker opens on the current date.
        fromYearRange = toYearRange = calendar.get(Calendar.YEAR);
        fromMonthRange = toMonthRange = calendar.get(Calendar.MONTH);
        fromDayRange = toDayRange = calendar.get(Calendar.DATE);
    }

    private Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * Rounds half up through BigDecimal; for example, 7.25f with one place becomes 7.3.
     */
    public static float round(float f, int places) {
        BigDecimal bigDecimal = BigDecimal.valueOf(f);
        bigDecimal = bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * Holder that carries the four grouped lists from the background map step to handleResult.
     */
    public static class EventsData {
        List<SHUtil.GroupedEvent> tieGroupedEvents1;
        List<SHUtil.GroupedEvent> tieGroupedEvents2;
        List<SHUtil.GroupedEvent> gateGroupedEvents1;
        List<SHUtil.GroupedEvent> gateGroupedEvents2;
    }

    /**
     * UNKNOWN means no picker is pending; selecting slot 3 moves to WAITING_FOR_RANGE_FROM, the
     * first pick moves to WAITING_FOR_RANGE_TO, and the second pick or a cancel returns to
     * UNKNOWN.
     */
    public enum CustomRangeState {
        UNKNOWN, WAITING_FOR_RANGE_FROM, WAITING_FOR_RANGE_TO
    }
}
