/*
 * Stand-in for MPAndroidChart's AxisBase, written for this app (the library is not served here):
 * an axis's range (from the data, or fixed by the app), the space added above and below the data,
 * its limit lines, and the formatter of its labels, which are placed at round steps.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private static final int LABEL_COUNT = 6;

    private ValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    /** Space added below and above the data, as a fraction of the data's range. */
    protected float spaceMin;
    protected float spaceMax;

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("0.##");

                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return format.format(value);
                }
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Fixes the lower end of the axis; the data no longer moves it. */
    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Fixes the upper end of the axis; the data no longer moves it. */
    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /**
     * Sets the range from the data's extremes, keeping ends the app fixed; a free end gets the
     * axis's space, and an empty range is widened by 1 on each side.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (max - min == 0f) {
            if (!customMaximum) max += 1f;
            if (!customMinimum) min -= 1f;
        }
        float range = Math.abs(max - min);
        if (!customMinimum) min -= range * spaceMin;
        if (!customMaximum) max += range * spaceMax;
        axisMinimum = min;
        axisMaximum = max;
    }

    /** Label values at a round step (1, 2 or 5 times a power of ten) from from to to. */
    public List<Float> labelValues(float from, float to) {
        List<Float> values = new ArrayList<>();
        double range = Math.abs(to - from);
        if (!(range > 0) || Double.isInfinite(range)) return values;
        double raw = range / (LABEL_COUNT - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = (n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * magnitude;
        double low = Math.min(from, to);
        double high = Math.max(from, to) + step * 1e-6;
        for (double v = Math.ceil(low / step) * step; v <= high; v += step) {
            values.add((float) (Math.abs(v) < step * 1e-6 ? 0 : v));
        }
        return values;
    }
}
