/*
 * Stand-in for MPAndroidChart's CombinedData, written for this app (the library is not served
 * here): a line part and a scatter part shown in one chart, lines below the marks.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CombinedData extends ChartData<IDataSet> {
    private LineData lineData;
    private ScatterData scatterData;

    public CombinedData() {
        super(Collections.emptyList());
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(ScatterData data) {
        scatterData = data;
    }

    /** The sets of both parts, read afresh on each call. */
    @Override
    public List<IDataSet> getDataSets() {
        List<IDataSet> sets = new ArrayList<>();
        if (lineData != null) sets.addAll(lineData.getDataSets());
        if (scatterData != null) sets.addAll(scatterData.getDataSets());
        return sets;
    }
}
