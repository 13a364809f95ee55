/*
 * Acts as the single access point for one DSRL device, keyed by its MAC address, joining a BLE
 * data source, a local log database, location updates and the shared equipment records. Device
 * commands go straight to the BLE source, and some of them also write their results into the
 * equipment records. Log sync checks its arguments and compares the requested span with the span
 * already stored. It then either reads from the device and stores what arrives, or serves the
 * request from the database. The inner statistics calculator splits a time span into hours, days,
 * month decades or months and asks the database for a count, sum or entry list per slice.
 */
package a3m.com.dsrl.architecture.blenewarch.repo;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.DSRLBleDataSource;
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.IDSRLBleDataSource;
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.ReadLogFlow;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.repository.ILocationRepository;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.ble.command.response.EventTimestampCommandResponse;
import a3m.com.dsrl.ble.command.response.ReadStringCommandResponse;
import a3m.com.dsrl.ble.command.response.StatusUpdateCmdResponse;
import a3m.com.dsrl.ble.command.response.WriteCommandResponse;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.utils.DateUtil;

import android.util.Log;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.utils.RxUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Each instance makes one connection-state subscription in its constructor, and release() only
 * disconnects the BLE source.
 */
public class DSRLRepository implements IDSRLRepository {

    private static final String TAG = DSRLRepository.class.getSimpleName();

    /**
     * Device key used by every BLE lookup, equipment update and database query of the outer class;
     * fixed for the lifetime of the instance.
     */
    private final String macAddress;
    /**
     * Looked up once in the constructor and cast to the DSRL interface; every command, log read
     * and the connection manager handed out by getConnectionManager come from it.
     */
    private IDSRLBleDataSource bleDataSource;
    @Inject
    protected IDBDataSource dbDataSource;
    @Inject
    IBLEDataSourceManager bleDataSourceManager;
    @Inject
    protected ILocationRepository locationRepository;
    @Inject
    protected IEquipmentRepository equipmentRepository;
    /**
     * Connection state stream of the BLE source, subscribed to once in the constructor to keep the
     * equipment records in step with the link.
     */
    private Observable<BLEConnectionState> connectionObservable;
    private final EquipmentType equipmentType = EquipmentType.DSRL;

    /**
     * Created at the end of the constructor; recalculatePeriod reads the stored min and max
     * entries through it, and callers get this same instance from getStatisticCalculator.
     */
    private StatisticCalculator statisticCalculator;

    public DSRLRepository(String macAddress) {
        // Injection has to run first: bleDataSourceManager, equipmentRepository and the other
        // @Inject fields stay null until it does, and the next lines use them.
        App3M.getInstance().getApplicationComponent().inject(this);
        this.macAddress = macAddress;
        // The manager is asked for a DSRL source for this address; the cast assumes it hands back
        // an IDSRLBleDataSource.
        bleDataSource = (IDSRLBleDataSource) bleDataSourceManager.getDataSource(this.macAddress, EquipmentType.DSRL);
        if (connectionObservable == null) {
            connectionObservable = bleDataSource.getConnectionObservable();
            // Every state change updates the stored equipment state. Only READY also pushes the
            // characteristics map and sends a device identifier request, so the peripheral id is
            // refreshed after each connection that reaches READY.
            connectionObservable.subscribe(connectionState -> {
                RxUtil.subscribeIo(equipmentRepository.updateByConnectionState(connectionState, macAddress));
                if (connectionState == BLEConnectionState.READY) {
                    RxUtil.subscribeIo(equipmentRepository.updateCharacteristics(macAddress, bleDataSource.getCharacteristicsMap()));
                    RxUtil.subscribeIo(requestDeviceIdentifier());
                }
            }, throwable -> Log.e(TAG, "connection state error", throwable));
        }
        statisticCalculator = new Statistic();
    }

    /**
     * The command methods below return the BLE source's observables without adding operators, so
     * their timing, threading and errors are whatever that source gives.
     */
    @Override
    public Observable<StatusUpdateCmdResponse> requestStatusUpdate(short statusId) {
        return bleDataSource.requestStatusUpdate(statusId);
    }

    @Override
    public Observable<ReadStringCommandResponse> readUserString(byte stringIndex, byte stringOffset) {
        return bleDataSource.requestUserString(stringIndex, stringOffset);
    }

    @Override
    public Observable<WriteCommandResponse> writeUserString(byte stringIndex, String userString) {
        return bleDataSource.writeUserString(stringIndex, userString);
    }

    @Override
    public Observable<EventTimestampCommandResponse> getEventTimestamp(byte eventType) {
        return bleDataSource.requestEventTimestamp(eventType);
    }

    @Override
    public Observable<WriteCommandResponse> writeEventTimestamp(byte eventType, int timestamp) {
        return bleDataSource.writeEventTimestamp(eventType, timestamp);
    }

    @Override
    public Observable<WriteCommandResponse> writeCurrentTimeOfDay(int timeOfDay) {
        // The written time of day (seconds) is stored as the sync time in milliseconds, as
        // DSRLSyncTimeUC compares it, once per response the device emits.
        return bleDataSource.writeCurrentTimeOfDay(timeOfDay)
                .doOnNext(response -> {
                    // timeOfDay is widened to long before multiplying; an int product would
                    // overflow for values above 2,147,483 seconds, for example 3,000,000 * 1000 =
                    // 3,000,000,000.
                    RxUtil.subscribeIo(equipmentRepository.updateSyncTime(macAddress, timeOfDay * 1000L));
                });
    }

    @Override
    public Observable<DeviceIdentifierCommandResponse> requestDeviceIdentifier() {
        // Each emitted response stores its UUID as the peripheral device id in a separate write on
        // the io scheduler; the response is passed on without waiting for that write. The
        // constructor subscribes to this on READY, and callers may subscribe again for a fresh
        // request.
        return bleDataSource.requestDeviceIdentifier()
                .doOnNext(deviceIdentifierCommandResponse -> {
                    equipmentRepository.updatePeripheralDeviceId(macAddress, deviceIdentifierCommandResponse.getDeviceUUID())
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                });
    }

    /**
     * @param logEntries must be sorted
     */
    private boolean updateLogEntries(List<LogEntry> logEntries) {
        // Entries are expected newest first, so the last element gives the lower bound. For
        // timestamps [300, 200, 100], from is 100 and to is 300. A period without entries leaves
        // the stored ones as they are.
        if (logEntries.isEmpty()) {
            return false;
        }
        int from = logEntries.get(logEntries.size() - 1).getTimestamp();
        int to = logEntries.get(0).getTimestamp();

        Log.i(TAG, "update from:" + DateUtil.getTimeStr(from) + " to:" + DateUtil.getTimeStr(to));
        // Deleting this device's stored entries in from..to before adding means that span ends up
        // holding what the device sent rather than a merge with older rows.
        dbDataSource.deleteLogEntries(macAddress, from, to);
        dbDataSource.addLogEntries(logEntries);
        return true;
    }

    @Override
    public Flowable<ReadLogFlow.LogEventData> syncLogs(int secFrom, int secTo) {
        // A second sync while the BLE source still reports a log flow in process fails at once,
        // before any database lookup or location update starts.
        if (bleDataSource.logFlowInProcess()) {
            return Flowable.error(new Throwable("Already in progress"));
        }

        // Bounds must be either the pair (0, -1), meaning everything, or an explicit span: (0,
        // 500) and (100, -1) both fail here.
        if ((secFrom == 0 && secTo != -1) || (secFrom != 0 && secTo == -1)) {
            return Flowable.error(new Throwable("Invalid params"));
        } else if (secFrom != 0 && secFrom >= secTo) {
            return Flowable.error(new Throwable("Invalid params"));
        }

        // Nothing below runs until the Flowable is subscribed. At that point the stored min and
        // max are read, one CalcPeriodData results, and flatMap replaces it with the event stream
        // of the chosen source. BUFFER holds that single item if downstream has not requested yet.
        return recalculatePeriod(secFrom, secTo)
                .toFlowable(BackpressureStrategy.BUFFER)
                .flatMap(calcPeriodData -> {
                    Log.i(TAG, "period recalculated");
                    Flowable<ReadLogFlow.LogEventData> logFlowEvents;
                    // The full span (0, -1) always goes to the device, whatever the database
                    // holds, because recalculatePeriod passes these bounds through unchanged.
                    if (calcPeriodData.recalculatedSecondsFrom == 0 && calcPeriodData.recalculatedSecondsTo == -1) {
                        // Location updates start before the BLE read. They are stopped when a
                        // LOG_ITEMS_RECEIVED event arrives or the read ends.
                        locationRepository.startUpdateLocation();

                        Log.i(TAG, "requesting all data from ble");
                        logFlowEvents = bleDataSource.getLogs(calcPeriodData.recalculatedSecondsFrom, calcPeriodData.recalculatedSecondsTo)
                                                .doOnNext(logEvent -> {
                                                    // doOnNext runs before the event reaches
                                                    // subscribers, so the received entries are already
                                                    // written when a subscriber sees LOG_ITEMS_RECEIVED.
                                                    if (logEvent.event == DSRLBleDataSource.FlowEvent.LOG_ITEMS_RECEIVED) {
                                                        Log.i(TAG, "update logs in DB");
                                                        updateLogEntries(logEvent.bulkDataItems);
                                                        locationRepository.stopUpdateLocation();
                                                    }
                                                })
                                                .doFinally(() -> locationRepository.stopUpdateLocation());
                    } else if (calcPeriodData.recalculatedSecondsFrom == LogUtil.UN_EXISTING_VALUE &&
                               calcPeriodData.recalculatedSecondsTo == LogUtil.UN_EXISTING_VALUE) {
                        Log.i(TAG, "requesting all data from DB");
                        // The caller's original bounds, not the fitted ones, are handed to the
                        // database query.
                        logFlowEvents = dbDataSource.getLogs(macAddress, calcPeriodData.requestedSecondsFrom, calcPeriodData.requestedSecondsTo);
                    } else {
                        // Any other fitted span is read from the device with the recalculated
                        // bounds and handled like the full read: location updates start first, and
                        // entries are stored on LOG_ITEMS_RECEIVED.
                        Log.i(TAG, "requesting data with recalculating period from ble");
                        locationRepository.startUpdateLocation();
                        logFlowEvents = bleDataSource.getLogs(calcPeriodData.recalculatedSecondsFrom, calcPeriodData.recalculatedSecondsTo)
                                .doOnNext(logEvent -> {
                                    if (logEvent.event == DSRLBleDataSource.FlowEvent.LOG_ITEMS_RECEIVED) {
                                        Log.i(TAG, "update logs in DB");
                                        updateLogEntries(logEvent.bulkDataItems);
                                        locationRepository.stopUpdateLocation();
                                    }
                                })
                                .doFinally(() -> locationRepository.stopUpdateLocation());
                    }
                    // publish().autoConnect() shares one upstream among all subscribers and
                    // connects on the first one; later subscribers only see events emitted after
                    // they join.
                    return logFlowEvents.publish().autoConnect();
                })
                ;
    }

    @Override
    public Completable deleteAllLogs() {
        // Deferred until subscription and run on the subscribing thread, since no scheduler is set
        // here.
        return Completable.fromAction(() -> {
            dbDataSource.deleteAllLogEntries(macAddress);
        });
    }


    /**
     * Builds the CalcPeriodData that syncLogs branches on, from the caller's bounds and the
     * device's oldest and newest stored entries.
     */
    private Observable<LogUtil.CalcPeriodData> recalculatePeriod(int secFrom, int secTo) {
        return statisticCalculator.getMinMaxLogEntry()
                .map(minMaxLogs -> {
                    Log.i(TAG, "recalculate period");
                    // A missing entry counts as 0. For an empty table both ends are 0, while a
                    // table holding 1000..5000 gives first 1000 and last 5000.
                    int firstLogEntrySec = minMaxLogs.minLogEntry != null ? minMaxLogs.minLogEntry.getTimestamp() : 0;
                    int lastLogEntrySec = minMaxLogs.maxLogEntry != null ? minMaxLogs.maxLogEntry.getTimestamp() : 0;
                    LogUtil.CalcPeriodData calcPeriodData = new LogUtil.CalcPeriodData();
                    calcPeriodData.requestedSecondsFrom = secFrom;
                    calcPeriodData.requestedSecondsTo = secTo;
                    calcPeriodData.firstLogEntrySec = firstLogEntrySec;
                    calcPeriodData.lastLogEntrySec = lastLogEntrySec;
                    // The full-span pair is kept as is, so syncLogs can recognise it by the same
                    // (0, -1) values.
                    if (secFrom == 0 && secTo == -1) {
                        calcPeriodData.recalculatedSecondsFrom = calcPeriodData.requestedSecondsFrom;
                        calcPeriodData.recalculatedSecondsTo = calcPeriodData.requestedSecondsTo;
                    } else {
                        // fitPeriod gets the request together with the stored span, where 0 means
                        // no entry was found; element 0 becomes the new start and element 1 the
                        // new end.
                        int[] fittedPeriod = LogUtil.fitPeriod(secFrom, secTo, firstLogEntrySec, lastLogEntrySec);
                        calcPeriodData.recalculatedSecondsFrom = fittedPeriod[0];
                        calcPeriodData.recalculatedSecondsTo = fittedPeriod[1];
                    }
                    Log.i(TAG, "existing in DB: " + DateUtil.getTimeStr(firstLogEntrySec) + " - " + DateUtil.getTimeStr(lastLogEntrySec));
                    Log.i(TAG, "requested: " + DateUtil.getTimeStr(calcPeriodData.requestedSecondsFrom)
                            + " - " + DateUtil.getTimeStr(calcPeriodData.requestedSecondsTo));
                    Log.i(TAG, "recalculated: " + DateUtil.getTimeStr(calcPeriodData.recalculatedSecondsFrom)
                                                                    + " - " + DateUtil.getTimeStr(calcPeriodData.recalculatedSecondsTo));
                    return calcPeriodData;
                });
    }

    @Override
    public StatisticCalculator getStatisticCalculator() {
        return statisticCalculator;
    }

    @Override
    public String getDeviceId() {
        return macAddress;
    }

    @Override
    public EquipmentType getEquipmentType() {
        return equipmentType;
    }

    @Override
    public IConnectionManager getConnectionManager() {
        return bleDataSource;
    }

    @Override
    public void release() {
        bleDataSource.disconnect();
    }

    /**
     * Reads only from the database, never from BLE. Each method wraps its work in
     * Observable.fromCallable, so the queries run on the subscribing thread at subscription time,
     * again for each subscriber, and any exception arrives as onError.
     */
    private class Statistic implements StatisticCalculator {

        @Override
        public Observable<MinMaxLogs> getMinMaxLogEntry() {
            return Observable.fromCallable(() -> {
                MinMaxLogs minMaxLogs = new MinMaxLogs();
                // Either field is null when the query finds nothing; recalculatePeriod turns that
                // into 0.
                minMaxLogs.minLogEntry = dbDataSource.getMinLogEntry(macAddress);
                minMaxLogs.maxLogEntry = dbDataSource.getMaxLogEntry(macAddress);
                return minMaxLogs;
            });
        }

        @Override
        public Observable<Optional<LogEntry>> getMaxLogEntry() {
            // Optional carries a possibly null entry, so the Observable emits even when nothing is
            // stored for this device, because RxJava 2 rejects null from fromCallable.
            return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getMaxLogEntry(macAddress)));
        }

        @Override
        public Observable<Optional<LogEntry>> getMinLogEntry() {
            return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getMinLogEntry(macAddress)));
        }

        @Override
        public Observable<CalcResult> calcCountSplitByHour(int secFrom, int secTo, byte type, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo = secTo;
                List<PeriodItem> hours = DateUtil.splitPeriodByHours(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemListForSum(hours, type, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.TODAY;
                calcResult.requestedPeriods = hours;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcCountSplitByDay(int secFrom, int secTo, byte type, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo = secTo;
                List<PeriodItem> days = DateUtil.splitPeriodByDays(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemListForSum(days, type, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_WEEK;
                calcResult.requestedPeriods = days;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcCountSplitByMonth(int secFrom, int secTo, byte type, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo  = secTo;
                List<PeriodItem> months = DateUtil.splitPeriodByMonths(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemListForSum(months, type, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_YEAR;
                calcResult.requestedPeriods = months;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcCountSplitByMonthDecades(int secFrom, int secTo, byte type, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo  = secTo;
                List<PeriodItem> decades = DateUtil.splitPeriodByMonthDecades(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemListForSum(decades, type, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_MONTH;
                calcResult.requestedPeriods = decades;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcCountSplitByNew(int secFrom, int secTo, byte type, String macAddress) {
            return Observable.fromCallable(() -> {
                int requestedPeriodFrom = secFrom;
                int requestedPeriodTo = secTo;
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = requestedPeriodFrom;
                calcResult.requestedPeriodTo = requestedPeriodTo;

                // 0 .. -1 means the whole stored period
                if (requestedPeriodFrom == 0 && requestedPeriodTo == -1) {
                    LogEntry minLogEntry = dbDataSource.getMinLogEntry(macAddress);
                    LogEntry maxLogEntry = dbDataSource.getMaxLogEntry(macAddress);
                    // With no stored entries for the device, the result carries only the requested
                    // bounds: no recalculated bounds, slices or items.
                    if (minLogEntry == null || maxLogEntry == null) {
                        return calcResult;
                    } else {
                        requestedPeriodFrom = minLogEntry.getTimestamp();
                        requestedPeriodTo = maxLogEntry.getTimestamp();
                    }
                }
                calcResult.recalculatedPeriodFrom = requestedPeriodFrom;
                calcResult.recalculatedPeriodTo = requestedPeriodTo;
                // DateUtil picks the slice size for this span; the checks below read the chosen
                // size back from the type of the first slice.
                List<PeriodItem> periodItemList = DateUtil.splitUnknownPeriodBy(requestedPeriodFrom, requestedPeriodTo);

                if (periodItemList == null || periodItemList.size() == 0) {
                    return calcResult;
                }
                PeriodItem periodItem = periodItemList.get(0);
                // For example, a list starting with a DayItem gives THIS_WEEK and one starting
                // with a YearItem gives ERA; any other type leaves recalculatedPeriod at the
                // initial value of CalcResult.
                if (periodItem instanceof HourItem)  {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.TODAY;
                } else if (periodItem instanceof DayItem) {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_WEEK;
                } else if (periodItem instanceof MonthDecadeItem) {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_MONTH;
                } else  if (periodItem instanceof MonthItem) {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_YEAR;
                } else if (periodItem instanceof YearItem) {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.ERA;
                }
                List<CalcItem> calcItems = createCalcItemListForSum(periodItemList, type, macAddress);
                // Here the slices go into recalculatedPeriods and requestedPeriods is cleared, the
                // reverse of what the fixed-split methods do.
                calcResult.requestedPeriods = null;
                calcResult.recalculatedPeriods = periodItemList;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcCountSplitByPeriodTypeNew(int secFrom, int secTo, int usagePeriod, byte type, String macAddress) {
            return Observable.fromCallable(() -> {
                int requestedPeriodFrom = secFrom;
                int requestedPeriodTo = secTo;
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = requestedPeriodFrom;
                calcResult.requestedPeriodTo = requestedPeriodTo;

                // The same whole-period rule as in calcCountSplitByNew: (0, -1) becomes the
                // oldest-to-newest stored span, and an empty table returns only the requested
                // bounds.
                if (requestedPeriodFrom == 0 && requestedPeriodTo == -1) {
                    LogEntry minLogEntry = dbDataSource.getMinLogEntry(macAddress);
                    LogEntry maxLogEntry = dbDataSource.getMaxLogEntry(macAddress);
                    if (minLogEntry == null || maxLogEntry == null) {
                        return calcResult;
                    } else {
                        requestedPeriodFrom = minLogEntry.getTimestamp();
                        requestedPeriodTo = maxLogEntry.getTimestamp();
                    }
                }
                calcResult.recalculatedPeriodFrom = requestedPeriodFrom;
                calcResult.recalculatedPeriodTo = requestedPeriodTo;
                List<PeriodItem> periodItemList = new ArrayList<>();
                if (usagePeriod == LogUtil.UsagePeriod.TODAY.ordinal()) {
                    periodItemList = DateUtil.splitPeriodByHours(requestedPeriodFrom, requestedPeriodTo);
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.TODAY;
                } else if (usagePeriod == LogUtil.UsagePeriod.THIS_WEEK.ordinal()) {
                    periodItemList = DateUtil.splitPeriodByDays(requestedPeriodFrom, requestedPeriodTo);
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_WEEK;
                } else if (usagePeriod == LogUtil.UsagePeriod.THIS_MONTH.ordinal()) {
                    periodItemList = DateUtil.splitPeriodByMonthDecades(requestedPeriodFrom, requestedPeriodTo);
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_MONTH;
                } else if (usagePeriod == LogUtil.UsagePeriod.THIS_YEAR.ordinal()) {
                    periodItemList = DateUtil.splitPeriodByMonths(requestedPeriodFrom, requestedPeriodTo);
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_YEAR;
                }
                // An ordinal outside the four handled ones, such as that of ERA, keeps the empty
                // list and returns here with only the bounds filled in.
                if (periodItemList == null || periodItemList.size() == 0) {
                    return calcResult;
                }
                List<CalcItem> calcItems = createCalcItemListForSum(periodItemList, type, macAddress);
                calcResult.requestedPeriods = null;
                calcResult.recalculatedPeriods = periodItemList;
                calcResult.items = calcItems;
                return calcResult;
            });
        }



        @Override
        public Observable<CalcResult> calcSumPeriodicUsageSplitByHour(int secFrom, int secTo, int type, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo = secTo;
                List<PeriodItem> hours = DateUtil.splitPeriodByHours(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemListForSumPeriodicUsage(hours, type, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.TODAY;
                calcResult.requestedPeriods = hours;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcSumPeriodicUsageSplitByDay(int secFrom, int secTo, int usageType, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo = secTo;
                List<PeriodItem> days = DateUtil.splitPeriodByDays(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemListForSumPeriodicUsage(days, usageType, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_WEEK;
                calcResult.requestedPeriods = days;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcSumPeriodicUsageSplitByMonth(int secFrom, int secTo, int usageType, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo  = secTo;
                List<PeriodItem> months = DateUtil.splitPeriodByMonths(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemListForSumPeriodicUsage(months, usageType, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_YEAR;
                calcResult.requestedPeriods = months;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcSumPeriodicUsageSplitByMonthDecades(int secFrom, int secTo, int usageType, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo  = secTo;
                List<PeriodItem> decades = DateUtil.splitPeriodByMonthDecades(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemListForSumPeriodicUsage(decades, usageType, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_MONTH;
                calcResult.requestedPeriods = decades;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcSumPeriodicUsageSplitByNew(int secFrom, int secTo, int usageType, String macAddress) {
            return Observable.fromCallable(() -> {
                int requestedPeriodFrom = secFrom;
                int requestedPeriodTo = secTo;
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = requestedPeriodFrom;
                calcResult.requestedPeriodTo = requestedPeriodTo;

                if (requestedPeriodFrom == 0 && requestedPeriodTo == -1) {
                    LogEntry minLogEntry = dbDataSource.getMinLogEntry(macAddress);
                    LogEntry maxLogEntry = dbDataSource.getMaxLogEntry(macAddress);
                    if (minLogEntry == null || maxLogEntry == null) {
                        return calcResult;
                    } else {
                        requestedPeriodFrom = minLogEntry.getTimestamp();
                        requestedPeriodTo = maxLogEntry.getTimestamp();
                    }
                }
                calcResult.recalculatedPeriodFrom = requestedPeriodFrom;
                calcResult.recalculatedPeriodTo = requestedPeriodTo;
                List<PeriodItem> periodItemList = DateUtil.splitUnknownPeriodBy(requestedPeriodFrom, requestedPeriodTo);

                if (periodItemList == null || periodItemList.size() == 0) {
                    return calcResult;
                }
                PeriodItem periodItem = periodItemList.get(0);
                if (periodItem instanceof HourItem)  {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.TODAY;
                } else if (periodItem instanceof DayItem) {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_WEEK;
                } else if (periodItem instanceof MonthDecadeItem) {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_MONTH;
                } else  if (periodItem instanceof MonthItem) {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_YEAR;
                } else if (periodItem instanceof YearItem) {
                    calcResult.recalculatedPeriod = LogUtil.UsagePeriod.ERA;
                }
                List<CalcItem> calcItems = createCalcItemListForSumPeriodicUsage(periodItemList, usageType, macAddress);
                calcResult.requestedPeriods = null;
                calcResult.recalculatedPeriods = periodItemList;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcSumPeriodicUsageSplitByPeriodTypeNew(int secFrom, int secTo, int usagePeriod, int periodicUsageType, String macAddress) {
            return Observable.fromCallable(() -> {
                int requestedPeriodFrom = secFrom;
                int requestedPeriodTo = secTo;
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = requestedPeriodFrom;
                calcResult.requestedPeriodTo = requestedPeriodTo;

                if (requestedPeriodFrom == 0 && requestedPeriodTo == -1) {
                    LogEntry minLogEntry = dbDataSource.getMinLogEntry(macAddress);
                    LogEntry maxLogEntry = dbDataSource.getMaxLogEntry(macAddress);
                    if (minLogEntry == null || maxLogEntry == null) {
                        return calcResult;
                    } else {
                        requestedPeriodFrom = minLogEntry.getTimestamp();
                        requestedPeriodTo = maxLogEntry.getTimestamp();
                    }
                }
                calcResult.recalculatedPeriodFrom = requestedPeriodFrom;
                calcResult.recalculatedPeriodTo = requestedPeriodTo;
                List<PeriodItem> periodItemList = new ArrayList<>();
                if (usagePeriod == LogUtil.UsagePeriod.TODAY.ordinal()) {
                    periodItemList = DateUtil.splitPeriodByHours(requestedPeriodFrom, requestedPeriodTo);
                } else if (usagePeriod == LogUtil.UsagePeriod.THIS_WEEK.ordinal()) {
                    periodItemList = DateUtil.splitPeriodByDays(requestedPeriodFrom, requestedPeriodTo);
                } else if (usagePeriod == LogUtil.UsagePeriod.THIS_MONTH.ordinal()) {
                    periodItemList = DateUtil.splitPeriodByMonthDecades(requestedPeriodFrom, requestedPeriodTo);
                } else if (usagePeriod == LogUtil.UsagePeriod.THIS_YEAR.ordinal()) {
                    periodItemList = DateUtil.splitPeriodByMonths(requestedPeriodFrom, requestedPeriodTo);
                }
                // Unhandled ordinals end here with the bounds set and no items, as in the count
                // variant.
                if (periodItemList == null || periodItemList.size() == 0) {
                    return calcResult;
                }
                List<CalcItem> calcItems = createCalcItemListForSumPeriodicUsage(periodItemList, periodicUsageType, macAddress);
                calcResult.requestedPeriods = null;
                calcResult.recalculatedPeriods = periodItemList;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcItemsSplitByHour(int secFrom, int secTo, byte type, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo = secTo;
                List<PeriodItem> hours = DateUtil.splitPeriodByHours(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemList(hours, type, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.TODAY;
                calcResult.requestedPeriods = hours;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        @Override
        public Observable<CalcResult> calcItemsSplitByDay(int secFrom, int secTo, byte type, String macAddress) {
            return Observable.fromCallable(() -> {
                CalcResult calcResult = new CalcResult();
                calcResult.requestedPeriodFrom = secFrom;
                calcResult.requestedPeriodTo = secTo;
                List<PeriodItem> days = DateUtil.splitPeriodByDays(secFrom, secTo);
                List<CalcItem> calcItems = createCalcItemList(days, type, macAddress);
                calcResult.recalculatedPeriod = LogUtil.UsagePeriod.THIS_WEEK;
                calcResult.requestedPeriods = days;
                calcResult.items = calcItems;
                return calcResult;
            });
        }

        /**
         * One getCount query per slice, in slice order, so a 24-hour day makes 24 queries and item
         * i matches slice i. The three helpers are synchronized on the same Statistic instance, so
         * concurrent calculations build their lists one at a time.
         */
        private synchronized List<CalcItem> createCalcItemListForSum(List<PeriodItem> periodItems, byte type, String macAddress) {
            List<CalcItem> calcItems = new ArrayList<>();
            // This early return gives the same empty list the loop would; a null list is not
            // accepted and throws on the size call.
            if (periodItems.size() == 0) {
                return calcItems;
            }
            for (int i = 0; i < periodItems.size(); i++) {
                PeriodItem periodItem = periodItems.get(i);
                CalcItem calcItem = new CalcItem();
                calcItem.periodItem = periodItem;
                calcItem.floatValue = dbDataSource.getCount(macAddress, periodItem.startSec, periodItem.endSec, type);
                // Only non-zero values are logged, which keeps mostly empty hour or day splits
                // from flooding the log.
                if (calcItem.floatValue > 0.00) {
                    Log.i(TAG, "cal value:" + calcItem.floatValue);
                }
                calcItems.add(calcItem);
            }
            return calcItems;
        }

        /**
         * Same per-slice loop as the sum helper, but each item gets the matching entries from the
         * database instead of a number.
         */
        private synchronized List<CalcItem> createCalcItemList(List<PeriodItem> periodItems, byte type, String macAddress) {
            List<CalcItem> calcItems = new ArrayList<>();
            if (periodItems.size() == 0) {
                return calcItems;
            }
            for (int i = 0; i < periodItems.size(); i++) {
                PeriodItem periodItem = periodItems.get(i);
                CalcItem calcItem = new CalcItem();
                calcItem.periodItem = periodItem;
                calcItem.entries =  dbDataSource.getLogEntries(macAddress, periodItem.startSec, periodItem.endSec, type);
                calcItems.add(calcItem);
            }
            return calcItems;
        }

        /**
         * Same per-slice loop as createCalcItemListForSum, with one getSumForPeriodicUsage query
         * per slice for the given usage type.
         */
        private synchronized List<CalcItem> createCalcItemListForSumPeriodicUsage(List<PeriodItem> periodItems, int usageType, String macAddress) {
            List<CalcItem> calcItems = new ArrayList<>();
            if (periodItems.size() == 0) {
                return calcItems;
            }
            for (int i = 0; i < periodItems.size(); i++) {
                PeriodItem periodItem = periodItems.get(i);
                CalcItem calcItem = new CalcItem();
                calcItem.periodItem = periodItem;
                calcItem.floatValue = dbDataSource.getSumForPeriodicUsage(macAddress, periodItem.startSec, periodItem.endSec, usageType);
                // As in the count helper, zero sums are not logged.
                if (calcItem.floatValue > 0.00) {
                    Log.i(TAG, "cal sum value:" + calcItem.floatValue);
                }
                calcItems.add(calcItem);
            }
            return calcItems;
        }
    }
}
