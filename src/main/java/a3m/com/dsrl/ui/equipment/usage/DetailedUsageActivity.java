/*
 * Shows a detailed usage report that compares two usage periods, 'from' and 'to', for one device
 * identified by the MAC address extra. The starting pair comes from the presenter's stored period
 * type, and each end can be changed by opening RangeActivity for a result. The chosen periods go
 * to DetailedReportsPresenter. The presenter calls back through the view contract to toggle the
 * progress overlay and to push results into eight DetailedReportRowView rows. Each row holds a
 * column for each end of the comparison.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.presenters.detailedreports.DetailedReportsPresenter;
import a3m.com.dsrl.architecture.presenters.detailedreports.IDetailedReportsContract;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ui.view.usage.DetailedReportRowView;
import a3m.com.dsrl.utils.DateUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class DetailedUsageActivity extends AppCompatActivity implements IDetailedReportsContract.View {

    /**
     * Request codes tell onActivityResult which end of the comparison a RangeActivity result
     * belongs to.
     */
    public final static int REQUEST_CODE_RANGE_FROM = 1;
    public final static int REQUEST_CODE_RANGE_TO = 2;

    public static final String EXTRA_MAC_ADDRESS = "mac_addr";
    public static final String TAG = DetailedUsageActivity.class.getSimpleName();

    /**
     * The two periods being compared; onValueUpdated reads fromRange to decide which column a
     * result fills.
     */
    private LogUtil.UsagePeriod fromRange, toRange;
    private DetailedReportsPresenter presenter;

    private String macAddr;

    private TextView rangeFromTv, rangeToTv, selectedRangeLabel;
    private DetailedReportRowView durationView, extendView, reversalCountView, activeTimeView, inactiveTimeView, pawlLockView, minorBreaksView, majorBreaksView;
    private View progressView;

    @Inject
    PreferenceDataSource preferenceDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so preferenceDataSource is set before the presenter
        // is built from it below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_reports);

        macAddr = getIntent().getStringExtra(EXTRA_MAC_ADDRESS);
        // macAddr is whatever the launching intent carried, and is null when the extra is absent.
        presenter = new DetailedReportsPresenter(macAddr, preferenceDataSource);

        rangeFromTv = findViewById(R.id.detailed_reports_from_range_tv);
        rangeToTv = findViewById(R.id.detailed_reports_to_range_tv);
        selectedRangeLabel = findViewById(R.id.detailed_reports_range_info_tv);

        durationView = findViewById(R.id.detailed_reports_duration_view);
        extendView = findViewById(R.id.detailed_reports_extend_view);
        reversalCountView = findViewById(R.id.detailed_reports_reversal_count_view);
        activeTimeView = findViewById(R.id.detailed_reports_active_time_view);
        inactiveTimeView = findViewById(R.id.detailed_reports_inactive_time_view);
        pawlLockView = findViewById(R.id.detailed_reports_pawl_lock_view);
        minorBreaksView = findViewById(R.id.detailed_reports_minor_breaks_view);
        majorBreaksView = findViewById(R.id.detailed_reports_major_breaks_view);

        progressView = findViewById(R.id.progress_view);
        // The overlay starts hidden; showProgress and hideProgress fade it in and out.
        progressView.setVisibility(View.GONE);

        // Both pickers open the same RangeActivity, and only the request code differs, so the
        // result lands on the matching end.
        rangeFromTv.setOnClickListener((v) -> {
            startActivityForResult(new Intent(DetailedUsageActivity.this, RangeActivity.class), REQUEST_CODE_RANGE_FROM);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        });

        rangeToTv.setOnClickListener((v) -> {
            startActivityForResult(new Intent(DetailedUsageActivity.this, RangeActivity.class), REQUEST_CODE_RANGE_TO);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        });

        // Ranges must be set before setRangePickerText runs, since it converts both and calls
        // ordinal() on them.
        getStartingValues();
        setRangePickerText();
    }

    /**
     * The stored period type is used as an index into UsagePeriod.values(), so it must be within
     * range or the lookup throws. 'To' is the next enum constant. For example, type 2 gives from =
     * values()[2] and to = values()[3]. When the type is the last index, both ends hold the same
     * period.
     */
    private void getStartingValues() {
        int periodValue = presenter.getPeriodType();
        fromRange = LogUtil.UsagePeriod.values()[periodValue];
        int nextInt = periodValue + 1;
        if (nextInt < LogUtil.UsagePeriod.values().length) {
            toRange = LogUtil.UsagePeriod.values()[nextInt];
        } else {
            toRange = fromRange;
        }
    }

    private void setRangePickerText() {
        int fromRangeAbs = convertPeriodIntoDays(fromRange);
        int toRangeAbs = convertPeriodIntoDays(toRange);
        rangeFromTv.setText(getString(R.string.detailed_compare_from_period_format, DateUtil.getPeriodNameForDetailedReport(this, fromRange.ordinal())));
        rangeToTv.setText(getString(R.string.detailed_compare_to_period_format, DateUtil.getPeriodNameForDetailedReport(this, toRange.ordinal())));
        selectedRangeLabel.setText(getString(R.string.detailed_report_range_format, fromRangeAbs, toRangeAbs));
    }

    /**
     * Gives an approximate day count for the range label, for example THIS_WEEK to THIS_MONTH
     * shows 7 and 30. Any period not listed, such as CUSTOM_RANGE, falls to the default of 0.
     */
    private int convertPeriodIntoDays(LogUtil.UsagePeriod period) {
        switch (period) {
            case TODAY:
                return 1;
            case THIS_WEEK:
                return 7;
            case THIS_MONTH:
                return 30;
            case THIS_YEAR:
                return 365;
            case ALL_DATA:
                return 9999;
            default:
                return 0;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the presenter is restarted with whatever
        // ranges are current at that moment.
        presenter.start(this, fromRange, toRange);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RangeActivity's back press returns RESULT_CANCELED, which leaves both ranges unchanged.
        if (resultCode == RESULT_OK) {
            // "UsagePeriod" is the key RangeActivity writes the chosen ordinal under. A missing
            // extra falls back to TODAY.
            int periodValue = data.getIntExtra("UsagePeriod", LogUtil.UsagePeriod.TODAY.ordinal());

            if (requestCode == REQUEST_CODE_RANGE_FROM) {
                fromRange = LogUtil.UsagePeriod.values()[periodValue];
                presenter.OnFromRangeSelected(fromRange);
            } else if (requestCode == REQUEST_CODE_RANGE_TO) {
                toRange = LogUtil.UsagePeriod.values()[periodValue];
                presenter.OnToRangeSelected(toRange);
            }

            // Refreshed after either end changes so the picker texts and day counts match the new
            // ranges.
            setRangePickerText();
        }

    }

    @Override
    public void showProgress() {
        // The start action first sets alpha to 0 and makes the view visible, so the overlay always
        // fades up from transparent over 200 ms.
        progressView
                .animate()
                .alpha(1.0f)
                .setDuration(200)
                .withStartAction(() -> {
                    progressView.setAlpha(0.0f);
                    progressView.setVisibility(View.VISIBLE);
                });
    }

    @Override
    public void hideProgress() {
        // Visibility becomes GONE only in the end action, after the 200 ms fade has finished.
        progressView
                .animate()
                .alpha(0.0f)
                .setDuration(200)
                .withEndAction(() -> progressView.setVisibility(View.GONE));
    }

    @Override
    public void onValueUpdated(LogUtil.UsagePeriod period, LogUtil.UsageResult valueToSet) {
        // The boolean is true only when the result's period equals fromRange. A result for any
        // other period is written with false, into the 'to' column.
        durationView.setValue(valueToSet, period.equals(fromRange));
        extendView.setValue(valueToSet, period.equals(fromRange));
        reversalCountView.setValue(valueToSet, period.equals(fromRange));
        activeTimeView.setValue(valueToSet, period.equals(fromRange));
        inactiveTimeView.setValue(valueToSet, period.equals(fromRange));
        pawlLockView.setValue(valueToSet, period.equals(fromRange));
        minorBreaksView.setValue(valueToSet, period.equals(fromRange));
        majorBreaksView.setValue(valueToSet, period.equals(fromRange));
        if (period.equals(fromRange) && period.equals(toRange)) {
            // Both ends hold the same period, so the 'to' column shows the same result.
            durationView.setValue(valueToSet, false);
            extendView.setValue(valueToSet, false);
            reversalCountView.setValue(valueToSet, false);
            activeTimeView.setValue(valueToSet, false);
            inactiveTimeView.setValue(valueToSet, false);
            pawlLockView.setValue(valueToSet, false);
            minorBreaksView.setValue(valueToSet, false);
            majorBreaksView.setValue(valueToSet, false);
        }
    }

    @Override
    public void showError() {

    }
}
