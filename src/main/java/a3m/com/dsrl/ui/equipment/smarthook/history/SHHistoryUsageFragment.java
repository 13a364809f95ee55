/*
 * Shows one device's usage figures for a chosen time period: a spinner of period names, a date
 * picker for custom dates, and a list of named values with units. An injected presenter is
 * attached in onViewCreated with the device id from the arguments, and the view methods below are
 * its callbacks. setupPeriodView must run before updatePeriods, since it creates the spinner
 * adapter. Period choices, picked custom dates and cancelled pickers go straight to the presenter.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.view.CustomDateSelector;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SHHistoryUsageFragment extends Fragment implements SHUsageContract.View {
    private final static String TAG = SHHistoryUsageFragment.class.getSimpleName();

    @Inject
    protected SHUsageContract.Presenter presenter;

    private Handler handler = new Handler(Looper.getMainLooper());
    private CustomDateSelector customDateSelector;
    private RecyclerView propertyListView;
    private SHPropertyAdapter propertyAdapter;
    private View progress;

    /**
     * Stores the id under "Device_mac", the key onViewCreated requires before attaching the
     * presenter.
     */
    public static SHHistoryUsageFragment newInstance(String deviceID) {
        SHHistoryUsageFragment fragment = new SHHistoryUsageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("Device_mac", deviceID);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first so presenter is already set when onViewCreated uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_hook_history_usage, null);
        // initViews must run first because setupPropertiesView reads propertyListView.
        initViews(view);
        setupPropertiesView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing id stops the fragment with IllegalArgumentException before the presenter is
        // attached.
        if (!getArguments().containsKey("Device_mac"))
            throw new IllegalArgumentException("device mac address must be present");

        SHUsageContract.Model model = new SHUsageContract.Model();
        model.deviceId = getArguments().getString("Device_mac");
        presenter.attachView(this, getLifecycle(), model);

    }

    private void initViews(View view) {
        customDateSelector = view.findViewById(R.id.custom_date_selector);
        // The selector is switched to spinner mode before its spinner is fetched; setupPeriodView
        // repeats both steps.
        customDateSelector.setSpinnerMode();
        periodSpinner = customDateSelector.getSpinnerView();
        propertyListView = view.findViewById(R.id.properties_view);
        progress = view.findViewById(R.id.progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView");
        super.onDestroyView();
    }

    public void setupPropertiesView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        propertyListView.setLayoutManager(linearLayoutManager);
        propertyListView.setHasFixedSize(true);
        propertyListView.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(propertyListView.getContext(),
                linearLayoutManager.getOrientation());
        propertyListView.addItemDecoration(dividerItemDecoration);
        propertyAdapter = new SHPropertyAdapter();
        propertyListView.setAdapter(propertyAdapter);
    }

    @Override
    public void showDatePickerDialog(int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(), startDateSetListener, year, month, day);

        // Cancelling by the button or by back or an outside tap both clear the selector's active
        // state and tell the presenter the custom date was dropped.
        datePickerDialog.setCancelable(true);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                customDateSelector.setSelected(false);
                presenter.onCustomDateCanceled();
            }
        });

        datePickerDialog.setOnCancelListener(dialog -> {
            customDateSelector.setSelected(false);
            presenter.onCustomDateCanceled();
        });

        datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener startDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // A picked date goes only to the presenter; the selector's active state is not changed
            // here.
            presenter.onCustomDatePicked(year, monthOfYear, dayOfMonth);
        }
    };

    @Override
    public void updatePeriods() {
        // Redraws the spinner rows from periodAdapter, which exists only after setupPeriodView has
        // run.
        periodAdapter.notifyDataSetChanged();
    }

    /**
     * Picks the highlight colour for the selected drop-down row and grey for the rest; needs the
     * fragment attached, since getActivity is used.
     */
    private int getSpinnerColor(boolean active) {
        if (active) {
            return getActivity().getResources().getColor(R.color.blue_60);
        } else {
            return getActivity().getResources().getColor(R.color.gray_75);
        }
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {

    }

    /**
     * These three fields are filled by setupPeriodView and read by the drop-down adapter and
     * updatePeriods.
     */
    private String[] periodNames;
    private AppCompatSpinner periodSpinner;
    private ArrayAdapter periodAdapter;

    @Override
    public void setupPeriodView(String[] periods, int defaultPeriodPosition) {
        customDateSelector.setSpinnerMode();
        periodSpinner = customDateSelector.getSpinnerView();
        customDateSelector.setHint("Time Period");
        periodNames = periods;
        periodAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.period_spinner_item, periodNames) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                // Passing null instead of convertView makes each drop-down row a fresh view, so a
                // colour set below never carries over from a recycled row.
                View view = super.getDropDownView(position, null, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // The row matching the spinner's current selection is highlighted.
                if (position == periodSpinner.getSelectedItemPosition()) {
                    tv.setTextColor(getSpinnerColor(true));
                } else {
                    tv.setTextColor(getSpinnerColor(false));
                }

                return view;
            }
        };

        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(periodAdapter);
        // The default position is set before the listener is attached.
        periodSpinner.setSelection(defaultPeriodPosition);
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection clears the selector's active state and reports the chosen index
                // to the presenter.
                customDateSelector.setSelected(false);
                presenter.onPeriodSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                customDateSelector.setSelected(false);
            }
        });
    }

    @Override
    public void displayParams(List<SHUsageContract.DisplayedItem> items) {
        // Each DisplayedItem becomes an adapter row: unit becomes the sub-name, shown only when
        // non-empty, and the second value is always shown; an item with unit "" keeps its sub-name
        // hidden. setItems then replaces the whole list.
        List<SHPropertyAdapter.Item> resItems = new ArrayList<>();
        for (SHUsageContract.DisplayedItem item: items) {
            SHPropertyAdapter.Item resItem = new SHPropertyAdapter.Item();
            resItem.name = item.name;
            resItem.subName = item.unit;
            resItem.param1 = item.val1;
            resItem.param2 = item.val2;
            resItem.param2Visible = true;
            if (!TextUtils.isEmpty(item.unit))
                resItem.subNameVisible = true;
            resItems.add(resItem);
        }
        propertyAdapter.setItems(resItems);
    }
}
