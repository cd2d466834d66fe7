/*
 * Stand-in for MPAndroidChart's ILineDataSet, written for this app (the library is not served
 * here): a data set the chart draws as a polyline, optionally with a dot at each entry.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
    float getLineWidth();

    boolean isDrawCirclesEnabled();
}
