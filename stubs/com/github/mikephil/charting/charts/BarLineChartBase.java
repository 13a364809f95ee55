// Stand-in for MPAndroidChart (not served): a chart with x and y axes. It draws plain axis labels,
// grid lines and the data (in subclasses) inside a content rectangle, and highlights the entry
// nearest to a tap, drawing the marker there. No zooming or dragging.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Lays out axis labels and grid lines, calls drawData, then draws the marker at the tapped entry;
 * unlike MPAndroidChart, the right axis only reserves margin and never draws labels or an axis
 * line.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These flags are only stored: this stub never zooms, scales or drags, while MPAndroidChart
     * pans and pinch-zooms when they are on.
     */
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    /**
     * Only stored: MPAndroidChart fills the content rectangle with a grid background colour when
     * this is on, but the stub never reads it.
     */
    private boolean drawGridBackground;
    private boolean highlightPerDrag = true;

    protected float left, top, right, bottom;
    private float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragXEnabled = enabled;
        this.dragYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        this.dragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        this.dragYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDrag = enabled;
    }

    /** Draws the entries of mData; the content rectangle and value mapping are ready. */
    protected abstract void drawData(Canvas canvas);

    protected float xToPx(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    protected float yToPx(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private void computeBounds() {
        float textSize = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        float pad = textSize / 2;
        left = axisLeft.isEnabled() ? textSize * 3 : pad;
        right = getWidth() - (axisRight.isEnabled() ? textSize * 3 : pad);
        top = pad;
        bottom = getHeight() - (xAxis.isEnabled() ? textSize * 2 : pad);
        viewPortHandler.setContentRect(left, top, right, bottom);

        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : mData.getXMin() - 0.5f;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : mData.getXMax() + 0.5f;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        // The top of the range is the data maximum itself, without the extra space that
        // MPAndroidChart's y axis adds above the highest value by default.
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : mData.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeBounds();
        paint.setStyle(Paint.Style.FILL);

        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v : axisValues(xAxis, xMin, xMax)) {
                float px = xToPx(v);
                drawGridLine(canvas, xAxis, px, top, px, bottom);
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getFormattedLabel(v), px, bottom + paint.getTextSize() * 1.5f, paint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
        }
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (float v : axisValues(axisLeft, yMin, yMax)) {
                float py = yToPx(v);
                drawGridLine(canvas, axisLeft, left, py, right, py);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(v), left - paint.getTextSize() / 2, py, paint);
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                paint.setColor(axisLeft.getAxisLineColor());
                canvas.drawLine(left, top, left, bottom, paint);
            }
        }

        drawData(canvas);

        if (marker != null && drawMarkers && highlightedEntry != null) {
            marker.refreshContent(highlightedEntry, highlighted);
            marker.draw(canvas, xToPx(highlightedEntry.getX()), yToPx(highlightedEntry.getY()));
        }
    }

    private void drawGridLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        if (axis.isDrawGridLinesEnabled()) {
            paint.setColor(axis.getGridColor());
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
    }

    /**
     * The label values of an axis: labelCount evenly spread values when forced, otherwise values
     * on multiples of a step of at least the granularity, about labelCount of them.
     */
    private static float[] axisValues(AxisBase axis, float min, float max) {
        int count = Math.max(axis.getLabelCount(), 1);
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = count == 1 ? min : min + i * (max - min) / (count - 1);
            }
            return values;
        }
        float step = (max - min) / count;
        if (axis.isGranularityEnabled() && axis.getGranularity() > 0) {
            float g = axis.getGranularity();
            step = (float) Math.ceil(step / g) * g;
        }
        if (step <= 0) {
            return new float[0];
        }
        float first = (float) Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i * step;
        }
        return values;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && highlightPerTap
                || action == MotionEvent.ACTION_MOVE && highlightPerDrag) {
            computeBounds();
            highlightNearest(event.getX(), event.getY());
            invalidate();
        }
        return true;
    }

    /** Highlights the entry nearest (in pixels) to the touched point, over all data sets. */
    private void highlightNearest(float px, float py) {
        float x = xMin + (px - left) / (right - left) * (xMax - xMin);
        float y = yMin + (bottom - py) / (bottom - top) * (yMax - yMin);
        highlighted = null;
        highlightedEntry = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            int index = set.getEntryIndex(x, y, DataSet.Rounding.CLOSEST);
            if (index < 0) {
                continue;
            }
            Entry e = set.getEntryForIndex(index);
            double d = Math.hypot(xToPx(e.getX()) - px, yToPx(e.getY()) - py);
            if (d < best) {
                best = d;
                highlighted = new Highlight(e.getX(), e.getY(), i);
                highlightedEntry = e;
            }
        }
    }
}
