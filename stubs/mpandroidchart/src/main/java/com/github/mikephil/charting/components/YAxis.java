/*
 * Stand-in for MPAndroidChart's YAxis, written for this app (the library is not served here): a
 * vertical axis on the left or the right of the plotting area; by default 10 % of the data's
 * range is added above and below it.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
        spaceMin = 0.1f;
        spaceMax = 0.1f;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** Space above the data in percent of its range. */
    public float getSpaceTop() {
        return spaceMax * 100f;
    }

    public void setSpaceTop(float percent) {
        spaceMax = percent / 100f;
    }

    /** Space below the data in percent of its range. */
    public float getSpaceBottom() {
        return spaceMin * 100f;
    }

    public void setSpaceBottom(float percent) {
        spaceMin = percent / 100f;
    }
}
