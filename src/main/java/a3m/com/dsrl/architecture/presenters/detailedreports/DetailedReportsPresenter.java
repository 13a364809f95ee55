package a3m.com.dsrl.architecture.presenters.detailedreports;

import a3m.com.dsrl.architecture.utils.LogUtil;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

/**
 * Keeps the selected from/to periods and serves results from an in-memory cache. A period missing
 * from the cache only makes the view show progress.
 */
public class DetailedReportsPresenter implements IDetailedReportsContract.Presenter {
    public static final String TAG = DetailedReportsPresenter.class.getSimpleName();
    private final PreferenceDataSource preferenceDataSource;
    private IDetailedReportsContract.View view;
    private LogUtil.UsagePeriod from = LogUtil.UsagePeriod.TODAY;
    private LogUtil.UsagePeriod to = LogUtil.UsagePeriod.THIS_WEEK;
    /**
     * Results keyed by period; on a hit the result goes straight to the view and no progress is
     * shown.
     */
    private HashMap<LogUtil.UsagePeriod, LogUtil.UsageResult> cache = new HashMap<>();
    private CompositeDisposable compositeSubscription = new CompositeDisposable();

    public DetailedReportsPresenter(String deviceAddress, PreferenceDataSource dataSource) {
        preferenceDataSource = dataSource;
    }


    @Override
    public void OnFromRangeSelected(LogUtil.UsagePeriod usagePeriod) {
        from = usagePeriod;
        getRequestedRangeStats(from);
    }

    @Override
    public void OnToRangeSelected(LogUtil.UsagePeriod usagePeriod) {
        to = usagePeriod;
        getRequestedRangeStats(to);
    }

    @Override
    public void start(IDetailedReportsContract.View view, LogUtil.UsagePeriod from, LogUtil.UsagePeriod to) {
        // view is set only here, so start must run before either range callback reaches
        // getRequestedRangeStats.
        this.view = view;
        this.from = from;
        this.to = to;

        // Only the larger of the two periods is requested when the presenter starts.
        getRequestedRangeStats(calculateMaxRange());
    }

    private LogUtil.UsagePeriod calculateMaxRange() {
        LogUtil.UsagePeriod ret;
        // Enum compareTo follows declaration order, so this picks whichever period is declared
        // later, and from on a tie.
        if (from.compareTo(to) >= 0){
            ret = from;
        } else{
            ret = to;
        }

        return ret;
    }

    @Override
    public void destroy() {
        // clear() disposes the current subscriptions but keeps the container usable for later
        // ones.
        compositeSubscription.clear();
    }

    private void getRequestedRangeStats(LogUtil.UsagePeriod usageType) {
        if (cache.containsKey(usageType )) {
            view.onValueUpdated(usageType, cache.get(usageType));
        } else {
            view.showProgress();
        }
    }

    public int getPeriodType(){
        // The stored value is an ordinal, so reordering the UsagePeriod constants changes what
        // saved values mean. TODAY is the default when nothing is stored.
        return preferenceDataSource.getInt(PreferenceDataSource.Key.USAGE_PERIOD, LogUtil.UsagePeriod.TODAY.ordinal());
    }
}
