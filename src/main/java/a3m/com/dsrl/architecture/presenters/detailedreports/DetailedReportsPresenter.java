/*
 * Drives a screen comparing two usage periods for one device. start stores the view and both
 * periods and requests the later one; each selection replaces one period and requests it. A cached
 * period is shown at once. Otherwise both periods are computed in order on an io thread, then
 * cached and pushed to the view on the main thread.
 */
package a3m.com.dsrl.architecture.presenters.detailedreports;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository.StatisticCalculator;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ble.command.LogCategory;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.utils.DateUtil;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the selected from/to periods and serves results from an in-memory cache. A period missing
 * from the cache shows progress while both selected periods are worked out from the stored log
 * entries, through the usage screen's StatisticCalculator.
 */
public class DetailedReportsPresenter implements IDetailedReportsContract.Presenter {
    public static final String TAG = DetailedReportsPresenter.class.getSimpleName();
    private final PreferenceDataSource preferenceDataSource;
    private final String deviceAddress;
    private IDetailedReportsContract.View view;
    private LogUtil.UsagePeriod from = LogUtil.UsagePeriod.TODAY;
    private LogUtil.UsagePeriod to = LogUtil.UsagePeriod.THIS_WEEK;
    /**
     * Keyed by period and never cleared here, so a period's figures stay as first computed for
     * this presenter's lifetime.
     */
    private HashMap<LogUtil.UsagePeriod, LogUtil.UsageResult> cache = new HashMap<>();
    private CompositeDisposable compositeSubscription = new CompositeDisposable();

    public DetailedReportsPresenter(String deviceAddress, PreferenceDataSource dataSource) {
        preferenceDataSource = dataSource;
        this.deviceAddress = deviceAddress;
    }


    @Override
    public void OnFromRangeSelected(LogUtil.UsagePeriod usagePeriod) {
        from = usagePeriod;
        // start must have run first, since the view this reports to is set there.
        getRequestedRangeStats(from);
    }

    @Override
    public void OnToRangeSelected(LogUtil.UsagePeriod usagePeriod) {
        to = usagePeriod;
        getRequestedRangeStats(to);
    }

    @Override
    public void start(IDetailedReportsContract.View view, LogUtil.UsagePeriod from, LogUtil.UsagePeriod to) {
        this.view = view;
        this.from = from;
        this.to = to;

        // Only one period is requested, but on an empty cache that request computes and reports
        // both from and to.
        getRequestedRangeStats(calculateMaxRange());
    }

    /**
     * Enum compareTo follows declaration order, so this returns the later-declared period, or from
     * when both are equal.
     */
    private LogUtil.UsagePeriod calculateMaxRange() {
        LogUtil.UsagePeriod ret;
        if (from.compareTo(to) >= 0){
            ret = from;
        } else{
            ret = to;
        }

        return ret;
    }

    @Override
    public void destroy() {
        // clear, unlike dispose, leaves the container usable, so later requests on this presenter
        // can still add work.
        compositeSubscription.clear();
    }

    private void getRequestedRangeStats(LogUtil.UsagePeriod usageType) {
        if (cache.containsKey(usageType )) {
            view.onValueUpdated(usageType, cache.get(usageType));
        } else {
            view.showProgress();
            // Captured now, so results are stored under the periods current at request time even
            // if a selection changes before they arrive.
            LogUtil.UsagePeriod[] periods = {from, to};
            // concatMap keeps the array's order, so results.get(i) belongs to periods[i].
            compositeSubscription.add(Observable.fromArray(periods)
                    .concatMap(this::calcUsageResult)
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(results -> {
                        view.hideProgress();
                        for (int i = 0; i < periods.length; i++) {
                            cache.put(periods[i], results.get(i));
                            view.onValueUpdated(periods[i], results.get(i));
                        }
                    }, e -> {
                        // A failure in either period caches neither, so the next request for them
                        // computes again.
                        view.hideProgress();
                        view.showError();
                    }));
        }
    }

    /**
     * The period's days up to now; all data (and a custom range, whose days this screen is not
     * given) covers the stored span. The counted categories' entries are gathered day by day.
     */
    private Observable<LogUtil.UsageResult> calcUsageResult(LogUtil.UsagePeriod period) {
        StatisticCalculator calculator = ((IDSRLRepository) RepositoryManager.getRepository(deviceAddress, EquipmentType.DSRL)).getStatisticCalculator();
        Date now = new Date();
        return calculator.getMinMaxLogEntry().flatMap(logs -> {
            // DateUtil receives the period's ordinal, so reordering the enum changes which span it
            // computes.
            int from = DateUtil.getPeriodStartNew(now, period.ordinal());
            int to = DateUtil.getPeriodEndNew(now, period.ordinal());
            // An end of -1 marks a period without fixed bounds. The earliest and latest stored
            // entries then set the span, and with no entries an empty result is returned.
            if (to == -1) {
                if (logs.minLogEntry == null) {
                    return Observable.just(new LogUtil.UsageResult());
                }
                from = logs.minLogEntry.getTimestamp();
                to = logs.maxLogEntry.getTimestamp();
            }
            int start = from;
            int end = to;
            // Categories are fetched one after another, then every day's entries are merged and
            // sorted by ascending timestamp, so calcUsageParams sees one time-ordered list bounded
            // by start and end.
            return Observable.fromArray(LogCategory.PERIODIC_USAGE, LogCategory.PAWL_LOCK, LogCategory.BREAK_EVENT_MINOR, LogCategory.BREAK_EVENT_MAJOR)
                    .concatMap(category -> calculator.calcItemsSplitByDay(start, end, category.getCommand(), deviceAddress))
                    .flatMapIterable(calcResult -> calcResult.items)
                    .flatMapIterable(calcItem -> calcItem.entries)
                    .toSortedList((a, b) -> Integer.compare(a.getTimestamp(), b.getTimestamp()))
                    .map(entries -> LogUtil.calcUsageParams(entries, start, end))
                    .toObservable();
        });
    }

    /**
     * Reads the saved usage period ordinal, or TODAY's ordinal if none is saved.
     */
    public int getPeriodType(){
        return preferenceDataSource.getInt(PreferenceDataSource.Key.USAGE_PERIOD, LogUtil.UsagePeriod.TODAY.ordinal());
    }
}
