/*
 * Stand-in for MPAndroidChart's LimitLine, written for this app (the library is not served here):
 * a straight line across the plotting area at one value of its axis (vertical on the x axis,
 * horizontal on a y axis), solid or dashed, width in dp.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine {
    private final float limit;
    private int lineColor = Color.rgb(237, 91, 91);
    private float lineWidth = 2f;
    private float[] dash;
    private float dashPhase;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /** Dashes of lineLength separated by spaceLength (dp), starting phase into the pattern. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[] {lineLength, spaceLength};
        dashPhase = phase;
    }

    /** The dash effect scaled to pixels, or null for a solid line. */
    public DashPathEffect getDashPathEffect(float density) {
        if (dash == null) return null;
        return new DashPathEffect(new float[] {dash[0] * density, dash[1] * density}, dashPhase * density);
    }
}
