/*
 * Stand-in for MPAndroidChart's Entry, written for this app (the library is not served here): one
 * point of a data set, x and y in the chart's value units.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
