// Stand-in for MPAndroidChart (not served): draws each bar as a plain rectangle, over a full-height
// shadow rectangle when bar shadows are on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each bar as one flat rectangle in its set's colour; unlike MPAndroidChart, it draws no
 * value labels, no stacked segments and no highlight overlay on a tapped bar.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = xToPx(e.getX() - half);
                float r = xToPx(e.getX() + half);
                if (drawBarShadow) {
                    paint.setColor(set.getBarShadowColor());
                    canvas.drawRect(l, top, r, bottom, paint);
                }
                paint.setColor(set.getColor());
                float t = Math.max(top, yToPx(Math.max(e.getY(), 0f)));
                float b = Math.min(bottom, yToPx(Math.min(e.getY(), 0f)));
                canvas.drawRect(l, t, r, b, paint);
            }
        }
    }
}
