// Stand-in for MPAndroidChart (not served): scatter data sets, drawn in list order.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterData extends ChartData<IScatterDataSet> {

    public ScatterData(List<IScatterDataSet> dataSets) {
        super(dataSets);
    }
}
