// Stand-in for MPAndroidChart (not served): bars with a colour and a shadow colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private int barShadowColor = Color.LTGRAY;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setBarShadowColor(int color) {
        this.barShadowColor = color;
    }

    public int getBarShadowColor() {
        return barShadowColor;
    }
}
