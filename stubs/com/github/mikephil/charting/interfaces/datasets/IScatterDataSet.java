// Stand-in for MPAndroidChart (not served): a scatter data set as its shape renderer sees it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

public interface IScatterDataSet extends IDataSet<Entry> {

    float getScatterShapeHoleRadius();

    IShapeRenderer getShapeRenderer();
}
