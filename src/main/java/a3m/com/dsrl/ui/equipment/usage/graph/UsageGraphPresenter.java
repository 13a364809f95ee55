/*
 * Drives a usage graph for one equipment device: it fixes the time window for the chosen period,
 * asks the repository's statistic calculator for values split into buckets, and hands the results
 * to the view. setModel must run first, because it normalizes the window bounds and looks up the
 * repository; attachView then fills the period selector. A period pick or a custom date pick
 * rewrites the model's periodType and bounds and starts loadDataForRequestedPeriodNew. That method
 * fetches the first and last log entries, runs the active pass, then, except for MAJOR_BRAKES,
 * runs the average pass. The shared calculationState tells handleGraphicDataResponseNew which pass
 * a result belongs to, and every subscription lives in one CompositeDisposable that detachView
 * clears.
 */
package a3m.com.dsrl.ui.equipment.usage.graph;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.utils.LogUtil.UsagePeriod;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.ui.equipment.usage.UsagePresenter;
import a3m.com.dsrl.ui.equipment.usage.graph.base.ResourceUtil;
import a3m.com.dsrl.ui.equipment.usage.utils.GraphUtil;
import a3m.com.dsrl.utils.DateUtil;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.Constants;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class UsageGraphPresenter implements UsageGraphContract.Presenter {

    /**
     * Tag for the Log.i lines written while averages are computed.
     */
    private static final String TAG = UsageGraphPresenter.class.getSimpleName();

    /**
     * String ids for the active period selector; the index order matches getActivePeriod and
     * getActivePeriodIndex (0 today, 1 this week, 2 this month).
     */
    private static final int[] ACTIVE_PERIOD_NAME_IDS = new int[]{
            R.string.log_period_today,
            R.string.log_period_this_week,
            R.string.log_period_this_month,
    };

    /**
     * String ids for the average period selector; index 3 is all days, matching getAveragePeriod
     * and getAveragePeriodIndex.
     */
    private static final int[] AVERAGE_PERIOD_NAME_IDS = new int[]{
            R.string.log_period_today,
            R.string.log_period_this_week,
            R.string.log_period_this_month,
            R.string.log_period_all_days
    };

    /**
     * Static, so every presenter shares these arrays and each new instance overwrites them in its
     * constructor with the resolved strings.
     */
    private static String[] ACTIVE_PERIOD_NAMES = new String[ACTIVE_PERIOD_NAME_IDS.length];
    private static String[] AVERAGE_PERIOD_NAMES = new String[AVERAGE_PERIOD_NAME_IDS.length];


    /**
     * Mutated in place: period type, window bounds, recalculatedPeriod and usageData are written
     * here and read back by the view.
     */
    private UsageGraphContract.Presenter.UsageGraphModel usageGraphModel;
    private UsageGraphContract.View view;
    /**
     * Looked up by device MAC in setModel, so nothing may load before setModel has run.
     */
    private IDSRLRepository dsrlRepository;

    private DateFormat periodDF = new SimpleDateFormat("EEE, MMM d");
    /**
     * Bound to the main looper so the delayed custom-range picker opens on the UI thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());


    /**
     * Holds every subscription the loader creates; clearing it on detach disposes them so no
     * callback reaches the view after it is set to null.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    protected PreferenceDataSource preferenceDataSource;

    /**
     * Buckets returned by the average pass over the whole average window.
     */
    private List<IDSRLRepository.StatisticCalculator.CalcItem> allItems = new ArrayList<>();
    /**
     * Buckets returned by the active pass; kept until the next active result so the average
     * handler can draw them together with the averages.
     */
    private List<IDSRLRepository.StatisticCalculator.CalcItem> activeDataItems = new ArrayList<>();
    /**
     * The subset of allItems lying inside the active window; these are the buckets that get an
     * average value.
     */
    private List<IDSRLRepository.StatisticCalculator.CalcItem> displayingAverageDataItems = new ArrayList<>();
    /**
     * Oldest and newest log entries, fetched before every load; the average pass uses their
     * timestamps to widen an all-data window.
     */
    private LogEntry firstLogEntry;
    private LogEntry lastLogEntry;

    /**
     * Volatile because it is written from subscription callbacks; set just before each pass
     * subscribes and reset to INITIAL when the last pass ends or fails.
     */
    private volatile CALCULATION_STATE calculationState = CALCULATION_STATE.INITIAL;
    /**
     * Two-step picker state for the active custom range: WAITING_FOR_RANGE_FROM, then
     * WAITING_FOR_RANGE_TO, then UNKNOWN once both dates are in.
     */
    private UsagePresenter.CustomRangeState customRangeState = UsagePresenter.CustomRangeState.UNKNOWN;
    private UsagePresenter.CustomRangeState customAverageRangeState = UsagePresenter.CustomRangeState.UNKNOWN;

    /**
     * Last picked active range dates, seeded with today by initDate; the month is the zero-based
     * Calendar month that is passed straight to Calendar.set.
     */
    private int fromYearRange;
    private int toYearRange;
    private int fromMonthRange;
    private int toMonthRange;
    private int fromDayRange;
    private int toDayRange;

    /**
     * Same as the active range fields, but for the average window picker.
     */
    private int customAverageStartYear;
    private int customAverageStartMonth;
    private int customAverageStartDay;
    private int customAverageEndYear;
    private int customAverageEndMonth;
    private int customAverageEndDay;

    /**
     * True from the start of a load until the final pass succeeds or a step fails.
     */
    private volatile boolean calculationInProcess = false;
    /**
     * Which pass is in flight; the response handler uses it to route a result into the active list
     * or the average lists.
     */
    public enum CALCULATION_STATE {

        INITIAL,
        ACTIVE_DATA_IN_PROCESS,
        AVERAGE_DATA_IN_PROCESS
    }


    /**
     * Resolves the selector labels through ResourceUtil and seeds all picker dates with today's
     * date.
     */
    @Inject
    public UsageGraphPresenter() {
        ACTIVE_PERIOD_NAMES = ResourceUtil.getStringsByIDs(ACTIVE_PERIOD_NAME_IDS);
        AVERAGE_PERIOD_NAMES = ResourceUtil.getStringsByIDs(AVERAGE_PERIOD_NAME_IDS);
        initDate();

    }

    @Override
    public void setModel(UsageGraphContract.Presenter.UsageGraphModel usageGraphModel) {
        // Order matters: the stored model is normalized first, then its windows are recomputed,
        // and the repository is fetched last by the model's MAC address.
        this.usageGraphModel = usageGraphModel;
        resolveModel();
        setupPeriodData(this.usageGraphModel);
        dsrlRepository = (IDSRLRepository) RepositoryManager.getRepository(usageGraphModel.deviceMacAddress, EquipmentType.DSRL);
    }

    @Override
    public void attachView(UsageGraphContract.View view) {
        this.view = view;
        // Periods outside the first three (all data, year, custom) map to index -1 for the
        // selector.
        view.setupPeriodView(ACTIVE_PERIOD_NAMES, getActivePeriodIndex(usageGraphModel.periodType));
    }

    @Override
    public void detachView(UsageGraphContract.View view) {
        // clear disposes the subscriptions but leaves the composite usable, so a later attach can
        // load again.
        disposables.clear();
        this.view = null;
    }

    /**
     * Chains three asynchronous steps: min/max log entries, then the active pass, then (except for
     * MAJOR_BRAKES) the average pass, each started from the previous step's success callback.
     */
    private void loadDataForRequestedPeriodNew() {
        calculationInProcess = true;
        // The log bounds are fetched first because the average pass needs them when its window is
        // the 0/-1 all-data pair.
        Disposable dis = dsrlRepository.getStatisticCalculator().getMinMaxLogEntry().subscribe(logs -> {
            this.firstLogEntry = logs.minLogEntry;
            this.lastLogEntry = logs.maxLogEntry;

            Observable<StatisticCalculator.CalcResult> observable = prepareObservableForGraphicDataNew(true);
            // A null observable means this usage type and period have no calculation, so nothing
            // is shown and no progress starts.
            if (observable == null) {
                return;
            }
            view.showProgress();
            // Set before subscribing so the handler stores this result as active data and records
            // its recalculatedPeriod.
            calculationState = CALCULATION_STATE.ACTIVE_DATA_IN_PROCESS;
            Disposable dispResponse = observable.subscribe(res -> {
                this.handleGraphicDataResponseNew(res);
                // MAJOR_BRAKES has no average pass; its handler has already drawn the graph with
                // an empty average list, so the load ends here.
                if (usageGraphModel.usageParamType == Constants.UsageType.MAJOR_BRAKES) {
                    view.hideProgress();
                    calculationInProcess = false;
                    calculationState = CALCULATION_STATE.INITIAL;
                    return;
                }
                Observable<StatisticCalculator.CalcResult> observableStatistic = prepareObservableForGraphicDataNew(false);
                if (observableStatistic == null) {
                    // A throw inside this success callback is routed by RxJava to the error
                    // consumer below, which hides progress and shows a toast.
                    throw new NullPointerException("observable is null");
                }
                calculationState = CALCULATION_STATE.AVERAGE_DATA_IN_PROCESS;
                // Nested so the average pass starts only after the active result is stored,
                // because it reads recalculatedPeriod and the handler draws activeDataItems
                // together with the averages.
                Disposable dispResponseStatistic = observableStatistic.subscribe(res2 -> {
                    view.hideProgress();
                    this.handleGraphicDataResponseNew(res2);
                    calculationInProcess = false;
                    calculationState = CALCULATION_STATE.INITIAL;
                }, err2 -> {
                    view.hideProgress();
                    view.showToast("Error:" + err2.getMessage());
                    calculationInProcess = false;
                    calculationState = CALCULATION_STATE.INITIAL;
                });
                disposables.add(dispResponseStatistic);
            }, err -> {
                view.hideProgress();
                view.showToast("Error:" + err.getMessage());
                calculationInProcess = false;
                calculationState = CALCULATION_STATE.INITIAL;
            });
            disposables.add(dispResponse);
        }, err -> {
            view.hideProgress();
            view.showToast("getMinMaxLogEntry Error:" + err.getMessage());
            calculationInProcess = false;
        });
        disposables.add(dis);
    }

    /**
     * Returns null when the command id is 0 or when no branch matches, such as MAJOR_BRAKES for
     * THIS_YEAR and ALL_DATA. Both passes use the active periodType, so both
     * results are split into buckets of the same size.
     */
    private Observable<StatisticCalculator.CalcResult> prepareObservableForGraphicDataNew(boolean isActiveData) {
        // A zero command id means the usage type has no calculation, so null is returned before
        // any window is built.
        byte commandID = GraphUtil.getCommandIdByUsageType(usageGraphModel.usageParamType);
        if (commandID == 0)
            return null;

        Constants.UsageType usageType = usageGraphModel.usageParamType;
        int periodType;
        int from;
        int to;
        // The active pass always uses the window currently shown.
        if(isActiveData) {
            periodType = usageGraphModel.periodType;
            from = usageGraphModel.periodFrom;
            to = usageGraphModel.periodTo;
        } else {
            periodType = usageGraphModel.periodType;
            from = usageGraphModel.averagePeriodFrom;
            to = usageGraphModel.averagePeriodTo;
            // The pair 0/-1 is the all-data sentinel written by setupPeriodData and resolveModel;
            // if both windows are all data, the exception goes to the active pass's error consumer
            // and shows as a toast.
            if (from == 0 && to == -1) {
                if (usageGraphModel.periodFrom == 0 && usageGraphModel.periodTo == -1) {
                    throw new IllegalStateException("unimplemented case");
                } else {
                    int dsrlFirstTimestamp = firstLogEntry.getTimestamp();
                    int dsrlLastTimestamp = lastLogEntry.getTimestamp();

                    // Widens the average window to cover both the logs and the active window.
                    // Example: logs span 1000 to 9000 and the active window is 5000 to 6000, so
                    // from becomes 1000 and to becomes 9000; an active end of 12000 would give
                    // 12000.
                    from = dsrlFirstTimestamp > usageGraphModel.periodFrom? usageGraphModel.periodFrom: dsrlFirstTimestamp;
                    to = dsrlLastTimestamp < usageGraphModel.periodTo? usageGraphModel.periodTo: dsrlLastTimestamp;

                }
            }
        }


        Observable<StatisticCalculator.CalcResult> observable = null;

        // The branch is chosen by period type, then by usage type: count-based types use
        // calcCount*, EXTEND_RETRACT uses calcSumPeriodicUsage* and passes the usage type ordinal
        // in place of the command id, and MAJOR_BRAKES uses calcItems*.
        if (periodType == UsagePeriod.TODAY.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                observable = dsrlRepository.getStatisticCalculator().calcCountSplitByHour(from, to, commandID, usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator().calcSumPeriodicUsageSplitByHour(from, to, usageGraphModel.usageParamType.ordinal(), usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                observable = dsrlRepository.getStatisticCalculator().calcItemsSplitByHour(from, to, commandID, usageGraphModel.deviceMacAddress);
            }
        } else if (periodType == UsagePeriod.THIS_WEEK.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                // Both week and month split into day buckets.
                observable = dsrlRepository.getStatisticCalculator().calcCountSplitByDay(from, to, commandID, usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator().calcSumPeriodicUsageSplitByDay(from, to, usageGraphModel.usageParamType.ordinal(), usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                observable = dsrlRepository.getStatisticCalculator().calcItemsSplitByDay(from, to, commandID, usageGraphModel.deviceMacAddress);
            }
        } else if (periodType == UsagePeriod.THIS_MONTH.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                observable = dsrlRepository.getStatisticCalculator().calcCountSplitByDay(from, to, commandID, usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator().calcSumPeriodicUsageSplitByDay(from, to, usageGraphModel.usageParamType.ordinal(), usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                observable = dsrlRepository.getStatisticCalculator().calcItemsSplitByDay(from, to, commandID, usageGraphModel.deviceMacAddress);
            }
        } else if (periodType == UsagePeriod.THIS_YEAR.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                // Year splits by month; MAJOR_BRAKES has no branch here, so it returns null.
                observable = dsrlRepository.getStatisticCalculator().calcCountSplitByMonth(from, to, commandID, usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator().calcSumPeriodicUsageSplitByMonth(from, to, usageGraphModel.usageParamType.ordinal(), usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
            }
        } else if(periodType == UsagePeriod.ALL_DATA.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                // The active pass lets the calculator choose the bucket size; the average pass
                // reuses recalculatedPeriod saved from the active result, so both lists share one
                // bucket size.
                observable = (isActiveData)?
                        dsrlRepository.getStatisticCalculator().calcCountSplitByNew(from, to, commandID, usageGraphModel.deviceMacAddress) :
                        dsrlRepository.getStatisticCalculator().calcCountSplitByPeriodTypeNew(from, to, usageGraphModel.recalculatedPeriod.ordinal(), commandID, usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = (isActiveData)?
                        dsrlRepository.getStatisticCalculator().calcSumPeriodicUsageSplitByNew(from, to, usageGraphModel.usageParamType.ordinal(), usageGraphModel.deviceMacAddress) :
                        dsrlRepository.getStatisticCalculator().calcSumPeriodicUsageSplitByPeriodTypeNew(from, to, usageGraphModel.recalculatedPeriod.ordinal(), usageGraphModel.usageParamType.ordinal(), usageGraphModel.deviceMacAddress) ;
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
            }
        } else if (periodType == UsagePeriod.CUSTOM_RANGE.ordinal()) {
            // Split like all data: by the length of the picked days, the average pass as the
            // active one.
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                observable = (isActiveData)?
                        dsrlRepository.getStatisticCalculator().calcCountSplitByNew(from, to, commandID, usageGraphModel.deviceMacAddress) :
                        dsrlRepository.getStatisticCalculator().calcCountSplitByPeriodTypeNew(from, to, usageGraphModel.recalculatedPeriod.ordinal(), commandID, usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = (isActiveData)?
                        dsrlRepository.getStatisticCalculator().calcSumPeriodicUsageSplitByNew(from, to, usageGraphModel.usageParamType.ordinal(), usageGraphModel.deviceMacAddress) :
                        dsrlRepository.getStatisticCalculator().calcSumPeriodicUsageSplitByPeriodTypeNew(from, to, usageGraphModel.recalculatedPeriod.ordinal(), usageGraphModel.usageParamType.ordinal(), usageGraphModel.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                // MAJOR_BRAKES splits by day for a custom range and only ever runs as the active
                // pass.
                observable = dsrlRepository.getStatisticCalculator().calcItemsSplitByDay(from, to, commandID, usageGraphModel.deviceMacAddress);
            }
        }

        return observable;
    }

    private void handleGraphicDataResponseNew(StatisticCalculator.CalcResult result) {
        // With both period lists null, the toast is shown and the stored lists stay as they were.
        if (result.requestedPeriods == null && result.recalculatedPeriods == null) {
            view.showToast("nothing data for handling");
            return;
        }
        if (calculationState == CALCULATION_STATE.ACTIVE_DATA_IN_PROCESS) {
            activeDataItems.clear();
            activeDataItems.addAll(result.items);
            // Saved so the following average pass can request buckets of this same size.
            usageGraphModel.recalculatedPeriod = result.recalculatedPeriod;
            if (usageGraphModel.usageParamType == Constants.UsageType.MAJOR_BRAKES) {
                // Only MAJOR_BRAKES is drawn here, with an empty average list; every other type is
                // drawn after its average pass.
                view.displayGraphicData(activeDataItems, usageGraphModel.usageParamType, usageGraphModel.periodType, new ArrayList<>());
            }
            // The summary values are refreshed from every active result.
            setUsageParamData();
        } else if (calculationState == CALCULATION_STATE.AVERAGE_DATA_IN_PROCESS) {
            allItems.clear();
            allItems.addAll(result.items);

            // Keeps only buckets lying wholly inside the active window, with both ends inclusive;
            // for example, a bucket from 3600 to 7199 is kept for a window from 0 to 86399.
            displayingAverageDataItems = getItemsForPeriod(usageGraphModel.periodFrom, usageGraphModel.periodTo, allItems);

            // Gives one average per displayed bucket, in the same order as the active buckets on
            // screen.
            List<IDSRLRepository.StatisticCalculator.CalcItem> averageItems = getAverageItems(displayingAverageDataItems, allItems);
            view.displayGraphicData(activeDataItems, usageGraphModel.usageParamType, usageGraphModel.periodType, averageItems);
        }
    }

    private void setUsageParamData() {
        // Everything is blanked first, so any usage type without a branch below shows empty
        // fields.
        usageGraphModel.usageData.val1 = "";
        usageGraphModel.usageData.val2 = "";
        usageGraphModel.usageData.val3 = "";
        usageGraphModel.usageData.name = "";
        usageGraphModel.usageData.unit = "";
        if (usageGraphModel.usageParamType == Constants.UsageType.ACTIVE_TIME) {
            float[] values = GraphUtil.getActiveInactiveTimeData(activeDataItems);
            // Two decimals joined by a slash from elements 0 and 3 of the GraphUtil result, for
            // example "1.50/3.25".
            usageGraphModel.usageData.val1 = String.format("%.2f", values[0]) + "/" + String.format("%.2f", values[3]);
        } else if (usageGraphModel.usageParamType == Constants.UsageType.EXTEND_RETRACT) {
            float[] values = GraphUtil.getExtendRetractData(activeDataItems);
            // The float is cast to int, which truncates toward zero, so 7.9 shows as 7.
            usageGraphModel.usageData.val1 = String.valueOf((int) values[0]);
        } else if (usageGraphModel.usageParamType == Constants.UsageType.PAWL_LOCK) {
            float[] values = GraphUtil.getPawlLockData(activeDataItems);
            usageGraphModel.usageData.val1 = String.valueOf((int) values[0]);
        } else if (usageGraphModel.usageParamType == Constants.UsageType.MAJOR_BRAKES) {
            float[] values =  GraphUtil.getMajorBrakeData(activeDataItems);
            usageGraphModel.usageData.val1 = String.valueOf((int) values[0]);
        }

        view.setUsageParamData(usageGraphModel.usageData, usageGraphModel.usageParamType);
    }

    @Override
    public void onPeriodSelected(int index) {
        // Indexes other than 4 go through getActivePeriod, which falls back to TODAY for any
        // unknown index.
        if (index == 4) {
            // custom range: ask for the start date after a short delay
            mainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    customRangeState = UsagePresenter.CustomRangeState.WAITING_FOR_RANGE_FROM;
                    view.showDatePickerDialog(fromYearRange, fromMonthRange, fromDayRange);
                }
            }, 200);
        } else {
            view.updatePeriods();
            int internalPeriodType = getActivePeriod(index).ordinal();
            usageGraphModel.periodType = internalPeriodType;

            // Bounds are recomputed for the new period type before loading; custom range bounds
            // are left as they were.
            setupPeriodData(usageGraphModel);
            loadDataForRequestedPeriodNew();
        }
    }

    @Override
    public void onCustomDatePicked(int year, int month, int dayOfMonth) {
        // The first pick stores the start date and reopens the picker; the second stores the end
        // date and loads.
        if (customRangeState == UsagePresenter.CustomRangeState.WAITING_FOR_RANGE_FROM) {

            fromYearRange = year;
            fromMonthRange = month;
            fromDayRange = dayOfMonth;

            customRangeState = UsagePresenter.CustomRangeState.WAITING_FOR_RANGE_TO;
            // The second dialog opens preset to the start date just picked.
            view.showDatePickerDialog(fromYearRange, fromMonthRange, fromDayRange);

        } else if (customRangeState == UsagePresenter.CustomRangeState.WAITING_FOR_RANGE_TO) {

            toYearRange = year;
            toMonthRange = month;
            toDayRange = dayOfMonth;

            customRangeState = UsagePresenter.CustomRangeState.UNKNOWN;

            Calendar calendar = Calendar.getInstance();
            // Calendar.set keeps the current time of day, so getStartOfDay and getEndOfDay snap
            // the epoch seconds to the bounds of the picked days.
            calendar.set(fromYearRange, fromMonthRange, fromDayRange);
            int start = DateUtil.getStartOfDay((int) (calendar.getTimeInMillis() / 1000));

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(toYearRange, toMonthRange, toDayRange);
            int end = DateUtil.getEndOfDay((int) (calendarEnd.getTimeInMillis() / 1000));

            // Marking the type as CUSTOM_RANGE stops setupPeriodData from overwriting these bounds
            // later.
            usageGraphModel.periodType = UsagePeriod.CUSTOM_RANGE.ordinal();
            usageGraphModel.periodFrom = start;
            usageGraphModel.periodTo = end;

            loadDataForRequestedPeriodNew();
            view.updatePeriods();
        }

    }

    @Override
    public void onCustomAverageDatePicked(int year, int month, int dayOfMonth) {

        // The same two-step flow as the active picker, but it writes the average window fields.
        if (customAverageRangeState == UsagePresenter.CustomRangeState.WAITING_FOR_RANGE_FROM) {

            customAverageStartYear = year;
            customAverageStartMonth = month;
            customAverageStartDay = dayOfMonth;

            customAverageRangeState = UsagePresenter.CustomRangeState.WAITING_FOR_RANGE_TO;
            view.showAverageDatePickerDialog(customAverageStartYear,
                    customAverageEndMonth, customAverageEndDay);

        } else if (customAverageRangeState == UsagePresenter.CustomRangeState.WAITING_FOR_RANGE_TO) {

            customAverageEndYear = year;
            customAverageEndMonth = month;
            customAverageEndDay = dayOfMonth;

            customAverageRangeState = UsagePresenter.CustomRangeState.UNKNOWN;

            Calendar calendar = Calendar.getInstance();
            calendar.set(customAverageStartYear, customAverageStartMonth, customAverageStartDay);
            int start = DateUtil.getStartOfDay((int) (calendar.getTimeInMillis() / 1000));

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(customAverageEndYear, customAverageEndMonth, customAverageEndDay);
            int end = DateUtil.getEndOfDay((int) (calendarEnd.getTimeInMillis() / 1000));

            // CUSTOM_RANGE keeps setupPeriodData from replacing these bounds, and a non-zero start
            // keeps them out of the all-data widening.
            usageGraphModel.averagePeriodType = UsagePeriod.CUSTOM_RANGE.ordinal();
            usageGraphModel.averagePeriodFrom = start;
            usageGraphModel.averagePeriodTo = end;

            loadDataForRequestedPeriodNew();

            AVERAGE_PERIOD_NAMES[4] = periodDF.format(calendar.getTime()) + " - " + periodDF.format(calendarEnd.getTime());
        }
    }

    /**
     * Returns a new list; a null input yields an empty list, and the input list is never changed.
     */
    private List<IDSRLRepository.StatisticCalculator.CalcItem> getItemsForPeriod(int period_start_sec, int period_end_sec, List<IDSRLRepository.StatisticCalculator.CalcItem> allCodes) {

        List<IDSRLRepository.StatisticCalculator.CalcItem> displayingItems = new ArrayList<>();

        if(allCodes == null)
            return displayingItems;
        for (IDSRLRepository.StatisticCalculator.CalcItem code : allCodes) {
            if (code.periodItem.startSec >= period_start_sec && code.periodItem.endSec <= period_end_sec) {
                displayingItems.add(code);
            }
        }
        return displayingItems;
    }

    /**
     * For each displayed bucket, averages floatValue over every bucket in allCalcItems whose
     * GraphUtil key equals its own. Example: three buckets share a key with values 2, 4 and 6,
     * giving a sum of 12, a count of 3 and an average of 4.0. The new item shares the displayed
     * bucket's periodItem by reference.
     */
    public List<IDSRLRepository.StatisticCalculator.CalcItem> getAverageItems(List<IDSRLRepository.StatisticCalculator.CalcItem> displayingItems, List<IDSRLRepository.StatisticCalculator.CalcItem> allCalcItems ) {
        // calculate average items using allCalcItems

        List<IDSRLRepository.StatisticCalculator.CalcItem> averageItems = new ArrayList<>();

        if(displayingItems == null)
            return averageItems;
        for (IDSRLRepository.StatisticCalculator.CalcItem item : displayingItems) {
            IDSRLRepository.StatisticCalculator.CalcItem averageItem = new IDSRLRepository.StatisticCalculator.CalcItem();
            averageItems.add(averageItem);

            averageItem.periodItem = item.periodItem;
            int itemIndex = GraphUtil.getValueByPeriodTypeInstance(item.periodItem);
            float sumVal = 0f;
            Log.i(TAG, "itemIndex:" + itemIndex + " period:" + DateUtil.getTimeStr(averageItem.periodItem.startSec) + "-" + DateUtil.getTimeStr(averageItem.periodItem.endSec));

            List<IDSRLRepository.StatisticCalculator.CalcItem> similarItems = new ArrayList<>();

            for (IDSRLRepository.StatisticCalculator.CalcItem codeInner : allCalcItems) {
                int valueByPeriodType = GraphUtil.getValueByPeriodTypeInstance(codeInner.periodItem);
                // The displayed bucket came from allCalcItems, so it matches its own key and is
                // counted in its own average.
                if (valueByPeriodType == itemIndex) {
                    similarItems.add(codeInner);
                    sumVal += codeInner.floatValue;
                }
            }
            // Float division; the result is the mean of the matching buckets.
            float average = (float) sumVal / similarItems.size();

            Log.i(TAG, "sum:" + sumVal + " count:" + similarItems.size() + " avg:" + average);
            averageItem.floatValue = average;
        }

        return averageItems;
    }

    /**
     * Seeds both pickers with today's year, zero-based month and day.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        fromYearRange = toYearRange = calendar.get(Calendar.YEAR);
        fromMonthRange = toMonthRange = calendar.get(Calendar.MONTH);
        fromDayRange = toDayRange = calendar.get(Calendar.DAY_OF_MONTH);

        customAverageStartYear = customAverageEndYear = calendar.get(Calendar.YEAR);
        customAverageStartMonth = customAverageEndMonth = calendar.get(Calendar.MONTH);
        customAverageStartDay = customAverageEndDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Works from the current time; ALL_DATA writes the 0/-1 sentinel, other types get start and
     * end from DateUtil for now, and CUSTOM_RANGE windows are left untouched.
     */
    private void setupPeriodData(UsageGraphContract.Presenter.UsageGraphModel model) {
        Date now = new Date();
        if (usageGraphModel.periodType != UsagePeriod.CUSTOM_RANGE.ordinal()) {
            if (usageGraphModel.periodType == UsagePeriod.ALL_DATA.ordinal()) {
                usageGraphModel.periodFrom = 0;
                usageGraphModel.periodTo = -1;
            } else {
                usageGraphModel.periodFrom = DateUtil.getPeriodStartNew(now, usageGraphModel.periodType);
                usageGraphModel.periodTo = DateUtil.getPeriodEndNew(now, usageGraphModel.periodType);
            }
        }
        if (usageGraphModel.averagePeriodType != UsagePeriod.CUSTOM_RANGE.ordinal()) {
            if (usageGraphModel.averagePeriodType == UsagePeriod.ALL_DATA.ordinal()) {
                usageGraphModel.averagePeriodFrom = 0;
                usageGraphModel.averagePeriodTo = -1;
            } else {
                usageGraphModel.averagePeriodFrom = DateUtil.getPeriodStartNew(now, usageGraphModel.averagePeriodType);
                usageGraphModel.averagePeriodTo = DateUtil.getPeriodEndNew(now, usageGraphModel.averagePeriodType);
            }
        }
    }

    /**
     * Maps a period type to its active selector index; any other type gives -1.
     */
    public int getActivePeriodIndex(int periodType) {
        if (periodType == UsagePeriod.TODAY.ordinal()) {
            return 0;
        } else if (periodType == UsagePeriod.THIS_WEEK.ordinal()) {
            return 1;
        } else if (periodType == UsagePeriod.THIS_MONTH.ordinal()) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Inverse of getActivePeriodIndex; any index above 2 gives TODAY.
     */
    public UsagePeriod getActivePeriod(int index) {

        switch (index) {
            case 0:
                return UsagePeriod.TODAY;
            case 1:
                return UsagePeriod.THIS_WEEK;
            case 2:
                return UsagePeriod.THIS_MONTH;
            default:
                return UsagePeriod.TODAY;
        }
    }

    /**
     * Same as getActivePeriodIndex, with ALL_DATA added at index 3.
     */
    public int getAveragePeriodIndex(int periodType) {
        if (periodType == UsagePeriod.TODAY.ordinal()) {
            return 0;
        } else if (periodType == UsagePeriod.THIS_WEEK.ordinal()) {
            return 1;
        } else if (periodType == UsagePeriod.THIS_MONTH.ordinal()) {
            return 2;
        } else if (periodType == UsagePeriod.ALL_DATA.ordinal()) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Inverse of getAveragePeriodIndex; any index outside 0 to 3 gives TODAY.
     */
    public UsagePeriod getAveragePeriod(int index) {

        switch (index) {
            case 0:
                return UsagePeriod.TODAY;
            case 1:
                return UsagePeriod.THIS_WEEK;
            case 2:
                return UsagePeriod.THIS_MONTH;
            case 3:
                return UsagePeriod.ALL_DATA;
            default:
                return UsagePeriod.TODAY;
        }
    }

    /**
     * A zero start forces the end to -1 so the window matches the all-data sentinel; for example,
     * an average window from 0 to 500 becomes 0 to -1.
     */
    private void resolveModel() {
        if(usageGraphModel.averagePeriodFrom == 0) {
            usageGraphModel.averagePeriodTo = -1;
        }
        if(usageGraphModel.periodFrom == 0) {
            usageGraphModel.periodTo = -1;
        }
    }

}
