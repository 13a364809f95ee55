/*
 * Drives an equipment usage screen: it turns the selected period into time bounds on the model,
 * downloads event logs from the connected device, and shows four usage statistics for that period.
 * setModel must run before attachView, because attachView and every download path read model and
 * dsrlRepository. attachView computes the period bounds, loads the equipment record and watches
 * the connection state to toggle the spinner and rebuild the period picker. A download goes
 * through dsrlRepository.syncLogs; logObserver posts its progress to a LiveData and, once items
 * are stored, saves the download time, recomputes the statistics and schedules an hourly cloud
 * upload through WorkManager. Every subscription goes into one CompositeDisposable, which
 * detachView clears together with pending main-thread posts.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.DSRLBleDataSource;
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.ReadLogFlow.LogEventData;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator.CalcResult;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.db.accessors.SyncRepository;
import a3m.com.dsrl.db.model.WorkerIds;
import a3m.com.dsrl.iot.LogUploadWorker;
import a3m.com.dsrl.ui.equipment.usage.graph.UsageParamAdapter;
import a3m.com.dsrl.ui.equipment.usage.graph.base.ResourceUtil;
import a3m.com.dsrl.ui.equipment.usage.model.LogRetrievalProgress;
import a3m.com.dsrl.ui.equipment.usage.utils.GraphUtil;
import a3m.com.dsrl.utils.DateUtil;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.Constants;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.model.Resource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UsagePresenter implements UsageContract.Presenter {

    private static final String TAG = UsagePresenter.class.getSimpleName();

    /**
     * Filled by field injection after the constructor returns, so neither injected field may be
     * used from the constructor.
     */
    @Inject IEquipmentRepository equipmentRepository;
    @Inject protected PreferenceDataSource preferenceDataSource;

    /**
     * Cached equipment record, replaced on each Value emission in attachView or syncLogsIfNeeded;
     * the LOG_ITEMS_RECEIVED branch of logObserver writes the download time into this instance.
     */
    private Equipment equipment;
    /**
     * Holds every subscription made here so releaseResources can cancel them in one call; clear()
     * leaves it usable, so a later attachView can add to it again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by attachView and nulled by detachView; the Rx callbacks and posted runnables call it
     * directly.
     */
    private UsageContract.View view;
    /**
     * Carries the device address, period type (a UsagePeriod ordinal) and period bounds in
     * seconds; setupPeriodData and onPeriodSelected write into it in place.
     */
    private UsageContract.Presenter.UsageModel model;
    /**
     * Resolved in setModel from the device address; it supplies the connection manager, syncLogs
     * and the statistic calculator.
     */
    private IDSRLRepository dsrlRepository;
    /**
     * Posts to the main looper; releaseResources removes everything still queued, which includes
     * the hideProgress posted by loadDataForRequestedPeriod.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Items of the last active-time result, refilled by loadDataForRequestedPeriod before
     * setUsageParamData summarises them through GraphUtil; the next three lists do the same for
     * their usage types.
     */
    private List<StatisticCalculator.CalcItem> activeTimeItems = new ArrayList<>();
    private List<StatisticCalculator.CalcItem> extendRetractItems = new ArrayList<>();
    private List<StatisticCalculator.CalcItem> pawlLocksItems = new ArrayList<>();
    private List<StatisticCalculator.CalcItem> brakeEventsItems = new ArrayList<>();

    /**
     * Renders the last-download time as month/day/four-digit year with a 12-hour clock and AM/PM
     * marker, with the device's default locale.
     */
    private DateFormat downloadDF = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.getDefault());

    /**
     * Array position is the picker position, so position 4 is the custom range that
     * onPeriodSelected ignores, and position 5 is all data.
     */
    private static final int[] PERIOD_NAME_IDS = new int[] {
            R.string.log_period_today, R.string.log_period_this_week, R.string.log_period_this_month,
            R.string.log_period_this_year, R.string.log_period_custom_days, R.string.log_period_all_days
    };
    /**
     * Static, and refilled from resources by every constructor call. Ordered as getPeriodIndex
     * and getPeriod number the periods.
     */
    private static String[] PERIOD_NAMES = new String[PERIOD_NAME_IDS.length];

    /**
     * Exposed through getLogRetrieval; postValue hands each Resource to observers on the main
     * thread, whatever thread logObserver runs on.
     */
    private MutableLiveData<Resource<LogRetrievalProgress>> logRetrievalProgress = new MutableLiveData<>();
    /**
     * One mutable progress object: FLOW_STARTED replaces it, and later events change that same
     * instance and post it again.
     */
    private LogRetrievalProgress progress = new LogRetrievalProgress(1, 0);
    /**
     * Stores the WorkManager request id per device address; uploadLogsToCloud checks it so the
     * periodic upload is enqueued only once per device.
     */
    private SyncRepository syncRepository;

    public enum CustomRangeState {UNKNOWN, WAITING_FOR_RANGE_FROM, WAITING_FOR_RANGE_TO}

    /**
     * Injection constructor; apart from refreshing the static period names, it only creates the
     * sync record store.
     */
    @Inject
    public UsagePresenter() {
        PERIOD_NAMES = ResourceUtil.getStringsByIDs(PERIOD_NAME_IDS);
        syncRepository = new SyncRepository();
    }

    /**
     * Must be called before attachView and before any download method. The cast assumes the
     * repository registered for this address and the DSRL type implements IDSRLRepository, and
     * throws ClassCastException otherwise.
     */
    @Override
    public void setModel(UsageModel model) {
        this.model = model;
        this.dsrlRepository = (IDSRLRepository) RepositoryManager.getRepository(this.model.deviceMacAddress, EquipmentType.DSRL);
    }

    /**
     * Period bounds are set before any subscription, so later statistic and download calls use the
     * current period. The equipment lookup runs on the io scheduler; for each record it gets, it
     * shows the last download date and subscribes to connection states.
     */
    @Override
    public void attachView(UsageContract.View view) {
        this.view = view;

        setupPeriodData(model);

        disposables.add(
                equipmentRepository.getEquipment(model.deviceMacAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                            // An empty Optional leaves the download label untouched and starts no
                            // connection watch, so the period picker is then never set up from
                            // here.
                            if (optional instanceof Optional.Value) {
                                equipment = ((Optional.Value<Equipment>) optional).getValue();
                                displayLastDownLoadedDate(equipment);

                                disposables.add(
                                        dsrlRepository.getConnectionManager()
                                        .getConnectionObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(state -> {
                                            // CONNECTING shows the spinner. READY and DISCONNECTED
                                            // both hide it and rebuild the picker on the current
                                            // selection, e.g. ALL_DATA selects position 5. Any
                                            // other state is ignored.
                                            switch (state) {
                                                case CONNECTING:
                                                    Log.i(TAG, "onConnecting...");
                                                    view.showProgress();
                                                    break;
                                                case READY:
                                                    view.hideProgress();
                                                    view.setupPeriodView(PERIOD_NAMES, getPeriodIndex(model.periodType));
                                                    break;
                                                case DISCONNECTED:
                                                    Log.i(TAG, "onConnection filed");
                                                    view.hideProgress();
                                                    view.setupPeriodView(PERIOD_NAMES, getPeriodIndex(model.periodType));
                                                    break;
                                            }
                                        }, e -> Log.e(TAG, "DeviceStateObserver onError():" +e.getMessage()))
                                );
                            }
                        },
                        e -> Log.e(TAG, "error get equipment:" + e.getMessage())
                )
        );
    }

    /**
     * Cancels subscriptions and queued posts before dropping the view, so no pending hideProgress
     * or Rx delivery reaches the released view through those channels.
     */
    @Override
    public void detachView(UsageContract.View view) {
        releaseResources();
        this.view = null;
    }

    /**
     * Schedules LogUploadWorker to run every hour for this device, only on an unmetered network
     * with battery not low, with the address as equipment_id input and as tag. It is called after
     * each stored download.
     */
    private void uploadLogsToCloud() {

        Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build();

        Data inputData = new Data.Builder()
                .putString("equipment_id", model.deviceMacAddress)
                .build();

        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder (LogUploadWorker.class, 1, TimeUnit.HOURS)
                .addTag(model.deviceMacAddress)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();

        // Plain enqueue does not deduplicate, so the stored worker id is what stops a second
        // periodic request for the same device; once an id exists, the branch below only logs.
        if (syncRepository.findWorkerId(model.deviceMacAddress) == null) {
            WorkManager.getInstance().enqueue(request);
            syncRepository.updateWorkerIds(new WorkerIds(model.deviceMacAddress, request.getId().toString()));
        }
        else {
            // Logs the last sync time if a sync anchor exists; nothing is rescheduled here, and
            // this subscription is not added to disposables.
            syncRepository.getSyncAnchorForEquipment(model.deviceMacAddress)
                    .subscribe(anchor -> {
                        if (anchor != null) {
                            Log.i(TAG, "uploadLogsToCloud: worker already scheduled for equipment {" + model.deviceMacAddress + "}, last sync : " + new Date(anchor.getLastSyncTimeStamp()));
                        }
                        else {
                            Log.i(TAG, "uploadLogsToCloud: worker scheduled, but no sync record found");
                        }
                    });
        }
    }

    private void releaseResources() {
        // clear() disposes the subscriptions but, unlike dispose(), still accepts new ones.
        disposables.clear();
        mainThreadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Writes the period bounds, in seconds, into the model according to periodType.
     */
    private void setupPeriodData(UsageModel model) {

        // A custom range keeps the bounds already in the model; the two formatted strings are not
        // stored.
        if (model.periodType == LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal()) {
            String.valueOf(DateUtil.getTimeStr((long) model.periodFrom * 1000L, "yy.MM.dd"));
            String.valueOf(DateUtil.getTimeStr((long) model.periodTo * 1000L, "yy.MM.dd"));
        }
        else if (model.periodType == LogUtil.UsagePeriod.ALL_DATA.ordinal()) {
            // 0 to -1 is the same pair onDownloadAllData passes to syncLogs and the defaults of
            // getUsagePeiodFrom and getUsagePeriodTo.
            model.periodFrom = 0;
            model.periodTo = -1;
        }
        else {
            // Fixed periods are recomputed from the current clock on every call, e.g. THIS_WEEK
            // gives the start and end of the week containing now.
            Date d = new Date();
            model.periodFrom = DateUtil.getPeriodStartNew(d, model.periodType);
            model.periodTo = DateUtil.getPeriodEndNew(d, model.periodType);
        }
    }

    /**
     * index is a picker position, mapped to a period by getPeriod. If the chosen period differs
     * from the current one, e.g. position 1 while on TODAY, the bounds are recomputed, the type is
     * saved and syncLogsIfNeeded forces a download when connected. Choosing the same period again
     * only reloads, or downloads if nothing was ever downloaded.
     */
    @Override
    public void onPeriodSelected(int index) {
        Log.i(TAG, "period selected");
        if (index == 4) { // custom range selection is ignored
            return;
        }
        else {
            view.updatePeriods();

            LogUtil.UsagePeriod newPeriod = getPeriod(index);

            boolean periodChanged = model.periodType != newPeriod.ordinal();

            model.periodType = newPeriod.ordinal();

            if (periodChanged) {
                setupPeriodData(model);
                // Only the type matters for the saved value, because setupPeriodData recomputes
                // fixed-period bounds from the clock; the saved from/to pair is reset to the
                // all-data defaults.
                view.savePeriod(model.periodType, 0, -1);
            }

            syncLogsIfNeeded(periodChanged);
        }
    }

    /**
     * Opens the graph with the selected period and its bounds, plus the ALL_DATA type and the
     * model's average bounds as a second period.
     */
    @Override
    public void onUsageParamClicked(Constants.UsageType usageType, UsageParamAdapter.Item item) {
        view.openGraphScreen(model.deviceMacAddress, usageType, item, model.periodType,
                model.periodFrom, model.periodTo, LogUtil.UsagePeriod.ALL_DATA.ordinal(),
                model.averagePeriodFrom, model.averagePeriodTo, "abrakadabra");
    }

    /**
     * Downloads only the selected period's bounds, and only while the connection is ready;
     * otherwise it shows the not-connected dialog. Progress and results go through logObserver and
     * logErrorObserver.
     */
    @Override
    public void onLogDownloadClicked() {

        if (dsrlRepository.getConnectionManager().isReady()) {
            view.showProgress();

            this.disposables.add(
                    dsrlRepository.syncLogs(model.periodFrom, model.periodTo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(logObserver, logErrorObserver)
            );
        }
        else {
            this.view.showDeviceNotConnectedDialog();
        }
    }

    /**
     * Downloads the whole log (0 to -1) whatever period is selected. There is no subscribeOn here,
     * so syncLogs is subscribed on the calling thread and only delivery moves to the main thread.
     */
    @Override
    public void onDownloadAllData() {

        if(this.dsrlRepository.getConnectionManager().isReady()) {
            view.showProgress();

            disposables.add(
                    dsrlRepository.syncLogs(0, -1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(logObserver, logErrorObserver)
            );
        }
        else {
            this.view.showDeviceNotConnectedDialog();
        }
    }

    /**
     * Enqueues one immediate upload without the periodic request's network and battery
     * constraints; it is not recorded in syncRepository, so it does not affect the hourly
     * schedule.
     */
    @Override
    public void forceUploadLogs() {
        Data inputData = new Data.Builder()
                .putString("equipment_id", model.deviceMacAddress)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LogUploadWorker.class)
                .setInputData(inputData)
                .build();
        WorkManager.getInstance()
                .enqueue(request);
    }

    /**
     * Reloads the equipment, then downloads for the current bounds when the device is ready and
     * either nothing has been downloaded yet (timestamp 0) or the period changed. In every other
     * case, including a disconnected device, it computes the statistics from logs already stored.
     */
    private void syncLogsIfNeeded(boolean periodChanged) {

        disposables.add(
                equipmentRepository.getEquipment(model.deviceMacAddress)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(optional -> {
                                if (optional instanceof Optional.Value) {
                                    equipment = ((Optional.Value<Equipment>) optional).getValue();
                                    Log.i(TAG, "last downloaded:"+DateUtil.getTimeStr(equipment.getEventLogLastDownloadedDate()));

                                    if (dsrlRepository.getConnectionManager().isReady()
                                        && (equipment.getEventLogLastDownloadedDate() == 0 ||
                                            periodChanged)) {

                                        view.showProgress();
                                        disposables.add(
                                                dsrlRepository.syncLogs(model.periodFrom, model.periodTo)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(logObserver, logErrorObserver)
                                        );
                                    }
                                    else {
                                        // When a download does start, the statistics are
                                        // recomputed later by logObserver on LOG_ITEMS_RECEIVED.
                                        loadDataForRequestedPeriod();
                                    }
                                }
                            },
                            e -> Log.e(TAG, "updateLastDownLoadedDate error get equipment:" + e.getMessage())
                    )
        );
    }

    /**
     * Shared error handler for every syncLogs subscription: it hides the spinner and shows the
     * message. It posts nothing to logRetrievalProgress, so LiveData observers keep the last state
     * they received.
     */
    private Consumer<Throwable> logErrorObserver = error -> {
        Log.e(TAG, "log onError:"+error.getMessage(), error);
        view.hideProgress();
        view.showToast("Error:"+error.getMessage());
    };

    /**
     * Maps download flow events onto Resource states for the LiveData. LOG_COUNT_RECEIVED sets the
     * total; each item sets progress to its sequence number, an absolute value rather than an
     * increment, e.g. item 57 of a count of 200 gives progress 57. Events not listed here post
     * nothing.
     */
    private Consumer<LogEventData> logObserver = logEventData -> {
        if (logEventData.event == DSRLBleDataSource.FlowEvent.FLOW_STARTED) {
            progress = new LogRetrievalProgress(1, 0);
            logRetrievalProgress.postValue(Resource.started(progress, logEventData.getDisplayNameResId()));
        }
        else if (logEventData.event == DSRLBleDataSource.FlowEvent.LOG_COUNT_RECEIVED) {
            progress.setOverallCount(logEventData.logCount);
            logRetrievalProgress.postValue(Resource.loading(progress, logEventData.getDisplayNameResId()));
        }
        else if (logEventData.event == DSRLBleDataSource.FlowEvent.LOG_ITEM_RECEIVED) {
            progress.setProgress(logEventData.lastItem.getSequenceNumber());
            logRetrievalProgress.postValue(Resource.loading(progress, logEventData.getDisplayNameResId()));
        }
        else if (logEventData.event == DSRLBleDataSource.FlowEvent.LOG_ITEMS_RECEIVED) {
            // Items are stored at this point: it records now, in milliseconds, as the last
            // download, shows and persists it, recomputes the statistics (which also hides the
            // spinner) and then makes sure the hourly upload is scheduled.
            equipment.setEventLogLastDownloadedDate((new Date()).getTime());
            displayLastDownLoadedDate(equipment);
            updateEquipment(equipment);
            loadDataForRequestedPeriod();

            uploadLogsToCloud();
        }
        else if (logEventData.event == DSRLBleDataSource.FlowEvent.FLOW_COMPLETED) {
            // Forces progress up to the count, so the success state always reports progress equal
            // to the total, even if the last sequence number was lower.
            progress.setProgress(progress.getOverallCount());
            logRetrievalProgress.postValue(Resource.success(progress, logEventData.getDisplayNameResId()));
        }
        else if (logEventData.event == DSRLBleDataSource.FlowEvent.STAGE_FAILED) {
            logRetrievalProgress.postValue(Resource.error(logEventData.getDisplayNameResId(), progress));
        }
        else if (logEventData.event == DSRLBleDataSource.FlowEvent.STAGE_STARTED) {
            logRetrievalProgress.postValue(Resource.loading(progress, logEventData.getDisplayNameResId()));
        }
        else if (logEventData.event == DSRLBleDataSource.FlowEvent.FLOW_FAILED) {
            logRetrievalProgress.postValue(Resource.error(logEventData.getDisplayNameResId(), progress));
        }
    };


    @Override
    public LiveData<Resource<LogRetrievalProgress>> getLogRetrieval() {
        return logRetrievalProgress;
    }

    /**
     * Converts a UsagePeriod ordinal to a picker position; positions follow PERIOD_NAME_IDS, so
     * ALL_DATA maps to 5 and CUSTOM_RANGE to 4. An unknown ordinal gives -1.
     */
    private int getPeriodIndex(int type) {
        if (type == LogUtil.UsagePeriod.TODAY.ordinal()) {
            return 0;
        } else if (type == LogUtil.UsagePeriod.THIS_WEEK.ordinal()) {
            return 1;
        } else if (type == LogUtil.UsagePeriod.THIS_MONTH.ordinal()) {
            return 2;
        } else if (type == LogUtil.UsagePeriod.THIS_YEAR.ordinal()) {
            return 3;
        } else if (type == LogUtil.UsagePeriod.ALL_DATA.ordinal()) {
            return 5;
        } else if (type == LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal()) {
            return 4;
        }
        return -1;
    }

    /**
     * Inverse of getPeriodIndex; any index outside 0 to 5 falls back to TODAY.
     */
    private LogUtil.UsagePeriod getPeriod(int index) {

        if (index == 0) {
            return LogUtil.UsagePeriod.TODAY;
        }
        else if (index == 1) {
            return LogUtil.UsagePeriod.THIS_WEEK;
        }
        else if (index == 2) {
            return LogUtil.UsagePeriod.THIS_MONTH;
        }
        else if (index == 3) {
            return LogUtil.UsagePeriod.THIS_YEAR;
        }
        else if (index == 5) {
            return LogUtil.UsagePeriod.ALL_DATA;
        }
        else if (index == 4) {
            return LogUtil.UsagePeriod.CUSTOM_RANGE;
        }

        return LogUtil.UsagePeriod.TODAY;
    }


    /**
     * Clears the view, then builds one statistic query per usage type for the model's bounds. zip
     * emits only once all four have emitted, pairing their nth results into a DataResult. If any
     * query fails, the whole zip fails, and the error branch hides the spinner and shows a toast.
     */
    private void loadDataForRequestedPeriod() {

        view.clearData();

        Observable<StatisticCalculator.CalcResult> activeTimeObservable = prepareObservable(
                Constants.UsageType.ACTIVE_TIME, model.periodFrom, model.periodTo);

        Observable<StatisticCalculator.CalcResult> extendRetractObservable = prepareObservable(
                Constants.UsageType.EXTEND_RETRACT, model.periodFrom, model.periodTo);

        Observable<StatisticCalculator.CalcResult> pawlObservable = prepareObservable(
                Constants.UsageType.PAWL_LOCK, model.periodFrom, model.periodTo);

        Observable<StatisticCalculator.CalcResult> majorObservable = prepareObservable(
                Constants.UsageType.MAJOR_BRAKES, model.periodFrom, model.periodTo);

        // A single unsupported combination aborts all four statistics, and the view stays cleared.
        if (activeTimeObservable == null || extendRetractObservable == null ||
                pawlObservable == null || majorObservable == null) {

            view.hideProgress();
            return;
        }

        disposables.add(
                Observable.zip(
                    activeTimeObservable, extendRetractObservable, pawlObservable, majorObservable,
                    (activeTimeResult, extendRetractResult, pawlResult, majorEventResult) ->
                    {
                        DataResult dr = new DataResult();
                        dr.activeTimeRes = activeTimeResult;
                        dr.extendRetractRes = extendRetractResult;
                        dr.pawlLockRes = pawlResult;
                        dr.brakeEventRes = majorEventResult;
                        return dr;
                    })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResult -> {

                        // Each list is refilled before its handleGraphicDataResponse call, because
                        // setUsageParamData reads these lists rather than the result.
                        activeTimeItems.clear();
                        activeTimeItems.addAll(dataResult.activeTimeRes.items);
                        handleGraphicDataResponse(dataResult.activeTimeRes, Constants.UsageType.ACTIVE_TIME);

                        extendRetractItems.clear();
                        extendRetractItems.addAll(dataResult.extendRetractRes.items);
                        handleGraphicDataResponse(dataResult.extendRetractRes, Constants.UsageType.EXTEND_RETRACT);

                        pawlLocksItems.clear();
                        pawlLocksItems.addAll(dataResult.pawlLockRes.items);
                        handleGraphicDataResponse(dataResult.pawlLockRes, Constants.UsageType.PAWL_LOCK);

                        brakeEventsItems.clear();
                        brakeEventsItems.addAll(dataResult.brakeEventRes.items);
                        handleGraphicDataResponse(dataResult.brakeEventRes, Constants.UsageType.MAJOR_BRAKES);

                        // The subscriber already runs on the main thread; posting runs
                        // hideProgress after the current message, and releaseResources drops it if
                        // the view is detached first.
                        mainThreadHandler.post(() -> view.hideProgress());
                    },
                    error -> {
                            view.hideProgress();
                            view.showToast("Error:"+error.getMessage());
                    }
                )
        );
    }

    /**
     * Holder for one zipped emission; its fields are package-private and set only inside the zip
     * function.
     */
    public class DataResult {
        CalcResult activeTimeRes;
        CalcResult extendRetractRes;
        CalcResult pawlLockRes;
        CalcResult brakeEventRes;
    }

    /**
     * A result with neither requested nor recalculated periods gets a toast and no row. Otherwise
     * each call overwrites model.recalculatedPeriod, so the last call that is not skipped, in the
     * order active time, extend/retract, pawl lock, major brakes, decides the final value.
     */
    private void handleGraphicDataResponse(StatisticCalculator.CalcResult result, Constants.UsageType type) {

        if ((result.requestedPeriods == null) && (result.recalculatedPeriods == null)) {
            view.showToast("nothing data for handling");
            return;
        }

        model.recalculatedPeriod = result.recalculatedPeriod;
        setUsageParamData(type);
    }

    /**
     * Builds one adapter row from the stored items. The local named model hides the presenter's
     * model field inside this method. A usage type outside the four branches yields a row with
     * empty strings and no usageType.
     */
    private void setUsageParamData(Constants.UsageType usageType) {

        UsageParamAdapter.Item model = new UsageParamAdapter.Item();
        model.val1 = "";
        model.val2 = "";
        model.val3 = "";
        model.name = "";
        model.unit = "";

        if (usageType == Constants.UsageType.ACTIVE_TIME) {
            float[] data = GraphUtil.getActiveInactiveTimeData(activeTimeItems);
            // Two decimals for data[0] and data[3], e.g. 3.5 and 12 give "3.50/12.00";
            // String.format uses the default locale, so the decimal separator can be a comma.
            model.val1 = String.format("%.2f", data[0]) + "/" + String.format("%.2f", data[3]);
            model.usageType = Constants.UsageType.ACTIVE_TIME;
        } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
            float[] data = GraphUtil.getExtendRetractData(extendRetractItems);
            // The float count is truncated, not rounded, e.g. 7.9 gives "7".
            model.val1 = String.valueOf((int) data[0]);
            model.usageType = Constants.UsageType.EXTEND_RETRACT;
        } else if (usageType == Constants.UsageType.PAWL_LOCK) {
            float[] data = GraphUtil.getPawlLockData(pawlLocksItems);
            model.val1 = String.valueOf((int) data[0]);
            model.usageType = Constants.UsageType.PAWL_LOCK;
        } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
            float[] data = GraphUtil.getMajorBrakeData(brakeEventsItems);
            model.val1 = String.valueOf((int) data[0]);
            model.usageType = Constants.UsageType.MAJOR_BRAKES;
        }

        view.setUsageParamData(model, usageType);
    }

    /**
     * Returns null when GraphUtil gives command id 0 for the type, or when the period type or
     * usage type matches none of the branches; loadDataForRequestedPeriod then skips all four
     * statistics.
     */
    @SuppressWarnings("all")
    private Observable<CalcResult> prepareObservable(Constants.UsageType usageType, int from, int to) {

        byte commandId = GraphUtil.getCommandIdByUsageType(usageType);
        if (commandId == (byte) 0)
            return null;

        Observable<CalcResult> observable = null;

        // The period picks the bucket size: today by hour, week and month by day, year by month,
        // all data and a custom range through the "New" variants; major brakes beyond a month by
        // day. EXTEND_RETRACT passes usageType.ordinal() in place
        // of commandId.
        if (model.periodType == LogUtil.UsagePeriod.TODAY.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcCountSplitByHour(from, to, commandId, model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcSumPeriodicUsageSplitByHour(from, to, usageType.ordinal(), model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcItemsSplitByHour(from, to, commandId, model.deviceMacAddress);
            }
        } else if (model.periodType == LogUtil.UsagePeriod.THIS_WEEK.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcCountSplitByDay(from, to, commandId, model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcSumPeriodicUsageSplitByDay(from, to, usageType.ordinal(), model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcItemsSplitByDay(from, to, commandId, model.deviceMacAddress);
            }
        }
        else if (model.periodType == LogUtil.UsagePeriod.THIS_MONTH.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                observable = dsrlRepository.getStatisticCalculator().calcCountSplitByDay(from, to, commandId, model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcSumPeriodicUsageSplitByDay(from, to, usageType.ordinal(), model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                observable = dsrlRepository.getStatisticCalculator().calcItemsSplitByDay(from, to, commandId, model.deviceMacAddress);
            }
        }
        else if (model.periodType == LogUtil.UsagePeriod.THIS_YEAR.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcCountSplitByMonth(from, to, commandId, model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcSumPeriodicUsageSplitByMonth(from, to, usageType.ordinal(), model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                observable = dsrlRepository.getStatisticCalculator().calcItemsSplitByDay(from, to, commandId, model.deviceMacAddress);
            }
        }
        else if (model.periodType == LogUtil.UsagePeriod.ALL_DATA.ordinal()) {
           if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
               observable = dsrlRepository.getStatisticCalculator()
                       .calcCountSplitByNew(from, to, commandId, model.deviceMacAddress);
           }
           else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
               observable = dsrlRepository.getStatisticCalculator()
                       .calcSumPeriodicUsageSplitByNew(from, to, usageType.ordinal(), model.deviceMacAddress);
           } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
               // 0 .. -1 stands for the stored span, split by day
               StatisticCalculator calculator = dsrlRepository.getStatisticCalculator();
               // flatMap runs the by-day query for each min/max emission, bounded by the oldest
               // and newest stored entry timestamps. With no stored entries, minLogEntry is null
               // and the query runs on the original 0 to -1 bounds; maxLogEntry is read only when
               // minLogEntry is present.
               observable = calculator.getMinMaxLogEntry().flatMap(logs -> logs.minLogEntry == null
                       ? calculator.calcItemsSplitByDay(from, to, commandId, model.deviceMacAddress)
                       : calculator.calcItemsSplitByDay(logs.minLogEntry.getTimestamp(), logs.maxLogEntry.getTimestamp(), commandId, model.deviceMacAddress));
           }
        }
        else if (model.periodType == LogUtil.UsagePeriod.CUSTOM_RANGE.ordinal()) {
            if (usageType == Constants.UsageType.ACTIVE_TIME || usageType == Constants.UsageType.PAWL_LOCK) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcCountSplitByNew(from, to, commandId, model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.EXTEND_RETRACT) {
                observable = dsrlRepository.getStatisticCalculator()
                        .calcSumPeriodicUsageSplitByNew(from, to, usageType.ordinal(), model.deviceMacAddress);
            } else if (usageType == Constants.UsageType.MAJOR_BRAKES) {
                observable = dsrlRepository.getStatisticCalculator().calcItemsSplitByDay(from, to, commandId, model.deviceMacAddress);
            }
        }

        return observable;
    }


    /**
     * A timestamp of 0 means never downloaded and shows an empty label; any other value is
     * milliseconds formatted with downloadDF.
     */
    private void displayLastDownLoadedDate(Equipment equipment) {
        if (equipment.getEventLogLastDownloadedDate() == 0) {
            view.setDownLoadString("");
        } else {
            Date d = new Date(equipment.getEventLogLastDownloadedDate());
            view.setDownLoadString(downloadDF.format(d));
        }
    }

    /**
     * Persists the equipment on a new thread; the Boolean result is ignored and errors are only
     * printed.
     */
    private void updateEquipment(Equipment equipment) {

        Observable<Boolean> ret = equipmentRepository.updateEquipment(equipment);
        ret = ret.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        disposables.add(ret.subscribe(done -> {}, Throwable::printStackTrace));
    }

    /**
     * Saved period type, defaulting to TODAY when nothing is stored; like the other accessors
     * here, it reads preferences and does not touch the model.
     */
    @Override
    public int getUsagePeriodType() {
        return preferenceDataSource.getInt(PreferenceDataSource.Key.USAGE_PERIOD, LogUtil.UsagePeriod.TODAY.ordinal());
    }

    @Override
    public int getUsagePeiodFrom() {
        // The default 0 matches the ALL_DATA start written by setupPeriodData.
        return preferenceDataSource.getInt(PreferenceDataSource.Key.USAGE_PERIOD_FROM, 0);
    }

    @Override
    public int getUsagePeriodTo() {
        // The default -1 matches the ALL_DATA end written by setupPeriodData.
        return preferenceDataSource.getInt(PreferenceDataSource.Key.USAGE_PERIOD_TO, -1);
    }

    @Override
    public void setUsagePeriodType(int type) {
        // Writes straight to preferences; the model and its bounds are not changed by this or the
        // next two setters.
        preferenceDataSource.setInt(PreferenceDataSource.Key.USAGE_PERIOD, type);
    }

    @Override
    public void setUsagePeriodFrom(int from) {
        preferenceDataSource.setInt(PreferenceDataSource.Key.USAGE_PERIOD_FROM, from);
    }

    @Override
    public void setUsagePeriodTo(int to) {
        preferenceDataSource.setInt(PreferenceDataSource.Key.USAGE_PERIOD_TO, to);
    }
}
