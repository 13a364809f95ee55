/*
 * Lets the user pick a usage period from a fixed list and returns it to the caller as an activity
 * result. The initial selection comes from an intent extra, or else from the stored preference.
 * Choosing the last item opens a start date picker and then an end date picker whose minimum is
 * the start date; the chosen dates become that item's label. The Apply and Download buttons both
 * finish with the same result, which carries the period ordinal plus epoch-second bounds for a
 * custom range.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.utils.DateUtil;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class RangeActivity extends AppCompatActivity implements SelectableViewHolder.OnItemSelectedListener {

    public final static String SELECTED_PERIOD_TYPE = "selected_period_type";
    public final static String SHOW_DOWNLOAD_BUTTON = "show_download_button";

    SelectableAdapter adapter;
    RecyclerView recyclerView;
    View applyContainer, downloadContainer;

    @Inject
    PreferenceDataSource preferenceDataSource;

    /**
     * Filled by generateItems; getSelected searches this list, so it must already be populated.
     */
    List<RangeItem> selectableItems = new ArrayList<>();
    String selectableRange;
    RangeItem selectedItem;

    /**
     * Storing the start date opens the end picker at once, so a custom range needs two picks in
     * sequence.
     */
    private DatePickerDialog.OnDateSetListener startDateSetListener =
            (datePicker, year, month, day) -> {
                startYear = year;
                startMonth = month;
                startDay = day;
                showEndDatePickerDialog();
            };

    private DatePickerDialog.OnDateSetListener endDateSetListener =
            (datePicker, year, month, day) -> {
                endYear = year;
                endMonth = month;
                endDay = day;
                updateCustomDateItem();
            };

    /**
     * Calendar-style fields with months counted from 0, set by the two date listeners.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;

    /**
     * Both dates start at today, so the first picker opens on the current date.
     */
    public RangeActivity() {
        Calendar cal = Calendar.getInstance();
        endYear = startYear = cal.get(Calendar.YEAR);
        endMonth = startMonth = cal.get(Calendar.MONTH);
        endDay = startDay = cal.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate because getSelected, called below, reads
        // preferenceDataSource.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_range);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.selection_list);
        recyclerView.setLayoutManager(layoutManager);
        List<RangeItem> items = generateItems();
        // getSelected returns null when no item's ordinal matches the index. In that case
        // selectedItem.getPeriod() here throws NullPointerException.
        selectedItem = getSelected();
        adapter = new SelectableAdapter(this, items, selectedItem.getPeriod().ordinal());
        recyclerView.setAdapter(adapter);

        applyContainer = findViewById(R.id.apply_container);
        downloadContainer = findViewById(R.id.download_container);

        // Exactly one of the two containers is visible; Download shows only when the extra is
        // present and true.
        boolean showDownload = getIntent().hasExtra(SHOW_DOWNLOAD_BUTTON) && getIntent().getBooleanExtra(SHOW_DOWNLOAD_BUTTON, false);
        if (showDownload) {
            applyContainer.setVisibility(View.GONE);
            downloadContainer.setVisibility(View.VISIBLE);
        } else {
            applyContainer.setVisibility(View.VISIBLE);
            downloadContainer.setVisibility(View.GONE);
        }

        applyContainer.setOnClickListener(view -> onHandleResult());
        downloadContainer.setOnClickListener(view -> onHandleResult());
    }

    /**
     * The result always carries the period ordinal under "UsagePeriod". A custom range also adds
     * "UsagePeriodFrom" and "UsagePeriodTo". For these, Calendar.set keeps the current clock time,
     * and milliseconds are divided by 1000 and cast to int seconds before going through
     * DateUtil.getStartOfDay and getEndOfDay.
     */
    private void onHandleResult() {
        Intent intent = new Intent();
        intent.putExtra("UsagePeriod", selectedItem.getPeriod().ordinal());
        if (selectedItem.getPeriod() == LogUtil.UsagePeriod.CUSTOM_RANGE) {
            Calendar cal = Calendar.getInstance();
            cal.set(startYear, startMonth, startDay);
            int fromDate = DateUtil.getStartOfDay((int) (cal.getTimeInMillis() / 1000));
            Calendar endCal = Calendar.getInstance();
            endCal.set(endYear, endMonth, endDay);
            int toDate = DateUtil.getEndOfDay((int) (endCal.getTimeInMillis() / 1000));
            intent.putExtra("UsagePeriodFrom", fromDate);
            intent.putExtra("UsagePeriodTo", toDate);
        }
        intent.putExtra("result", selectedItem.getRange());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Appends to selectableItems rather than replacing it, so a second call would duplicate
     * entries. CUSTOM_RANGE is added last, which onItemSelected relies on through
     * adapter.getLastItem().
     */
    public List<RangeItem> generateItems() {
        selectableItems.add(new RangeItem("Today", LogUtil.UsagePeriod.TODAY));
        selectableItems.add(new RangeItem("This Week", LogUtil.UsagePeriod.THIS_WEEK));
        selectableItems.add(new RangeItem("This Month", LogUtil.UsagePeriod.THIS_MONTH));
        selectableItems.add(new RangeItem("This Year", LogUtil.UsagePeriod.THIS_YEAR));
        selectableItems.add(new RangeItem("All Data", LogUtil.UsagePeriod.ALL_DATA));
        selectableItems.add(new RangeItem("Custom Date Range", LogUtil.UsagePeriod.CUSTOM_RANGE));
        return selectableItems;
    }

    public RangeItem getSelected() {
        int selectedIndex;

        // An explicit SELECTED_PERIOD_TYPE extra takes precedence over the saved USAGE_PERIOD
        // preference, which defaults to TODAY's ordinal.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(SELECTED_PERIOD_TYPE)) {
            selectedIndex = getIntent().getExtras().getInt(SELECTED_PERIOD_TYPE);
        } else {
            selectedIndex = preferenceDataSource.getInt(PreferenceDataSource.Key.USAGE_PERIOD, LogUtil.UsagePeriod.TODAY.ordinal());
        }

        for (RangeItem item : selectableItems) {
            if (item.getPeriod().ordinal() == selectedIndex) {
                return item;
            }
        }
        return null;
    }

    /**
     * The custom item is detected by comparing its label text with the adapter's last item. Every
     * other choice only shows a toast. selectedItem is updated in both cases, which requires
     * SelectableItem to be a RangeItem subtype for the assignment to compile.
     */
    @Override
    public void onItemSelected(SelectableItem item) {
        selectableRange = item.getRange();
        if (selectableRange.equals(adapter.getLastItem().getRange())) {
            showStartDatePickerDialog();
        } else {
            Toast.makeText(this, "Selected range is " + selectableRange, Toast.LENGTH_SHORT).show();
        }
        this.selectedItem = item;
    }

    private void updateCustomDateItem() {

        StringBuilder range = new StringBuilder();
        // Month gets +1 because the stored fields are 0-based; day 5 of month index 0 prints as
        // "5.1.".
        range.append(startDay).append(".").append(startMonth + 1).append(".").append(startYear)
                .append(" - ")
                .append(endDay).append(".").append(endMonth + 1).append(".").append(endYear);

        String formattedRange = range.toString();
        adapter.updateLastItem(formattedRange);
    }

    private void showStartDatePickerDialog() {
        DatePickerDialog startDatePickerDialog = new DatePickerDialog(this, startDateSetListener, startYear, startMonth, startDay);

        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, null, (DialogInterface.OnClickListener) null);

        startDatePickerDialog.show();
    }

    private void showEndDatePickerDialog() {
        DatePickerDialog endDatePickerDialog = new DatePickerDialog(this, endDateSetListener, endYear, endMonth, endDay);

        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, null, (DialogInterface.OnClickListener) null);

        // The minimum date is the chosen start day, with the current time of day, so the end
        // cannot be picked before the start.
        Calendar minDateCal = Calendar.getInstance();
        minDateCal.set(Calendar.YEAR, startYear);
        minDateCal.set(Calendar.MONTH, startMonth);
        minDateCal.set(Calendar.DAY_OF_MONTH, startDay);
        long minDate = minDateCal.getTimeInMillis();
        endDatePickerDialog.getDatePicker().setMinDate(minDate);

        endDatePickerDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // override the transition when activity is finishing
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // The explicit RESULT_CANCELED makes callers that check for RESULT_OK ignore this exit.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
