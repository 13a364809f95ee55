// Stand-in for MPAndroidChart (not served): draws each point through its data set's shape renderer,
// or as a plain square when the set has none.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

/**
 * Skips points outside the x range; a set without a shape renderer gets a square sized by its hole
 * radius or 4 dp, not by the set's shape size as in MPAndroidChart.
 */
public class ScatterChart extends BarLineChartBase<ScatterData> {

    private final Paint renderPaint = new Paint();

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float minSize = 4 * getResources().getDisplayMetrics().density;
        for (IScatterDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = xToPx(e.getX());
                float py = yToPx(e.getY());
                if (px < left || px > right) {
                    continue;
                }
                renderPaint.reset();
                renderPaint.setAntiAlias(true);
                renderPaint.setColor(set.getColor());
                if (set.getShapeRenderer() != null) {
                    set.getShapeRenderer().renderShape(canvas, set, viewPortHandler, px, py, renderPaint);
                } else {
                    float s = Math.max(set.getScatterShapeHoleRadius(), minSize);
                    canvas.drawRect(px - s, py - s, px + s, py + s, renderPaint);
                }
            }
        }
    }
}
