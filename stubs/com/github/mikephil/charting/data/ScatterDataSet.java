// Stand-in for MPAndroidChart (not served): scatter points with a hole radius/colour and an
// optional shape renderer.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

import java.util.List;

/**
 * Holds scatter drawing options; the shape renderer starts as null here, whereas MPAndroidChart's
 * ScatterDataSet starts with a square shape renderer.
 */
public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {

    private float holeRadius;
    private int holeColor = Color.TRANSPARENT;
    private IShapeRenderer shapeRenderer;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawHighlightIndicators = true;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setScatterShapeHoleRadius(float radius) {
        this.holeRadius = radius;
    }

    @Override
    public float getScatterShapeHoleRadius() {
        return holeRadius;
    }

    public void setScatterShapeHoleColor(int color) {
        this.holeColor = color;
    }

    public void setShapeRenderer(IShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }

    @Override
    public IShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawHighlightIndicators = enabled;
    }
}
