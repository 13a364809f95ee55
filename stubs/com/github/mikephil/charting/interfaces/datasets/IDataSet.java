// Stand-in for MPAndroidChart (not served): what the chart stand-ins read from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    int getEntryIndex(float xValue, float closestToY, DataSet.Rounding rounding);

    int getColor();
}
