/*
 * Builds a one-day activity timeline for one device and pushes it to the snapshot view. attachView
 * must run first: it stores the view, observes the lifecycle, resolves the repository from the
 * model's deviceId, sets the date to today with hours 0 to 23 and starts the first load. Every
 * date or hour change calls loadData, which zips status entries and events for the window, turns
 * them into contiguous colored steps on an io thread, splits steps holding falls, and hands the
 * result to handleResult on the main thread. The window bounds from and to are shared by loadData
 * and the step builders.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository;
import a3m.com.dsrl.db.model.SHEvent;
import a3m.com.dsrl.db.model.SHUtil;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SHSnapshotPresenter implements SHSnapshotContract.Presenter, LifecycleObserver {

    private static final String TAG = SHSnapshotPresenter.class.getSimpleName();

    private final CompositeDisposable disposables = new CompositeDisposable();

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Handed to the view in displayDate to format the selected date header.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d, yyyy");

    /**
     * Selected day; month is zero-based as Calendar.MONTH returns it, and getDate feeds it back to
     * Calendar.set.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Inclusive hour range within the day, 0 to 23 by default.
     */
    private int dayHourFrom;
    private int dayHourTo;
    private int actualDayHourFrom;
    private int actualDayHourTo;
    /**
     * Window bounds in epoch milliseconds, set by loadData and read by createSteps, createItem and
     * createStepsWithFalls while that load is mapped.
     */
    private long from;
    private long to;

    private SHSnapshotContract.View view;
    private SHSnapshotContract.Model model;

    private ISHRepository repository;


    /**
     * Latest results, replaced in place by handleResult; groupedStepData keeps the steps before
     * fall splitting, for counting.
     */
    private List<SHEvent> fallEvents = new ArrayList<>();
    private List<StepData> groupedStepData = new ArrayList<>();
    private List<StepData> groupedStepDataWithFalls = new ArrayList<>();

    /**
     * Lets handleResult narrow the view's hour range only after the first successful load.
     */
    private boolean firstStart = true;

    @Inject
    public SHSnapshotPresenter() {
    }

    @Override
    public void attachView(SHSnapshotContract.View view, Lifecycle lifecycle, SHSnapshotContract.Model model) {
        this.view = view;
        lifecycle.addObserver(this);
        this.model = model;
        this.repository = (ISHRepository)
                RepositoryManager
                        .getRepository(this.model.deviceId, EquipmentType.SMARTHOOK);
        initDate();
        displayDate();
        loadData();
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // Keeps the current hour range and reloads for the new day.
        this.year = year;
        this.month = month;
        this.day = day;
        displayDate();
        loadData();
    }

    @Override
    public void onDayHoursSelected(int dayHourFrom, int dayHourTo) {
        this.dayHourFrom = dayHourFrom;
        this.dayHourTo = dayHourTo;
        loadData();
    }

    @Override
    public void onBarValueChanged(StepData stepData, float value) {

        // A null step or a value of zero or less clears both bar labels.
        if (stepData != null && value > 0f) {

            StepData parent = stepData.parentStep;
            long startTimeMilliseconds;
            long endTimeMilliseconds;
            String time;
            String durationInMinutes;
            // Pieces made by createStepsWithFalls have a parent, so the label shows the original
            // step's start and full span rather than the piece's. Example: a span of 150,000 ms
            // gives 150 / 60 = 2 min after integer division.
            if (parent != null) {
                startTimeMilliseconds = parent.startTimeMilliseconds;
                endTimeMilliseconds = parent.nextEventTimestampMilliseconds;
                time = DateUtil.getTimeStr(startTimeMilliseconds, "h:mm a");
                long durationMilliseconds = endTimeMilliseconds - startTimeMilliseconds;
                durationInMinutes = String.valueOf(durationMilliseconds / 1000 / 60);
            } else {
                startTimeMilliseconds = stepData.startTimeMilliseconds;
                endTimeMilliseconds = stepData.nextEventTimestampMilliseconds;
                time = DateUtil.getTimeStr(startTimeMilliseconds, "h:mm a");
                long durationMilliseconds = endTimeMilliseconds - startTimeMilliseconds;
                durationInMinutes = String.valueOf(durationMilliseconds / 1000 / 60);
            }

            String core;
            String rate;
            core = SHUtil.getEventTitleByType(stepData.type);
            // type 2 is a fall: no duration shown
            if (stepData.type != 2)
                rate = time + " " + durationInMinutes + " min";
            else
                rate = time;
            view.setBarValues(core, rate);
        } else {
            view.setBarValues("", "");
        }
    }

    @Override
    public String getRangeLeftValue(int hourNumber) {
        // Formatted with pattern h a, which shows only the hour and the am/pm marker.
        long time = DateUtil.getStartOfHour(getDate(year, month, day).getTime(), hourNumber);
        return DateUtil.getTimeStr(time, "h a");
    }

    @Override
    public String getRangeRightValue(int hourNumber) {
        // Uses the next-hour helper, unlike the left label, so the label can mark where the
        // selected last hour ends.
        long time = DateUtil.getStartOfNextHour(getDate(year, month, day).getTime(), hourNumber);
        return DateUtil.getTimeStr(time, "h a");
    }

    private void loadData() {

        // Disposes any load still in flight, so only the latest request reaches handleResult.
        disposables.clear();
        Date date = getDate(year, month, day);
        from = DateUtil.getStartOfHour(date.getTime(), dayHourFrom);
        to = DateUtil.getEndOfHour(date.getTime(), dayHourTo);

        Log.i(TAG, "load data: " +
                "from:" + DateUtil.getTimeStr(from, "MM.dd h:mm a") +
                " to:" + DateUtil.getTimeStr(to, "MM.dd h:mm a")
        );

        // zip waits for one emission from each repository stream; an Optional that is not a Value
        // leaves that list at the SHStatesData default.
        disposables.add(Observable
                .zip(
                        repository.getStatusEntries(from, to),
                        repository.getEvents(from, to),
                        (stateOption, eventOption) -> {
                            SHUtil.SHStatesData shStatesData = new SHUtil.SHStatesData();
                            if (stateOption instanceof Optional.Value)
                                shStatesData.shStatusEntries = (List) ((Optional.Value) stateOption).getValue();
                            if (eventOption instanceof Optional.Value)
                                shStatesData.shEvents = (List) ((Optional.Value) eventOption).getValue();
                            return shStatesData;
                        })
                .map(shStatesData -> {
                    EventsData eventsData = new EventsData();
                    // Passed empty into createSortedEventMap, then stored as this load's fall
                    // events and used by createSteps to attach falls to steps.
                    List<SHEvent> fallEvents = new ArrayList<>();
                    // The last argument is the selected date only when that day is today and the
                    // hour of getDate's time of day lies in the selected range; otherwise null is
                    // passed. getDate keeps the current clock time, so for today this is roughly
                    // now.
                    List<SHUtil.GroupedEvent> groupedEventList = SHUtil.groupEventList(SHUtil.createSortedEventMap(
                            shStatesData.shEvents, shStatesData.shStatusEntries,
                            fallEvents,
                            from,
                            to,
                            0, 0,
                            !DateUtil.today(date) ||
                                    DateUtil.getHourNumberInDay((int) (date.getTime() / 1000)) < dayHourFrom ||
                                    DateUtil.getHourNumberInDay((int) (date.getTime() / 1000)) > dayHourTo ? null : date));
                    List<SHSnapshotPresenter.StepData> grSteps = createSteps(groupedEventList, fallEvents);
                    List<SHSnapshotPresenter.StepData> grStepsWithFalls = createStepsWithFalls(grSteps);
                    eventsData.fallEvents = fallEvents;
                    eventsData.groupedStepData = grSteps;
                    eventsData.groupedStepDataWithFalls = grStepsWithFalls;
                    return eventsData;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // The view is nulled on destroy, so callbacks check it before use.
                    if (view == null) return;
                    view.showProgress();
                })
                .subscribe(
                        this::handleResult,
                        this::handleError
                ));
    }

    private void handleResult(EventsData data) {
        // Fields are replaced even if the view is gone; the view is updated only while attached.
        fallEvents.clear();
        fallEvents.addAll(data.fallEvents);
        groupedStepData.clear();
        groupedStepData.addAll(data.groupedStepData);
        groupedStepDataWithFalls.clear();
        groupedStepDataWithFalls.addAll(data.groupedStepDataWithFalls);

        if (view == null) return;
        view.hideProgress();
        view.displayData(groupedStepDataWithFalls);
        view.displayRangeValues(
                getRangeLeftValue(dayHourFrom),
                getRangeRightValue(dayHourTo)
        );

        if (fallEvents.size() > 0) {
            view.setFallAlertContainerVisibility(true);
        } else {
            view.setFallAlertContainerVisibility(false);
        }

        int nonTiedOffCount = getNotTiedOffCount();
        // A single space rather than 0 is shown when no step has type 1.
        String formattedCount = " ";
        if (nonTiedOffCount > 0) {
            formattedCount = String.valueOf(nonTiedOffCount);
        }

        view.updateNotTiedOffCount(formattedCount);

        // Narrows the range once: from the hour of the first step that is not a type 3 gap to the
        // hour in which the last step starts. Example: a first real step at 7:40 and a last step
        // starting at 16:10 give a range of 7 to 16. Skipped when every step is a gap or the list
        // is empty.
        if (firstStart) {
            firstStart = false;
            StepData firstDataEvent = getFirstActiveDataEvent(groupedStepDataWithFalls);
            if (firstDataEvent != null) {
                int from = DateUtil.getHourNumberInDay((int) (firstDataEvent.startTimeMilliseconds / 1000));
                StepData lastDataEvent = groupedStepDataWithFalls.get(groupedStepDataWithFalls.size() - 1);
                int to = DateUtil.getHourNumberInDay((int) (lastDataEvent.startTimeMilliseconds / 1000));
                this.view.dispatchChangeRangeEvent(from, to);
            }
        }
    }

    private void handleError(Throwable e) {
        Log.e(TAG, "error:" + e);
        if (view == null) return;
        view.hideProgress();
        view.showToast("error:" + e.getMessage());
    }

    /**
     * Turns groups into steps that tile the window without holes: each group runs from its
     * startTime to the next group's startTime and the last one ends at to. If the first group's
     * earliest event is after from, a type 3 step covers from up to that group's start; otherwise
     * the first group is stretched back to from. Example: window 8:00 to 9:59 with groups at 8:30
     * and 9:15 gives 8:00-8:30 as a gap, then 8:30-9:15 and 9:15-9:59. No groups yield no steps;
     * each group needs at least one event in its first list.
     */
    private List<StepData> createSteps(
            List<SHUtil.GroupedEvent> groupedEvents, List<SHEvent> shEvents) {
        List<StepData> stepData = new ArrayList<>();
        for (int i = 0; i < groupedEvents.size(); i++) {
            SHUtil.GroupedEvent groupedEvent = groupedEvents.get(i);
            long timestamp = groupedEvent.listOfEventList.get(0).get(0).getTimestamp();
            if (i == 0) {
                if (timestamp > from) {
                    // type 3 fills the gap before the first event
                    stepData.add(createItem(from, groupedEvent.startTime, 3, shEvents));
                    if (i == groupedEvents.size() - 1) {
                        stepData.add(createItem(groupedEvent.startTime, to, groupedEvent.type, shEvents));
                    } else {
                        SHUtil.GroupedEvent nextGroupedEvent = groupedEvents.get(i + 1);
                        stepData.add(createItem(groupedEvent.startTime, nextGroupedEvent.startTime, groupedEvent.type, shEvents));
                    }
                } else {
                    if (i == groupedEvents.size() - 1) {
                        stepData.add(createItem(from, to, groupedEvent.type, shEvents));
                    } else {
                        SHUtil.GroupedEvent nextGroupedEvent = groupedEvents.get(i + 1);
                        stepData.add(createItem(from, nextGroupedEvent.startTime, groupedEvent.type, shEvents));
                    }
                }
            } else {
                if (i == groupedEvents.size() - 1) {
                    stepData.add(createItem(groupedEvent.startTime, to, groupedEvent.type, shEvents));
                } else {
                    SHUtil.GroupedEvent nextGroupedEvent = groupedEvents.get(i + 1);
                    stepData.add(createItem(groupedEvent.startTime, nextGroupedEvent.startTime, groupedEvent.type, shEvents));
                }
            }

        }
        return stepData;
    }

    /**
     * lengthInSecondsFromPeriodStarted is the step's end offset from from, not its duration: a
     * step ending at 9:15 in a window starting at 8:00 gets 4500. Fall events in [start, end) are
     * copied into it from the given list.
     */
    private StepData createItem(
            long startTimeMilliseconds, long nextEventTimestampMilliseconds,
            int type, List<SHEvent> grouppedEvents
    ) {
        StepData stepData = new StepData();
        stepData.color = SHUtil.getColorByType(type);
        stepData.type = type;
        stepData.startTimeMilliseconds = startTimeMilliseconds;
        stepData.nextEventTimestampMilliseconds = nextEventTimestampMilliseconds;
        stepData.lengthInSecondsFromPeriodStarted = (nextEventTimestampMilliseconds - from) / 1000;
        stepData.fallEvents.addAll(getFallEventsForPeriod(
                stepData.startTimeMilliseconds, stepData.nextEventTimestampMilliseconds,
                grouppedEvents
        ));
        return stepData;
    }

    /**
     * The interval is half-open, so an event exactly on a boundary belongs to the later step.
     */
    private List<SHEvent> getFallEventsForPeriod(
            long startMilliseconds, long endMilliseconds, List<SHEvent> shEvents) {
        List<SHEvent> fallEvents = new ArrayList<>();
        for (SHEvent shEvent : shEvents) {
            if (shEvent.getTimestamp() >= startMilliseconds && shEvent.getTimestamp() < endMilliseconds) {
                fallEvents.add(shEvent);
            }
        }
        return fallEvents;
    }

    /**
     * Steps without falls pass through unchanged. A step with falls is replaced by three pieces
     * using only its first fall: the original type up to the fall, a type 2 piece lasting a tenth
     * of the step's span plus one second, and the original type again up to the step's end.
     * Example: a step 10:00-10:50 (3,000,000 ms) with a fall at 10:20 gives 10:00-10:20,
     * 10:20-10:25:01 and 10:25:01-10:50. Each piece points to the original through parentStep, and
     * the pieces' own fall lists stay empty.
     */
    private List<StepData> createStepsWithFalls(List<StepData> groupedStepData) {
        List<StepData> stepData = new ArrayList<>();
        for (StepData step : groupedStepData) {
            if (step.fallEvents.size() == 0) {
                stepData.add(step);
            } else {
                long timestamp = step.fallEvents.get(0).getTimestamp();
                long fallOverMsec = (step.nextEventTimestampMilliseconds - step.startTimeMilliseconds) / 10;
                StepData stepBeforeFall = new StepData();
                stepBeforeFall.startTimeMilliseconds = step.startTimeMilliseconds;
                stepBeforeFall.type = step.type;
                stepBeforeFall.color = step.color;
                stepBeforeFall.nextEventTimestampMilliseconds = timestamp;
                stepBeforeFall.lengthInSecondsFromPeriodStarted = (timestamp - from) / 1000;
                stepBeforeFall.parentStep = step;
                stepData.add(stepBeforeFall);

                StepData stepFall = new StepData();
                stepFall.startTimeMilliseconds = timestamp;
                stepFall.type = 2;
                stepFall.color = SHUtil.getColorByType(stepFall.type);
                stepFall.nextEventTimestampMilliseconds = timestamp + fallOverMsec + 1000;
                stepFall.lengthInSecondsFromPeriodStarted = (stepFall.nextEventTimestampMilliseconds - from) / 1000;
                stepFall.parentStep = step;
                stepData.add(stepFall);

                StepData stepAfterFall = new StepData();
                stepAfterFall.startTimeMilliseconds = stepFall.nextEventTimestampMilliseconds;
                stepAfterFall.type = step.type;
                stepAfterFall.color = step.color;
                stepAfterFall.nextEventTimestampMilliseconds = step.nextEventTimestampMilliseconds;
                stepAfterFall.lengthInSecondsFromPeriodStarted = (stepAfterFall.nextEventTimestampMilliseconds - from) / 1000;
                stepAfterFall.parentStep = step;
                stepData.add(stepAfterFall);
            }
        }
        return stepData;
    }

    /**
     * Counts type 1 steps in the unsplit list, so a step split around a fall is counted once
     * rather than up to three times.
     */
    private int getNotTiedOffCount() {
        int count = 0;
        for (StepData stepData : groupedStepData) {
            if (stepData.type == 1) count++;
        }
        return count;
    }

    /**
     * Returns the first step that is not a type 3 gap, or null when there is none.
     */
    private StepData getFirstActiveDataEvent(List<StepData> groupedStepDataWithFalls) {
        StepData firstEvent = null;
        for (StepData stepData : groupedStepDataWithFalls) {
            if (stepData.type != 3) {
                firstEvent = stepData;
                break;
            }
        }
        return firstEvent;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void createView() {

    }

    /**
     * Clearing disposables cancels pending loads, and nulling the view makes later callbacks that
     * check it return early.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyView() {
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
        view = null;
    }

    private void displayDate() {
        view.setDateFormatter(df);
        view.setDate(getDate(year, month, day));
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dayHourFrom = 0;
        dayHourTo = 23;
    }

    /**
     * Starts from the current instant and replaces only year, month and day, so the returned Date
     * carries the current time of day.
     */
    private Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * Carries the mapped lists from the io thread to handleResult.
     */
    public static class EventsData {
        private List<SHEvent> fallEvents = new ArrayList<>();
        private List<StepData> groupedStepData = new ArrayList<>();
        private List<StepData> groupedStepDataWithFalls = new ArrayList<>();
    }

    /**
     * One colored slice of the timeline; color comes from SHUtil.getColorByType for its type, and
     * parentStep is set only on pieces made by createStepsWithFalls.
     */
    public static class StepData {
        public List<SHEvent> fallEvents = new ArrayList<>();
        public int color;
        public int type;
        public long startTimeMilliseconds;
        public long nextEventTimestampMilliseconds;
        public float lengthInSecondsFromPeriodStarted;
        public StepData parentStep;
    }
}
