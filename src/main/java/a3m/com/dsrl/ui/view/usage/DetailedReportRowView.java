/*
 * Draws one row of a usage report: a title at the start, then up to four fixed-width value columns
 * chained from the end edge. init reads the XML attributes and builds the columns before the
 * title, because the title's layout rule anchors on the first column's id and the columns read the
 * colors stored just before them. assignIdAndLp keeps a reference to each column. setValue later
 * uses viewType to choose two figures from a UsageResult and writes them into either the first
 * pair or the second pair of columns.
 */
package a3m.com.dsrl.ui.view.usage;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.utils.LogUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaranix.csce.core.ui.utils.UiUtils;

public class DetailedReportRowView extends RelativeLayout {

    /**
     * Stays null when the layout gives no view type attribute.
     */
    private ViewType viewType;
    /**
     * One text color per column, indexed the same as the columns; missing attributes fall back to
     * black.
     */
    private int[] colors;
    private TextView firstColumnTv, secondColumnTv, thirdColumnTv, forthColumnTv;
    private int columnCount;

    /**
     * The integer view type attribute is used as an index into values(), so the order of these
     * constants must match the values the XML attribute uses.
     */
    private enum ViewType {
        DURATION_OF_USE, EXTEND_AND_RETRACT,
        REVERSAL_COUNT, ACTIVE_TIME, INACTIVE_TIME,
        PAWL_LOCKS, MINOR_BREAKS, MAJOR_BREAKS
    }

    public DetailedReportRowView(Context context) {
        this(context, null);

    }

    public DetailedReportRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DetailedReportRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailedReportRowView, 0, 0);

        try {
            // Column colors in column order: first, second, third, forth
            colors = new int[]{typedArray.getColor(R.styleable.DetailedReportRowView_report_first_column_color, Color.BLACK),
                    typedArray.getColor(R.styleable.DetailedReportRowView_report_second_column_color, Color.BLACK),
                    typedArray.getColor(R.styleable.DetailedReportRowView_report_third_column_color, Color.BLACK),
                    typedArray.getColor(R.styleable.DetailedReportRowView_report_forth_column_color, Color.BLACK)};

            // A missing count defaults to 0, so no columns are inflated.
            columnCount = typedArray.getInt(R.styleable.DetailedReportRowView_report_column_count, 0);
            if (columnCount > 0)
                inflateColumns(columnCount);


            // -1 marks an absent attribute and leaves viewType unset.
            int viewTypeVal = typedArray.getInt(R.styleable.DetailedReportRowView_report_view_type, -1);

            if (viewTypeVal != -1) {
                // Any value other than -1 must lie from 0 to 7, or the array index throws.
                viewType = ViewType.values()[viewTypeVal];
            }

            String title = typedArray.getString(R.styleable.DetailedReportRowView_report_title);
            inflateTitle(title);


        } finally {
            // The styled attributes must be returned after use; the finally block does this even
            // if reading or indexing throws.
            typedArray.recycle();
        }


    }

    private void inflateTitle(String title) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Inflating with this as parent but not attaching lets the view be added by hand with the
        // params built below.
        TextView titleTv = (TextView) layoutInflater.inflate(R.layout.view_detailed_report_title_tv, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(ALIGN_PARENT_START, TRUE);
        // The title fills the space from the start edge up to the first column.
        layoutParams.addRule(START_OF, R.id.detailed_report_first_column);
        titleTv.setLayoutParams(layoutParams);
        titleTv.setText(title);

        addView(titleTv);
    }

    private void inflateColumns(int columnCount) {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        TextView columnTv;
        LayoutParams layoutParams;

        for (int i = 0; i < columnCount; i++) {
            columnTv = (TextView) layoutInflater.inflate(R.layout.view_detailed_report_column_tv, this, false);


            // Only four colors exist, so a fifth or later column keeps the layout's own color, and
            // assignIdAndLp gives it no id and no position rule.
            if (i < colors.length)
                columnTv.setTextColor(colors[i]);

            layoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.detailed_report_column_width), LayoutParams.WRAP_CONTENT);
            // When an anchor column is missing, for example the second column in a one-column row,
            // RelativeLayout anchors on the parent edge instead.
            layoutParams.alignWithParent = true;
            layoutParams.addRule(CENTER_VERTICAL, TRUE);
            layoutParams.setMargins(UiUtils.getDP(getContext(), 8f), 0, UiUtils.getDP(getContext(), 8f), 0); //margins

            assignIdAndLp(i, columnTv, layoutParams);

            addView(columnTv);
        }

    }

    /**
     * Each column is placed to the start of the next one and the fourth is pinned to the parent's
     * end, so the columns stack leftward from the end edge; the stored references are what
     * assignColumnValues writes to.
     */
    private void assignIdAndLp(int i, TextView textView, LayoutParams layoutParams) {
        switch (i) {
            case 0:
                textView.setId(R.id.detailed_report_first_column);
                layoutParams.addRule(START_OF, R.id.detailed_report_second_column);
                firstColumnTv = textView;
                break;
            case 1:
                textView.setId(R.id.detailed_report_second_column);
                layoutParams.addRule(START_OF, R.id.detailed_report_third_column);

                secondColumnTv = textView;
                break;
            case 2:
                textView.setId(R.id.detailed_report_third_column);
                layoutParams.addRule(START_OF, R.id.detailed_report_forth_column);

                thirdColumnTv = textView;
                break;

            case 3:
                textView.setId(R.id.detailed_report_forth_column);
                layoutParams.addRule(ALIGN_PARENT_END, TRUE);
                forthColumnTv = textView;

                break;
        }

        // The params are applied only after the switch has added its position rule.
        textView.setLayoutParams(layoutParams);

    }

    /**
     * detailedSingle (the "from" period) picks columns 1–2 versus 3–4 ("to"): the total and average
     * for single-value types, the max and average for the others. Every column written to must
     * have been inflated, or setText throws NullPointerException.
     */
    public void setValue(LogUtil.UsageResult usageResult, boolean detailedSingle) {

        float firstColumnVal = 0, secondColumnVal = 0;

        // For example, DURATION_OF_USE with avgDurationSec 5400 and durationSeconds 7200 yields
        // 1.5 and 2.0 hours, and with detailedSingle true column one gets 2.0 and column two gets
        // 1.5.
        switch (viewType) {
            case DURATION_OF_USE:
                firstColumnVal = usageResult.avgDurationSec / 3600f;
                secondColumnVal = usageResult.durationSeconds / 3600f;
                // The single-value types pass the total before the average, so the total lands in
                // the first column of the chosen pair.
                assignColumnValues(detailedSingle, secondColumnVal, firstColumnVal);

                break;
            case EXTEND_AND_RETRACT:
                firstColumnVal = usageResult.avgExtendRetract;
                secondColumnVal = usageResult.extendRetractFeet;
                assignColumnValues(detailedSingle, secondColumnVal, firstColumnVal);

                break;
            case REVERSAL_COUNT:
                firstColumnVal = usageResult.avgReversal;
                secondColumnVal = (float) usageResult.reversalCount;
                assignColumnValues(detailedSingle, secondColumnVal, firstColumnVal);

                break;
            case ACTIVE_TIME:
                firstColumnVal = usageResult.maxActiveTimeHour;
                secondColumnVal = usageResult.avgActiveTimeHours;
                // The time and count types already hold the max first and the average second, so
                // they pass their values in that order.
                assignColumnValues(detailedSingle,firstColumnVal, secondColumnVal);

                break;
            case INACTIVE_TIME:
                firstColumnVal = usageResult.maxInactiveTimeHour;
                secondColumnVal = usageResult.avgInactiveTimeHours;
                assignColumnValues(detailedSingle,firstColumnVal, secondColumnVal);

                break;
            case PAWL_LOCKS:
                firstColumnVal = usageResult.maxPawlLocksCount;
                secondColumnVal = usageResult.avgPawllocks;
                assignColumnValues(detailedSingle,firstColumnVal, secondColumnVal);


                break;
            case MINOR_BREAKS:
                firstColumnVal = usageResult.maxMinorBrakesCount;
                secondColumnVal = usageResult.avgMinorBrakes;
                assignColumnValues(detailedSingle,firstColumnVal, secondColumnVal);

                break;
            case MAJOR_BREAKS:
                firstColumnVal = usageResult.maxMajorBrakesCount;
                secondColumnVal = usageResult.avgMajorBrakes;
                assignColumnValues(detailedSingle,firstColumnVal, secondColumnVal);


                break;
        }
    }

    /**
     * The total or max and the average go into columns one and two when detailedSingle is set,
     * otherwise three and four.
     */
    private void assignColumnValues(boolean detailedSingle, float firstVal, float secondVal) {
        if (detailedSingle) {
            // Each value goes through the same format string resource, with the float as its
            // argument.
            firstColumnTv.setText(getResources().getString(R.string.detailed_report_column_value_format, firstVal));
            secondColumnTv.setText(getResources().getString(R.string.detailed_report_column_value_format, secondVal));
        } else {
            thirdColumnTv.setText(getResources().getString(R.string.detailed_report_column_value_format, firstVal));
            forthColumnTv.setText(getResources().getString(R.string.detailed_report_column_value_format, secondVal));
        }
    }

}
