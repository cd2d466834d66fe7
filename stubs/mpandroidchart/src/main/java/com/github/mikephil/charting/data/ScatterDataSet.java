/*
 * Stand-in for MPAndroidChart's ScatterDataSet, written for this app (the library is not served
 * here): a series drawn as separate marks of the given shape and size (dp).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import java.util.List;

public class ScatterDataSet extends DataSet {
    private float scatterShapeSize = 15f;

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** The marks are drawn as circles, the one shape there is. */
    public void setScatterShape(ScatterChart.ScatterShape shape) {
    }

    public float getScatterShapeSize() {
        return scatterShapeSize;
    }

    public void setScatterShapeSize(float size) {
        scatterShapeSize = size;
    }
}
