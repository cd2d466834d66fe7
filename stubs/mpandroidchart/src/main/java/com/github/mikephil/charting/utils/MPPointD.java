/*
 * Stand-in for MPAndroidChart's MPPointD, written for this app (the library is not served here): a
 * point in pixels or in chart values.
 */
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
