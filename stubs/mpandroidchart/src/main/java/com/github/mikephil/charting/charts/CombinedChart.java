/*
 * Stand-in for MPAndroidChart's CombinedChart, written for this app (the library is not served
 * here): a chart view of combined data, its lines drawn first and its scatter marks over them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
