// Stand-in for MPAndroidChart (not served): a labelled list of entries with its drawing options.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> implements IDataSet<T> {

    /** How to pick an entry when none sits exactly at the asked x value. */
    public enum Rounding {
        UP,
        DOWN,
        CLOSEST
    }

    protected List<T> mValues;
    private final String label;
    private int color = Color.BLUE;
    private boolean drawValues = true;

    public DataSet(List<T> values, String label) {
        this.mValues = values != null ? values : new ArrayList<T>();
        this.label = label;
    }

    public void setValues(List<T> values) {
        this.mValues = values != null ? values : new ArrayList<T>();
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /**
     * Index of the entry nearest to xValue (ties between x values go to the one above); among
     * entries sharing that x, the one nearest to closestToY unless it is NaN. -1 when empty.
     */
    @Override
    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        int best = -1;
        for (int i = 0; i < mValues.size(); i++) {
            float x = mValues.get(i).getX();
            if (rounding == Rounding.UP && x < xValue || rounding == Rounding.DOWN && x > xValue) {
                continue;
            }
            if (best == -1) {
                best = i;
                continue;
            }
            float d = Math.abs(x - xValue);
            float bestD = Math.abs(mValues.get(best).getX() - xValue);
            if (d < bestD || d == bestD && x > mValues.get(best).getX()) {
                best = i;
            } else if (d == bestD && x == mValues.get(best).getX() && !Float.isNaN(closestToY)
                    && Math.abs(mValues.get(i).getY() - closestToY) < Math.abs(mValues.get(best).getY() - closestToY)) {
                best = i;
            }
        }
        return best;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
