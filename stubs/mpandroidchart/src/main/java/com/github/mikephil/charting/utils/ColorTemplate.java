/*
 * Stand-in for MPAndroidChart's ColorTemplate, written for this app (the library is not served
 * here): a set of distinct bright colours for marks and lines.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
        Color.rgb(220, 60, 60), Color.rgb(245, 160, 30), Color.rgb(250, 215, 50),
        Color.rgb(80, 170, 80), Color.rgb(60, 120, 210)
    };

    private ColorTemplate() {
    }
}
