/*
 * Stand-in for MPAndroidChart's LineData, written for this app (the library is not served here):
 * the line data sets of a line chart (or of the line part of a combined chart).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.Arrays;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(ILineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
