/*
 * Stand-in for MPAndroidChart's ScatterChart, written for this app (the library is not served
 * here): a chart view of scatter data sets, each entry drawn as a mark of the set's shape.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends BarLineChartBase<ScatterData> {
    public enum ScatterShape { CIRCLE }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
