/*
 * Stand-in for MPAndroidChart's IDataSet, written for this app (the library is not served here):
 * what a chart reads from any data set to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    String getLabel();

    int getColor();

    boolean isDrawValuesEnabled();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    void addEntry(Entry e);
}
