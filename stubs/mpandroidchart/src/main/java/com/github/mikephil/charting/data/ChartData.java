/*
 * Stand-in for MPAndroidChart's ChartData, written for this app (the library is not served here):
 * the data sets one chart shows.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet> {
    private final List<T> dataSets = new ArrayList<>();

    protected ChartData(List<T> sets) {
        dataSets.addAll(sets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    /** Appends the entry to the data set at that index; the chart shows it after notifyDataSetChanged. */
    public void addEntry(Entry e, int dataSetIndex) {
        getDataSets().get(dataSetIndex).addEntry(e);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }
}
