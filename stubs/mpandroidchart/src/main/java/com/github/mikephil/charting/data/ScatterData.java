/*
 * Stand-in for MPAndroidChart's ScatterData, written for this app (the library is not served
 * here): the scatter data sets of a chart (here the scatter part of a combined chart).
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class ScatterData extends ChartData<ScatterDataSet> {
    public ScatterData(ScatterDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
