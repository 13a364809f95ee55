/*
 * Shows one equipment usage parameter as a chart, with a period spinner and date pickers, acting
 * as the view half of a presenter contract. newInstance packs the equipment address, usage type,
 * period bounds, average bounds and summary item into arguments. initDataModel copies them into
 * graphModel, which is handed to the injected presenter before the views are bound. The presenter
 * is attached in onViewCreated and detached in onDestroyView, and drives the screen through the
 * contract callbacks. displayGraphicData draws brake events as a scatter chart and every other
 * usage type as a bar chart, showing only one of the two.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.ui.equipment.EquipmentActivity;
import a3m.com.dsrl.ui.equipment.usage.graph.UsageGraphContract;
import a3m.com.dsrl.ui.equipment.usage.graph.UsageParamAdapter;
import a3m.com.dsrl.ui.equipment.usage.utils.GraphUtil;
import a3m.com.dsrl.ui.equipment.usage.utils.yformatter.HoursFormatterBar;
import a3m.com.dsrl.ui.view.CustomDateSelector;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.quaranix.csce.core.architecture.model.Constants;
import com.quaranix.csce.core.ui.utils.DialogUtil;

import dagger.android.support.AndroidSupportInjection;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class UsageGraphFragment extends Fragment implements UsageGraphContract.View {

    /**
     * Argument keys read back by initDataModel; the other keys in newInstance are string literals,
     * which must be spelled the same in both methods.
     */
    public static final String PERIOD_FROM_SECONDS = "period_from_seconds";
    public static final String PERIOD_TO_SECONDS = "period_to_seconds";

    public static final String AVERAGE_FROM_SECONDS = "average_from_seconds";
    public static final String AVERAGE_TO_SECONDS = "average_to_seconds";

    public static final String RANGE_TITLE = "range_title";

    public static final String USAGE_PARAM_DATA = "usage_param_data";

    private static final String TAG = UsageGraphFragment.class.getSimpleName();
    /**
     * Set by injection in onCreate; onCreateView calls it, so injection has to happen first.
     */
    @Inject
    protected UsageGraphContract.Presenter presenter;
    /**
     * Created with the fragment, filled from the arguments by initDataModel and passed to the
     * presenter by reference, so both sides read the same model object.
     */
    UsageGraphContract.Presenter.UsageGraphModel graphModel = new UsageGraphContract.Presenter.UsageGraphModel();

    private ConstraintLayout usageItemData;
    private CustomDateSelector periodSelector;

    private BarChart mChart;
    private ScatterChart scatterChart;
    /**
     * Width in pixels of one brake-event column, set by displayGraphicData; MyMarkerView.getOffset
     * reads it to lift the marker above the drawn shape.
     */
    private float itemScatterLineWidth = 0;
    /**
     * Unit label above the chart, set in displayGraphicData; setUsageParamData declares a local of
     * the same name for the summary row's unit.
     */
    private TextView unitTv;

    /**
     * Null until setupPeriodView runs; updatePeriods dereferences it, so the presenter must call
     * setupPeriodView first.
     */
    private ArrayAdapter periodAdapter;

    /**
     * Each value goes under its own key; the parameter named periodFromAverge is stored as the
     * average period type, and perioidFromToAverage as the average start.
     */
    public static UsageGraphFragment newInstance(String macAddr, Constants.UsageType usageType,
                                                 UsageParamAdapter.Item itemData,
                                                 int period, int periodFrom, int periodTo,
                                                 int periodFromAverge, int perioidFromToAverage, int periodToAverage,
                                                 String rangeTitle) {
        UsageGraphFragment graphFragment = new UsageGraphFragment();
        Bundle data = new Bundle();
        data.putString("ARG_MAC_ADDR", macAddr);
        data.putSerializable("usage_type", usageType);
        data.putString(RANGE_TITLE, rangeTitle);
        data.putInt("UsagePeriod", period);
        data.putInt(PERIOD_FROM_SECONDS, periodFrom);
        data.putInt(PERIOD_TO_SECONDS, periodTo);
        data.putInt("UsageAveragePeriod", periodFromAverge);
        data.putInt(AVERAGE_FROM_SECONDS, perioidFromToAverage);
        data.putInt(AVERAGE_TO_SECONDS, periodToAverage);
        data.putSerializable(USAGE_PARAM_DATA, itemData);
        graphFragment.setArguments(data);

        return graphFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the presenter field is filled before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied. The model is filled before setModel so the presenter receives complete values,
        // and the views are bound here so they exist when the presenter is attached in
        // onViewCreated.
        View rootView = inflater.inflate(R.layout.fragment_usage_graph_new, null);
        initDataModel();
        presenter.setModel(graphModel);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching after the views are bound lets the presenter call any view method at once; the
        // matching detach is in onDestroyView.
        presenter.attachView(this);
    }

    private void initDataModel() {
        // Works only when the fragment was built through newInstance; Bundle.getInt returns 0 for
        // a missing key, so absent period values become zero seconds.
        graphModel.deviceMacAddress = getArguments().getString("ARG_MAC_ADDR");
        graphModel.usageParamType = (Constants.UsageType) getArguments().getSerializable("usage_type");

        graphModel.periodType = getArguments().getInt("UsagePeriod");
        graphModel.periodFrom = getArguments().getInt(PERIOD_FROM_SECONDS);
        graphModel.periodTo = getArguments().getInt(PERIOD_TO_SECONDS);

        graphModel.averagePeriodType = getArguments().getInt("UsageAveragePeriod");
        graphModel.averagePeriodFrom = getArguments().getInt(AVERAGE_FROM_SECONDS);
        graphModel.averagePeriodTo = getArguments().getInt(AVERAGE_TO_SECONDS);

        graphModel.rangeTitle = getArguments().getString(RANGE_TITLE);
        graphModel.usageData = (UsageParamAdapter.Item) getArguments().getSerializable(USAGE_PARAM_DATA);
    }

    private void initViews(View rootView) {
        usageItemData = rootView.findViewById(R.id.usage_item_data);
        periodSelector = rootView.findViewById(R.id.custom_date_selector);
        unitTv = rootView.findViewById(R.id.unit_tv);
        mChart = rootView.findViewById(R.id.chart);
        scatterChart = rootView.findViewById(R.id.scatter_chart);
    }

    @Override
    public void onDestroyView() {
        // Detaching before the views are torn down keeps presenter callbacks from reaching
        // released views.
        presenter.detachView(this);
        super.onDestroyView();
    }

    @Override
    public void setUsageParamData(UsageParamAdapter.Item data, Constants.UsageType type) {
        // Views are looked up inside the summary row, and the type test uses
        // graphModel.usageParamType rather than the type parameter.
        TextView nameTv = usageItemData.findViewById(R.id.param_name);
        TextView unitTv = usageItemData.findViewById(R.id.unit);
        TextView val1Tv = usageItemData.findViewById(R.id.value1);

        if (graphModel.usageParamType == Constants.UsageType.MAJOR_BRAKES) {
            val1Tv.setTextColor(getActivity().getResources().getColor(R.color.red_alert));
        }

        // Pawl lock and major brakes set only a name, so their unit text stays empty.
        String name = "";
        String unit = "";
        if (graphModel.usageParamType == Constants.UsageType.ACTIVE_TIME) {
            name = getActivity().getResources().getString(R.string.usage_active_time_title);
            unit = getActivity().getResources().getString(R.string.active_time_unit_title_2);
        } else if (graphModel.usageParamType == Constants.UsageType.EXTEND_RETRACT) {
            name = getActivity().getResources().getString(R.string.usage_extend_retract_title);
            unit = getActivity().getResources().getString(R.string.extend_retract_unit_title_2);
        } else if (graphModel.usageParamType == Constants.UsageType.PAWL_LOCK) {
            name = getActivity().getResources().getString(R.string.usage_pawl_lock_title);
        } else if (graphModel.usageParamType == Constants.UsageType.MAJOR_BRAKES) {
            name = getActivity().getResources().getString(R.string.usage_major_brake_title);
        }

        nameTv.setText(name);
        unitTv.setText(unit);
        val1Tv.setText(data.val1);
    }

    @Override
    public void setupPeriodView(String[] periods, int periodType) {
        // The selected index is forwarded to the presenter, which decides what to load for it.
        periodAdapter = buildSpinnerAdapter(periods, periodType, periodSelector, getString(R.string.chart_period_selector_hint), value -> presenter.onPeriodSelected(value));

    }

    private ArrayAdapter buildSpinnerAdapter(String[] periods, int selected, CustomDateSelector selector, String hint, DialogUtil.Action<Integer> action) {
        // Puts the selector in spinner mode with both calendar icons hidden, then wires an adapter
        // whose open list marks the current choice.
        selector.setSpinnerMode();
        selector.setCalendarIconVisibility(false, false);

        AppCompatSpinner averagePeriodSpinner = selector.getSpinnerView();
        selector.setHint(hint);
        ArrayAdapter<String> periodsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.period_spinner_item, periods) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Passing null instead of convertView builds a fresh row each time, so a recycled
                // row can never carry another row's highlight colour.
                View v = super.getDropDownView(position, null, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Compares against the spinner's live selection, so the colours follow the last
                // choice whenever the list is opened.
                if (position == averagePeriodSpinner.getSelectedItemPosition()) {
                    tv.setTextColor(getSpinnerColor(true));
                } else {
                    tv.setTextColor(getSpinnerColor(false));
                }
                return v;
            }
        };

        periodsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        averagePeriodSpinner.setAdapter(periodsAdapter);
        // The initial selection is applied before the listener is attached.
        averagePeriodSpinner.setSelection(selected);

        averagePeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each pick clears the selector's selected state and then passes the index to the
                // given action.
                selector.setSelected(false);
                action.onValue(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selector.setSelected(false);
            }
        });
        return periodsAdapter;
    }

    @Override
    public void showDatePickerDialog(int year, int month, int day) {
        // DatePickerDialog uses zero-based months both for the initial month and in the callback,
        // so the presenter receives the month in that form.
        new DatePickerDialog(Objects.requireNonNull(getActivity()), (datePicker, y, m, d) -> presenter.onCustomDatePicked(y, m, d), year, month, day).show();
    }

    @Override
    public void showAverageDatePickerDialog(int year, int month, int day) {
        new DatePickerDialog(Objects.requireNonNull(getActivity()), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // Same as showDatePickerDialog, but the chosen date goes to the average-range
                // handler.
                presenter.onCustomAverageDatePicked(y, m, d);
            }
        }, year, month, day).show();
    }

    @Override
    public void updatePeriods() {
        // Redraws the spinner rows from the adapter's array, for example after the presenter has
        // changed the period labels.
        periodAdapter.notifyDataSetChanged();
    }

    private int getSpinnerColor(boolean isHiglight) {
        if (isHiglight) {
            return (getActivity().getResources().getColor(R.color.blue_60));
        } else {
            return (getActivity().getResources().getColor(R.color.gray_75));
        }
    }

    @Override
    public void displayGraphicData(List<IDSRLRepository.StatisticCalculator.CalcItem> data, Constants.UsageType type, int periodType,
           List<IDSRLRepository.StatisticCalculator.CalcItem> averageData) {
        // Builds entries and an x-axis formatter per usage type, then sets up either the scatter
        // chart (major brakes) or the bar chart. Only active time gets an hours y-formatter; any
        // other type leaves formatterBar null and the axis keeps its default labels.
        List<BarEntry> entries = new ArrayList<>();
        IAxisValueFormatter xValueFormatter = null;
        String unit = "";
        HoursFormatterBar formatterBar = null;

        if (type == Constants.UsageType.ACTIVE_TIME) {
            entries = GraphUtil.getBarsActiveTime(data);
            unit = getResources().getString(R.string.active_time_unit_title);
            xValueFormatter = GraphUtil.getXBarFormatter(periodType, data);
            formatterBar = new HoursFormatterBar(data);
        } else if (type == Constants.UsageType.EXTEND_RETRACT) {
            entries = GraphUtil.getBars(data, 5);
            unit = getResources().getString(R.string.extend_retract_unit_title);
            xValueFormatter = GraphUtil.getXBarFormatter(periodType, data);
        } else if (type == Constants.UsageType.PAWL_LOCK) {
            entries = GraphUtil.getBars(data, 1);
            unit = getResources().getString(R.string.pawl_lock_unit_title);
            xValueFormatter = GraphUtil.getXBarFormatter(periodType, data);
        } else if (type == Constants.UsageType.MAJOR_BRAKES) {
            // Brake events use the scatter helpers; no unit text is set, so the label is cleared.
            entries = GraphUtil.getScatterBarsForBrakeEvents(data);
            xValueFormatter = GraphUtil.getScatterXAxisFormatter(periodType, data);
        }

        float maxX = 0;
        for (BarEntry entry : entries) {
            if (entry.getX() > maxX) {
                maxX = entry.getX();
            }
        }

        // The largest y value drives the bar chart's axis ceiling below; with no entries it stays
        // 0.
        float maxY = 0;
        for (BarEntry entry : entries) {
            if (entry.getY() > maxY) {
                maxY = entry.getY();
            }
        }

        unitTv.setText(unit);

        if (type == Constants.UsageType.MAJOR_BRAKES) {
            setupScatterChart();
            // The column width is picked from the number of calculated items, not from the number
            // of events.
            itemScatterLineWidth = getGridLineWidthForCount(data.size());
            initXAxisScatter(scatterChart.getXAxis(), data.size(), xValueFormatter);
            // Zeros make initYAxis skip the maximum, label count and granularity, so the scatter
            // y-axis keeps the chart's own scaling.
            initYAxis(scatterChart.getAxisLeft(), scatterChart.getAxisRight(), formatterBar, 0, 0, 0);
            displayScatterData(entries, itemScatterLineWidth, data.size());
        } else {
            setupChart();
            initLegend(mChart);
            // Bars sit at x 0 to size-1, so the highest index is passed as the axis maximum.
            initXAxis(mChart.getXAxis(), entries.size() - 1, xValueFormatter);

            // Step per type: 0.25 for active time, 5 for extend/retract, 1 otherwise. Example:
            // active time with maxY 3.2 rounds up to 4, giving 16 steps of 0.25, a maximum of 4
            // and 17 labels.
            float minYDimension = (float) Math.ceil(maxY);
            float dValue;
            if (Constants.UsageType.ACTIVE_TIME.equals(type)) {
                dValue = 0.25f;

            } else if (Constants.UsageType.EXTEND_RETRACT.equals(type)) {
                dValue = 5;

            } else {
                dValue = 1;
            }
            // Example: pawl lock with maxY 60 gives 60 steps; halving gives 30 steps of 2, then 15
            // steps of 4, so the axis ends at 60 with 16 labels.
            int yCount = (int) Math.ceil(minYDimension / dValue);

            // keep at most 25 steps on the y-axis by doubling the step size
            while (yCount > 25) {
                yCount = (int) (Math.ceil(yCount / 2.0f));
                dValue *= 2;
            }
            // Because of the rounding up, the axis top is a whole number of steps at or above
            // maxY.
            float maxValue = yCount * dValue;
            int labelCount = yCount + 1;

            initYAxis(mChart.getAxisLeft(), mChart.getAxisRight(), formatterBar, maxValue, labelCount, dValue);
            displayData(entries);
        }
    }

    private void setupScatterChart() {
        // Only one chart is visible at a time; the bar chart is hidden while brake events are
        // shown.
        scatterChart.setVisibility(View.VISIBLE);
        mChart.setVisibility(View.GONE);

        // Clearing drops the previous data, so if displayScatterData returns early the chart stays
        // empty instead of showing old events.
        scatterChart.clear();

        scatterChart.invalidate();

        scatterChart.setDrawMarkers(true);

        // The marker needs the chart reference to position itself against the chart's bounds.
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);

        // set the marker to the chart
        mv.setChartView(scatterChart);
        scatterChart.setMarker(mv);

        scatterChart.setHighlightPerTapEnabled(true);
        scatterChart.setHighlightPerDragEnabled(true);

        // no description text
        scatterChart.getDescription().setEnabled(false);

        scatterChart.setDrawGridBackground(false);
        scatterChart.setTouchEnabled(true);

        scatterChart.getLegend().setEnabled(false);
        // enable scaling and dragging
        scatterChart.setDragEnabled(true);
        scatterChart.setScaleEnabled(true);
        scatterChart.setPinchZoom(false);

        // Only the left axis is used; initYAxis disables the right axis again.
        scatterChart.getAxisRight().setEnabled(false);
    }

    /**
     * Draws the grey background column behind each x slot: a rectangle 2 × hole radius wide, from
     * the canvas top down past the canvas height when posX is not negative, ignoring posY.
     */
    public class StubScatterShapeRenderer implements IShapeRenderer {

        @Override
        public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {
            float size = dataSet.getScatterShapeHoleRadius();

            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(getResources().getColor(R.color.grey_line));
            c.drawRect(posX - size,
                    0,
                    posX + size,
                    posX + c.getHeight(),
                    renderPaint);
        }
    }

    /**
     * Draws one brake event: a gradient-filled square of side 2 × hole radius, a white ring inside
     * it and a white exclamation mark made of a bar and a dot.
     */
    public class CustomScatterShapeRenderer implements IShapeRenderer {

        @Override
        public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {
            float size = dataSet.getScatterShapeHoleRadius();
            // Stroke width scales with the shape. Example: radius 12 gives stroke 0.8, ring radius
            // 11.2, bar from 6 above the centre to 4 below it, dot from 5.6 to 6.4 below it.
            float strokeWidth = size / 15f;

            renderPaint.setStyle(Paint.Style.FILL);
            // The gradient is set in canvas coordinates over 0 to 2 × size and mirrors beyond
            // that, so its shading depends on where the square falls on the canvas; while a shader
            // is set it supplies the fill colour instead of the paint colour.
            renderPaint.setShader(new LinearGradient(0, 0, 0, 2 * size, Color.parseColor("#990000"), Color.parseColor("#d93737"), Shader.TileMode.MIRROR));
            renderPaint.setColor(getResources().getColor(R.color.red_alert));
            c.drawRect(posX - size,
                    posY - size,
                    posX + size,
                    posY + size,
                    renderPaint);

            // renderPaint is handed in by the chart's renderer, so the shader is removed before
            // the white strokes, which would otherwise be painted with the gradient.
            renderPaint.setShader(null);
            renderPaint.setColor(getResources().getColor(R.color.white));
            renderPaint.setStyle(Paint.Style.STROKE);
            renderPaint.setStrokeWidth(strokeWidth);
            c.drawCircle(posX, posY, size - strokeWidth, renderPaint);


            // The bar runs from half the radius above the centre to a third below it; the dot
            // starts two stroke widths under the bar.
            float lineSize = size / 3f;
            float lineSize2 = size / 2;
            c.drawLine(posX, posY - lineSize2, posX, posY + lineSize, renderPaint);
            c.drawLine(posX, posY + lineSize + strokeWidth * 2, posX, posY + lineSize + strokeWidth * 3, renderPaint);

        }
    }

    /**
     * Scatter set with its own nearest-entry lookup, used to pick the tapped or dragged brake
     * event for highlighting.
     */
    public static class MyScatterDataSet extends ScatterDataSet {

        public MyScatterDataSet(List<Entry> yVals, String label) {
            super(yVals, label);
        }

        /**
         * Searches for the nearest point (closest to the provided x- and y-value points) (closest point to (xPos, val))
         * and returns its index in the DataSet.
         *
         * @param xPos    The x-value (horizontal position in the chart) to search for.
         * @param closestToY If there are multiple y-values for the specified x-value, this will find the
         *                   one closest to the provided y-value.
         * @param rounding   Determine whether to round up/down/closest if there is no Entry matching the provided x-value.
         */
        @Override
        public int getEntryIndex(float xPos, float closestToY, Rounding rounding) {

            // An empty or missing list yields -1, meaning no entry.
            if (mValues == null || mValues.isEmpty())
                return -1;
            int low = 0;
            int high = mValues.size() - 1;

            // Binary search on x, assuming entries are sorted by x: each step keeps the half whose
            // boundary is closer to xPos. Example: x values 1, 2, 3 with xPos 2.5 give equal
            // distances at the middle, and the tie rule below moves to index 2 (x = 3).
            while (low < high) {
                int median = (low + high) / 2;

                float midXDiff = mValues.get(median).getX() - xPos;
                float nextXDiff = mValues.get(median + 1).getX() - xPos;

                if (Math.abs(midXDiff) < Math.abs(nextXDiff)) {
                    high = median;
                } else if (Math.abs(midXDiff) > Math.abs(nextXDiff)) {
                    low = median + 1;
                } else {
                    // On equal distance the entry at or to the right of xPos is kept.
                    if (midXDiff >= 0.f) {
                        high = median;
                    } else {
                        low = median + 1;
                    }
                }
            }

            // After the non-empty check, high is always a valid index at this point.
            if (high != -1) {
                float closestXValue = mValues.get(high).getX();
                // UP and DOWN move one step toward the side they name when the closest x is on the
                // other side, staying inside the list bounds.
                if (rounding == Rounding.UP) {
                    if (closestXValue < xPos && high < mValues.size() - 1) {
                        ++high;
                    }
                } else if (rounding == Rounding.DOWN) {
                    if (closestXValue > xPos && high > 0) {
                        --high;
                    }
                }

                // if a y-value is given, check the neighbours with the same x-value for the closest y-value
                if (!Float.isNaN(closestToY)) {
                    // find the first element with the same x-value
                    while (high > 0 && mValues.get(high - 1).getX() == closestXValue) {
                        // Moves back to the first entry that shares the closest x, so the scan
                        // below covers the whole run.
                        high--;
                    }

                    float closestY = mValues.get(high).getY();
                    int closestYIndex = high;

                    while (true) {
                        high++;
                        if (high >= mValues.size()) {
                            break;
                        }
                        Entry value = mValues.get(high);
                        if (value.getX() != closestXValue) {
                            break;
                        }

                        // Because of <=, when two entries in the run are equally close in y, the
                        // later one wins.
                        if (Math.abs(value.getY() - closestToY) <= Math.abs(closestY - closestToY)) {
                            closestY = value.getY();
                            closestYIndex = high;
                        }
                    }
                    high = closestYIndex;
                }
            }
            return high;

        }
    }

    public class MyMarkerView extends MarkerView {

        /**
         * 12-hour clock with AM/PM, for the event time shown in the marker.
         */
        private final DateFormat hourOfDayDF = new SimpleDateFormat("h:mm a");

        private RelativeLayout root;
        private TextView tvContent;
        private TextView tvDescription;

        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            Log.i(TAG, "MyMarkerView constructor");
            root = findViewById(R.id.root);
            tvContent = findViewById(R.id.tvContent);
            tvDescription = findViewById(R.id.tvDescription);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            Log.i(TAG, "MyMarkerView refreshContent");

            // Background stub columns carry the "STUB" tag, so tapping one shows an empty,
            // transparent marker.
            if (e.getData() instanceof String && ((String) e.getData()).equals("STUB")) {
                root.setBackgroundColor(Color.TRANSPARENT);
                tvContent.setText("");
                tvDescription.setText("");

            } else {
                String timeStr = "";
                if (e.getData() != null && e.getData() instanceof LogEntry) {
                    LogEntry log = (LogEntry) e.getData();
                    // The timestamp is read as seconds; the cast to long comes before the
                    // multiply, so the milliseconds are computed in long arithmetic.
                    Date date = new Date((long) log.getTimestamp() * 1000);
                    timeStr = hourOfDayDF.format(date);
                }

                root.setBackgroundColor(getActivity().getResources().getColor(R.color.red_alert));
                tvContent.setText("Brake Event");
                tvDescription.setText(timeStr);

            }
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Centres the marker horizontally and lifts it above the point by its own height, half
            // the event column width and 10 more pixels.
            return new MPPointF(-(getWidth() / 2), -(getHeight() + itemScatterLineWidth / 2f + 10));
        }

    }


    /**
     * Mirrors setupScatterChart: the bar chart is shown and cleared, and the scatter chart is
     * hidden.
     */
    private void setupChart() {
        scatterChart.setVisibility(View.GONE);
        mChart.setVisibility(View.VISIBLE);

        mChart.clear();

        mChart.invalidate();

        mChart.setDrawBarShadow(true);

        // no description text
        mChart.getDescription().setEnabled(false);

        // With touch disabled the bar chart is static, so there is no highlight, drag or zoom.
        mChart.setTouchEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);

        mChart.setDragYEnabled(false);
        mChart.setDragXEnabled(false);
    }

    /**
     * If the chart already holds a data set its values are swapped in place; otherwise a new set
     * is built with blue bars, light shadows and no value labels.
     */
    private void displayData(List<BarEntry> entries) {
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(entries, "active");
            set1.setColor(ResourcesCompat.getColor(getResources(), R.color.blue_60, null));
            set1.setBarShadowColor(Color.parseColor("#f2f2f5"));
            set1.setDrawValues(false);

            BarData data = new BarData(set1);
            mChart.setData(data);
        }
        // The bar width is set after the data is in place, so it applies in both branches.
        mChart.getBarData().setBarWidth(getXBarWidth(entries.size()));
        mChart.invalidate();
    }

    private void displayScatterData(List<BarEntry> entries, float itemScatterLineWidth, int totalEntriesCount) {

        // Only positive values are events; zero slots get no red shape and show just their stub
        // column.
        List<Entry> evenValues = new ArrayList<>();
        for (Entry e : entries) {
            if (e.getY() > 0) {
                evenValues.add(e);
            }
        }

        // With no events nothing is set, leaving the chart that setupScatterChart cleared empty.
        if (evenValues.isEmpty()) {
            return;
        }

        MyScatterDataSet set = new MyScatterDataSet(evenValues, "active");

        // The hole radius is used by both renderers as half the shape width, so events and stub
        // columns are equally wide.
        float size = itemScatterLineWidth / 2f;
        set.setScatterShapeHoleRadius(size);
        set.setScatterShapeHoleColor(getActivity().getResources().getColor(R.color.red_alert));
        set.setShapeRenderer(new CustomScatterShapeRenderer());

        set.setHighLightColor(getActivity().getResources().getColor(R.color.red_alert));
        set.setDrawValues(false);

        List<Entry> stubEntriesList = new ArrayList<>();
        float maxY = 0;
        for (Entry e : entries) {
            if (e.getY() > maxY) {
                maxY = e.getY();
            }
        }

        // Stubs sit just above the highest event so they span every slot on the same y range;
        // their renderers ignore y for the column itself.
        float stubY = maxY + 0.1f;
        for (int i = 1; i <= totalEntriesCount; i++) {
            Entry item = new BarEntry(i, stubY);
            // This tag is what MyMarkerView checks to blank the marker for stub entries.
            item.setData(new String("STUB"));
            stubEntriesList.add(item);
        }

        ScatterDataSet stubDataSet = new ScatterDataSet(stubEntriesList, "stub");
        stubDataSet.setScatterShapeHoleRadius(size);
        stubDataSet.setShapeRenderer(new StubScatterShapeRenderer());
        stubDataSet.setDrawValues(false);
        stubDataSet.setDrawHighlightIndicators(false);

        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        // The stub set is added first so its grey columns are drawn before, and so under, the
        // event shapes.
        dataSets.add(stubDataSet);
        dataSets.add(set);

        ScatterData data = new ScatterData(dataSets);

        scatterChart.setData(data);
        scatterChart.invalidate();
    }


    private void initXAxis(XAxis xAxis, int axisMaximum, IAxisValueFormatter xValueFormatter) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // Half a unit of padding on each side keeps the bars at 0 and at axisMaximum fully inside
        // the chart. Example: 7 bars span -0.5 to 6.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(axisMaximum + 0.5f);
        xAxis.setTextColor(getResources().getColor(R.color.gray_50));
        xAxis.setGridColor(Color.TRANSPARENT);

        xAxis.setAxisLineColor(getResources().getColor(R.color.grey_line));
        // One label per unit is requested, matching granularity 1.
        xAxis.setLabelCount(axisMaximum);

        if (xValueFormatter != null) {
            xAxis.setValueFormatter(xValueFormatter);
        }
    }

    private void initXAxisScatter(XAxis xAxis, int axisMaximum, IAxisValueFormatter xValueFormatter) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // Stub entries run from x 1 to the item count, so the axis spans 0.5 to count + 0.5 with
        // one grid line per unit.
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum(axisMaximum + 0.5f);
        xAxis.setCenterAxisLabels(false);

        xAxis.setTextColor(getResources().getColor(R.color.gray_50));
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.parseColor("#f2f2f5"));
        xAxis.setAxisLineColor(getResources().getColor(R.color.grey_line));
        xAxis.setDrawAxisLine(true);
        xAxis.setLabelCount(axisMaximum);

        if (xValueFormatter != null) {
            xAxis.setValueFormatter(xValueFormatter);
        }
    }

    /**
     * The left axis always starts at 0; maximum, granularity and label count are applied only when
     * positive, so zeros leave them to the chart.
     */
    private void initYAxis(YAxis leftAxis, YAxis rightAxis, IAxisValueFormatter yValueFormatter, float maxValue, int labelCount, float granularity) {
        leftAxis.setDrawGridLines(false);

        leftAxis.setAxisLineColor(getResources().getColor(R.color.gray_50));
        leftAxis.setTextColor(getResources().getColor(R.color.gray_50));

        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0f);
        if (maxValue > 0) {
            leftAxis.setAxisMaximum(maxValue);
        }

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setGranularityEnabled(true);
        if (granularity > 0) {
            leftAxis.setGranularity(granularity);
        }

        if (labelCount > 0) {
            // The forced label count spaces labels evenly from 0 to the maximum; with yCount + 1
            // labels, each one falls on a step boundary.
            leftAxis.setLabelCount(labelCount, true);
        }

        rightAxis.setEnabled(false);

        if (yValueFormatter != null) {
            leftAxis.setValueFormatter(yValueFormatter);
        }
    }

    /**
     * disables the legend
     */
    public void initLegend(BarLineChartBase<?> chart) {
        // The legend is styled first and then hidden, so only the styling applies if it is enabled
        // again.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setEnabled(false);
    }

    @Override
    public void showProgress() {
        // The cast runs before the null check, so this assumes any attached host is an
        // EquipmentActivity.
        EquipmentActivity activity = (EquipmentActivity) getActivity();
        if (activity != null) {
            activity.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        EquipmentActivity activity = (EquipmentActivity) getActivity();
        if (activity != null) {
            activity.hideProgress();
        }
    }

    @Override
    public void showToast(String message) {
        // Messages arriving while the fragment is detached are dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pixel column width by item count, for example 24 or more gives 24, 12 to 15 gives 40, 7 to 9
     * gives 60 and 3 to 5 gives 140; counts outside these ranges, such as 10 or 20, fall back to
     * 10.
     */
    private float getGridLineWidthForCount(int count) {
        if (count >= 24) {
            return 24;
        } else if (count >= 12 && count <= 15) {
            return 40;
        } else if (count >= 7 && count <= 9) {
            return 60;
        } else if (count >= 3 && count <= 5) {
            return 140;
        } else {
            return 10;
        }
    }

    /**
     * Bar width as a fraction of one x unit: 1 to 23 bars give 0.75, 24 to 29 give 0.65, 30 or
     * more give 0.55, and 0 gives 0.35.
     */
    private float getXBarWidth(int count) {
        if (count > 0 && count < 24) {
            return 0.75f;
        } else if (count >= 24 && count < 30) {
            return 0.65f;
        } else if (count >= 30) {
            return 0.55f;
        } else {
            return 0.35f;
        }
    }
}
