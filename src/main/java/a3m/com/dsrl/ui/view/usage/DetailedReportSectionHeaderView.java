/*
 * Draws the column header of the usage report as a horizontal row pushed to the end edge. Up to
 * four titles and colors are read from XML attributes, and columnCount text views are inflated
 * from the same column layout that the report rows use. The header labels therefore line up with
 * the row's value columns.
 */
package a3m.com.dsrl.ui.view.usage;

import a3m.com.dsrl.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailedReportSectionHeaderView extends LinearLayout {

    /**
     * An entry is null when its title attribute is absent.
     */
    private String[] mTitles;
    private int[] mColors;

    public DetailedReportSectionHeaderView(Context context) {
        this(context, null);
    }

    public DetailedReportSectionHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailedReportSectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // End gravity keeps the header columns flush with the end edge, where the row view pins
        // its last column.
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailedReportSectionHeaderView, 0, 0);

        try {
            // Titles and colors in column order: first, second, third, forth
            mTitles = new String[]{typedArray.getString(R.styleable.DetailedReportSectionHeaderView_header_first_column_title),
                    typedArray.getString(R.styleable.DetailedReportSectionHeaderView_header_second_column_title),
                    typedArray.getString(R.styleable.DetailedReportSectionHeaderView_header_third_column_title),
                    typedArray.getString(R.styleable.DetailedReportSectionHeaderView_header_forth_column_title)};

            mColors = new int[]{typedArray.getColor(R.styleable.DetailedReportSectionHeaderView_header_first_column_color, Color.BLACK),
                    typedArray.getColor(R.styleable.DetailedReportSectionHeaderView_header_second_column_color, Color.BLACK),
                    typedArray.getColor(R.styleable.DetailedReportSectionHeaderView_header_third_column_color, Color.BLACK),
                    typedArray.getColor(R.styleable.DetailedReportSectionHeaderView_header_forth_column_color, Color.BLACK)};

            // A missing count defaults to 0 and leaves the header empty.
            int columnCount = typedArray.getInt(R.styleable.DetailedReportSectionHeaderView_header_column_count, 0);
            if (columnCount > 0)
                inflateColumns(columnCount);
        } finally {
            typedArray.recycle();
        }
    }

    private void inflateColumns(int columnCount) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        TextView columnTv;
        for (int i = 0; i < columnCount; i++) {
            columnTv = (TextView) layoutInflater.inflate(R.layout.view_detailed_report_column_tv, this, false);
            // Columns past the fourth keep the layout's own text and color.
            if (i < mTitles.length)
                columnTv.setText(mTitles[i]);

            if (i < mColors.length)
                columnTv.setTextColor(mColors[i]);

            addView(columnTv);
        }

    }
}
