/*
 * Shows one device's history for a chosen day: a date picker, an hour range bar, a step slider of
 * timed segments and a property list, all driven by an injected presenter. The presenter is
 * attached in onViewCreated with a model holding the device id from the arguments, and the view
 * methods below are its callbacks for dates, step data, hints and counts. User drags on the range
 * bar are debounced by a two-second Timer before the presenter hears of them, while ranges set by
 * the presenter through dispatchChangeRangeEvent skip the delay by way of a shared flag. Timer
 * work is handed to the main thread through a Handler, and both are cleared when the view is
 * destroyed.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity;
import a3m.com.dsrl.ui.view.CustomDateSelector;
import a3m.com.dsrl.ui.view.Slidr;

import android.app.DatePickerDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appyvet.materialrangebar.RangeBar;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SHHistorySnapshotFragment extends Fragment implements SHSnapshotContract.View {
    private final static String TAG = SHHistorySnapshotFragment.class.getSimpleName();
    @Inject
    protected SHSnapshotContract.Presenter presenter;

    private RangeBar rangeBar;
    private Slidr slidr;

    private CustomDateSelector customDateSelector;

    /**
     * Holds the pending debounce timer; it is cancelled and replaced on each user range change and
     * cancelled again in onDestroyView.
     */
    private Timer rangeTimer;
    /**
     * Set true only by dispatchChangeRangeEvent and reset by the next range listener callback, so
     * that one callback reaches the presenter at once instead of waiting for the timer.
     */
    private boolean ignoreRangeTimerDelay = false;

    /**
     * Bound to the main looper so the timer's background thread can hand presenter calls back to
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private RecyclerView propertyListView;
    private SHPropertyAdapter propertyAdapter;
    private RelativeLayout rangeHintContainer;

    private TextView hintValue1;
    private TextView hintValue2;

    private View alertContainer;
    private View progress;

    /**
     * Stores the id under "Device_mac", the key onViewCreated requires; a fragment created without
     * these arguments fails there.
     */
    public static SHHistorySnapshotFragment newInstance(String deviceID) {
        SHHistorySnapshotFragment fragment = new SHHistorySnapshotFragment();
        Bundle arguments = new Bundle();
        arguments.putString("Device_mac", deviceID);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first so presenter is already set when onViewCreated attaches it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_hook_history_snapshot, null);
        // initViews must run first because the setup calls below read the fields it fills.
        initViews(view);
        setupDateSelector();
        setupPropertyList();
        setupRangeBarListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing id stops the fragment with IllegalArgumentException before the presenter is
        // attached.
        if (!getArguments().containsKey("Device_mac"))
            throw new IllegalArgumentException("device mac address must be present");

        SHSnapshotContract.Model model = new SHSnapshotContract.Model();
        model.deviceId = getArguments().getString("Device_mac");
        // The presenter gets the fragment's lifecycle along with the view and the model; from here
        // on it feeds the view callbacks below.
        presenter.attachView(this, getLifecycle(), model);
    }

    private void initViews(View view) {
        slidr = view.findViewById(R.id.slideure);
        rangeBar = view.findViewById(R.id.range_bar);
        hintValue1 = view.findViewById(R.id.hint_value_1);
        hintValue2 = view.findViewById(R.id.hint_value_2);
        rangeHintContainer = view.findViewById(R.id.range_hint_container);

        customDateSelector = view.findViewById(R.id.custom_date_selector);
        propertyListView = view.findViewById(R.id.properties_view);
        alertContainer = view.findViewById(R.id.alert_container);
        progress = view.findViewById(R.id.progress);
    }

    private void setupDateSelector() {
        customDateSelector.setHint("Date");
        customDateSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the selector active while the dialog is open; both the date-set listener
                // and the cancel button clear it again.
                customDateSelector.setSelected(true);
                Calendar calendar = Calendar.getInstance();
                // Seeds the picker from the date currently shown, so the dialog opens on the last
                // chosen day; Calendar.MONTH is zero-based, which is what DatePickerDialog
                // expects.
                calendar.setTime(customDateSelector.getDate());
                showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        });
    }

    private void setupPropertyList() {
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

    private void setupRangeBarListener() {
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

            @Override
            public void onRangeChangeListener(RangeBar rangeBar, final int leftPinIndex, final int rightPinIndex, String leftPinValue, String rightPinValue) {
                Log.i(TAG, "left:" + leftPinIndex + " right:" + rightPinIndex);

                //if this call was triggered by another listener, we don't want to wait for
                //"thinking" and update immediately
                if (!ignoreRangeTimerDelay) {
                    // User drags go through the debounce, so only a position held for two seconds
                    // reaches the presenter.
                    updateRangeTimer(leftPinIndex, rightPinIndex);
                } else {
                    // The flag is consumed here so only the one presenter-triggered callback skips
                    // the delay; the next drag is debounced again.
                    ignoreRangeTimerDelay = false;
                    presenter.onDayHoursSelected(leftPinIndex, rightPinIndex);
                }

                // Hints update on every callback on both paths, so the labels follow the pins even
                // while the presenter call is still pending.
                hintValue1.setText(presenter.getRangeLeftValue(leftPinIndex));
                hintValue2.setText(presenter.getRangeRightValue(rightPinIndex));
            }
        });

        rangeBar.isInTouchMode();
        rangeBar.setTemporaryPins(false);
    }

    @Override
    public void dispatchChangeRangeEvent(float left, float right) {
        // The flag is set before the pins move so the listener callback this causes, if the bar
        // fires one, takes the immediate path.
        ignoreRangeTimerDelay = true;
        rangeBar.setRangePinsByValue(left, right);
    }

    private void updateRangeTimer(final int leftPinIndex, final int rightPinIndex) {
        // Cancelling first means rapid drags keep pushing the call back; changes at 0 s, 1 s and
        // 1.5 s give a single presenter call at 3.5 s with the last indices.
        clearTimer();
        rangeTimer = new Timer();
        rangeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the presenter call is posted to
                // the main-looper handler.
                handler.post(() -> presenter.onDayHoursSelected(leftPinIndex, rightPinIndex));
            }
        }, 2000);
    }

    private void clearTimer() {
        if (rangeTimer != null) {
            Log.i(TAG, "cancel existing timer");
            // purge drops cancelled tasks from the queue and cancel stops the timer thread with
            // its pending task; the field keeps pointing at the stopped timer.
            rangeTimer.purge();
            rangeTimer.cancel();
        }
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
        // Cancelling the timer and emptying the handler stops a late onDayHoursSelected from
        // reaching the presenter after the views are gone.
        clearTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void setDateFormatter(SimpleDateFormat dateFormatter) {
        customDateSelector.setDateFormatter(dateFormatter);
    }

    @Override
    public void setDate(Date date) {
        customDateSelector.setDate(date);
    }

    @Override
    public void displayData(final List<SHSnapshotPresenter.StepData> steps) {
        //cleanup view values before launching analise
        slidr.clearSteps();
        // Old steps and labels are cleared first so steps from an earlier load don't mix with the
        // new ones.
        slidr.setCurrentValue(0);
        slidr.setCurrentStringValues("", "");

        // steps must hold at least one entry, since get(0) throws on an empty list; the first step
        // is reported to the presenter at value 0.1 before the slider is rebuilt.
        SHSnapshotPresenter.StepData stepData = steps.get(0);
        presenter.onBarValueChanged(stepData, 0.1f);

        List<Slidr.Step> slidrSteps = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            stepData = steps.get(i);
            Log.i(TAG, "i=" + i
                    + " lengthInSecondsFromPeriodStarted=" + stepData.lengthInSecondsFromPeriodStarted
                    + " type:" + stepData.type);

            // Each step sits at its offset in seconds from the period start; attaching stepData
            // lets findStepOfCursor hand it back when the cursor moves.
            Slidr.Step slidrStep = new Slidr.Step("", stepData.lengthInSecondsFromPeriodStarted, stepData.color);
            slidrStep.setStepData(stepData);
            slidrSteps.add(slidrStep);
        }

        slidr.addStep(slidrSteps);
        slidr.setMin(0);
        // The slider spans 0 to the last step's offset; offsets 0, 600 and 3600 give a 0 to 3600
        // range.
        float max = steps.get(steps.size() - 1).lengthInSecondsFromPeriodStarted;
        slidr.setMax(max);

        // Listeners are set again on each load, after the new steps exist.
        setupSlider();
    }

    @Override
    public void displayRangeValues(String hintLeft, String hintRight) {
        hintValue1.setText(hintLeft);
        hintValue2.setText(hintRight);
    }

    @Override
    public void setFallAlertContainerVisibility(boolean visible) {
        if (visible)
            alertContainer.setVisibility(View.VISIBLE);
        else
            alertContainer.setVisibility(View.GONE);
    }

    @Override
    public void setBarValues(String leftVal, String rightVal) {
        slidr.setCurrentStringValues(leftVal, rightVal);
    }

    @Override
    public void updateNotTiedOffCount(String value) {
        // Updates the property row labelled by the not-tied-off string resource with the new
        // value.
        propertyAdapter.updateItem(getResources().getString(R.string.sh_calc_param_not_tied_off), value);
    }

    private void setupSlider() {
        slidr.setBubbleClickedListener(new Slidr.BubbleClickedListener() {
            @Override
            public void bubbleClicked(Slidr slidr) {
                Log.i(TAG, "bubbleClicked");
            }
        });

        slidr.setListener(new Slidr.Listener() {
            @Override
            public void valueChanged(Slidr slidr, float newValue) {
                Log.i(TAG, "value changed:" + newValue);
                // The cursor position is mapped to a step; when no step holds the cursor the
                // presenter is not told.
                Slidr.Step cursorStep = slidr.findStepOfCursor();
                if (cursorStep != null) {
                    presenter.onBarValueChanged(cursorStep.getStepData(), newValue);
                }
            }
        });

        // While the cursor is dragged the host activity is told to block other touches, and to
        // allow them again when the drag ends; the cast needs the fragment to sit in a
        // SmartHookActivity.
        slidr.setMoveListener(new Slidr.MoveListener() {
            @Override
            public void onMoveStart() {
                Log.i(TAG, "move start");
                ((SmartHookActivity) getActivity()).disallowTouches(true);
            }

            @Override
            public void onMoveComplete() {
                Log.i(TAG, "move complete");
                ((SmartHookActivity) getActivity()).disallowTouches(false);
            }
        });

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
        // Skips the toast when the fragment is detached and getActivity returns null.
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /* USER INTERACTION */
    private DatePickerDialog.OnDateSetListener startDateSetListener =
            (view, year, monthOfYear, dayOfMonth) -> {
                // The picked date goes to the presenter and the selector drops its active state.
                presenter.onDateSelected(year, monthOfYear, dayOfMonth);
                customDateSelector.setSelected(false);
            };

    /**
     * Opens a picker on the given day with a zero-based month; the replacing Cancel button only
     * clears the selector's active state.
     */
    public void showDatePickerDialog(int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(), startDateSetListener, year, month, day);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                customDateSelector.setSelected(false);
            }
        });
        datePickerDialog.show();
    }

    public void displayRangeLeft(String value, int index, TextView tv) {
        Rect rect = new Rect();
        rangeBar.getGlobalVisibleRect(rect);
        // The bar's visible width is split into 24 equal slots; a rect from x=40 to x=520 gives
        // 480 / 24 = 20 px per slot.
        int itemWidth = (rect.right - rect.left) / 24;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // The left label sits 20 px past the bar's left edge plus one slot per index above 1; with
        // the numbers above, index 3 gives 40 + 20 + 2 * 20 = 100 px.
        params.setMargins(rect.left + 20 + (index - 1) * itemWidth, 0, 0, 0);
        tv.setLayoutParams(params);
        tv.setText(value + " AM");
    }

    public void displayRangeRight(String value, int index, TextView tv) {
        Rect rect = new Rect();
        rangeBar.getGlobalVisibleRect(rect);
        int itemWidth = (rect.right - rect.left) / 24;
        Log.i(TAG, "item width:" + itemWidth);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // The right margin counts slots in from the right end; index 20 leaves 24 - 21 = 3 slots,
        // 60 px with 20 px slots. The params object is changed in place and requestLayout applies
        // it.
        params.setMargins(0, 0, 0 + (24 - (index + 1)) * itemWidth, 0);
        tv.requestLayout();
        tv.setText(value + " PM");

    }

}
