// Stand-in for MPAndroidChart (not served): base chart view keeping the data, description, legend,
// x axis, marker and touch settings the code hands it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Holds the data, x axis, marker and touch settings for the charts; unlike MPAndroidChart, the
 * description and legend kept here are never drawn, and a chart without data shows no no-data
 * text.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final XAxis xAxis = new XAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected MarkerView marker;
    protected boolean drawMarkers = true;
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    protected Highlight highlighted;
    protected Entry highlightedEntry;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        highlightedEntry = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data (and any highlight); the chart draws nothing until setData. */
    public void clear() {
        setData(null);
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }
}
