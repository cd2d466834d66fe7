/*
 * Stand-in for MPAndroidChart's BarLineChartBase, written for this app (the library is not served
 * here): the chart view behind LineChart, ScatterChart and CombinedChart. It keeps the data, the x
 * axis, the left and right y axes, the legend and the description the app sets, and draws on the
 * canvas: each data set scaled to the x axis and the left axis (lines as polylines, scatter sets
 * as dots), the limit lines, the axis lines or a border, the axis labels and the legend. The touch
 * matrix of the view port (zoom and pan through BarLineChartTouchListener) applies on top.
 * Sizes that the app gives (text sizes, offsets, widths) are in dp.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a chart view from the data, axes, legend and limit lines it holds, working out the value
 * ranges and the plotting area again before each draw or pixel conversion and applying the touch
 * matrix on top. Unlike MPAndroidChart, which keeps each data set on the y axis it depends on,
 * this chart scales every data set to the left axis, and both y axes take the range of all
 * entries. With no data it draws nothing, where the library shows its no-data text. Only line and
 * scatter sets are drawn as marks.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends View {
    private static final float GAP_DP = 4f;
    private static final float CIRCLE_RADIUS_DP = 3f;

    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private BarLineChartTouchListener touchListener;
    private boolean drawBorders;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean dragDecelerationEnabled = true;
    private float extraTopOffset;
    private float extraBottomOffset;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Matrix inverse = new Matrix();

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchListener = new BarLineChartTouchListener(this, viewPortHandler.getMatrixTouch(), 3f);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Drops the data; the chart shows nothing until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Takes in entries added to the data since it was set: ranges are computed anew. */
    public void notifyDataSetChanged() {
        calcMinMax();
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    /** With pinch zoom both directions scale together; without it each follows its own span. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDragDecelerationEnabled() {
        return dragDecelerationEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public float getExtraTopOffset() {
        return extraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public BarLineChartTouchListener getOnTouchListener() {
        return touchListener;
    }

    /** Replaces the chart's own touch handling (zoom and pan) with l. */
    public void setOnTouchListener(BarLineChartTouchListener l) {
        touchListener = l;
    }

    /** Back to no zoom and no pan. */
    public void fitScreen() {
        Matrix matrix = viewPortHandler.getMatrixTouch();
        matrix.reset();
        viewPortHandler.refresh(matrix, this);
    }

    /** The pixel position of the value (x, y) of the given axis. */
    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        prepare();
        float[] pts = {x, y};
        valueToPixel(pts, axisOf(axis));
        return new MPPointD(pts[0], pts[1]);
    }

    /** The value of the given axis at the pixel position (x, y). */
    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) {
        prepare();
        float[] pts = {x, y};
        pixelToValue(pts, axisOf(axis));
        return new MPPointD(pts[0], pts[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (touchListener == null || data == null) return false;
        return touchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        prepare();
        RectF content = viewPortHandler.getContentRect();
        canvas.save();
        canvas.clipRect(content);
        for (IDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        drawLimitLines(canvas, xAxis, axisLeft, true);
        drawLimitLines(canvas, axisLeft, axisLeft, false);
        drawLimitLines(canvas, axisRight, axisRight, false);
        canvas.restore();
        drawAxes(canvas, content);
        if (legend.isEnabled()) drawLegend(canvas, content);
    }

    private YAxis axisOf(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private void prepare() {
        calcMinMax();
        calculateOffsets();
    }

    private void calcMinMax() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (IDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) xMin = xMax = yMin = yMax = 0f;
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
    }

    /** The plotting area: the view less room for labels, the legend and the extra offsets. */
    private void calculateOffsets() {
        float gap = GAP_DP * density;
        float left = gap, right = gap;
        float top = gap + extraTopOffset * density, bottom = gap + extraBottomOffset * density;
        if (axisLeft.isEnabled()) left += maxLabelWidth(axisLeft) + gap;
        if (axisRight.isEnabled()) right += maxLabelWidth(axisRight) + gap;
        if (xAxis.isEnabled()) {
            usePaint(xAxis);
            bottom += paint.getFontSpacing();
        }
        if (legend.isEnabled() && !legend.isDrawInside()) {
            usePaint(legend);
            top += paint.getFontSpacing() + gap;
        }
        viewPortHandler.setContentRect(left, top, getWidth() - right, getHeight() - bottom);
    }

    private float maxLabelWidth(YAxis axis) {
        usePaint(axis);
        float width = 0f;
        for (float v : axis.labelValues(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    private void usePaint(ComponentBase component) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(Color.BLACK);
        paint.setTextSize(component.getTextSize() * density);
        paint.setTypeface(component.getTypeface());
    }

    /** Values of the x axis and of yAxis to pixels, in place (pairs x, y). */
    private void valueToPixel(float[] pts, YAxis yAxis) {
        RectF c = viewPortHandler.getContentRect();
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float yRange = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        for (int i = 0; i < pts.length; i += 2) {
            pts[i] = c.left + (pts[i] - xAxis.getAxisMinimum()) / xRange * c.width();
            pts[i + 1] = c.bottom - (pts[i + 1] - yAxis.getAxisMinimum()) / yRange * c.height();
        }
        viewPortHandler.getMatrixTouch().mapPoints(pts);
    }

    /** Pixels to values of the x axis and of yAxis, in place (pairs x, y). */
    private void pixelToValue(float[] pts, YAxis yAxis) {
        viewPortHandler.getMatrixTouch().invert(inverse);
        inverse.mapPoints(pts);
        RectF c = viewPortHandler.getContentRect();
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float yRange = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        for (int i = 0; i < pts.length; i += 2) {
            pts[i] = xAxis.getAxisMinimum() + (pts[i] - c.left) / c.width() * xRange;
            pts[i + 1] = yAxis.getAxisMinimum() + (c.bottom - pts[i + 1]) / c.height() * yRange;
        }
    }

    private void drawDataSet(Canvas canvas, IDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) return;
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY();
        }
        valueToPixel(pts, axisLeft);
        paint.setPathEffect(null);
        paint.setColor(set.getColor());
        if (set instanceof ILineDataSet) {
            ILineDataSet line = (ILineDataSet) set;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getLineWidth() * density);
            path.rewind();
            path.moveTo(pts[0], pts[1]);
            for (int i = 2; i < pts.length; i += 2) path.lineTo(pts[i], pts[i + 1]);
            canvas.drawPath(path, paint);
            if (line.isDrawCirclesEnabled()) drawDots(canvas, pts, CIRCLE_RADIUS_DP * density);
        } else if (set instanceof ScatterDataSet) {
            drawDots(canvas, pts, ((ScatterDataSet) set).getScatterShapeSize() * density / 2);
        }
        if (set.isDrawValuesEnabled()) {
            usePaint(axisLeft);
            paint.setColor(set.getColor());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                String text = axisLeft.getValueFormatter().getAxisLabel(set.getEntryForIndex(i).getY(), axisLeft);
                canvas.drawText(text, pts[2 * i], pts[2 * i + 1] - GAP_DP * density, paint);
            }
        }
    }

    private void drawDots(Canvas canvas, float[] pts, float radius) {
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pts.length; i += 2) canvas.drawCircle(pts[i], pts[i + 1], radius, paint);
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis, YAxis yAxis, boolean vertical) {
        if (!axis.isEnabled()) return;
        RectF c = viewPortHandler.getContentRect();
        for (LimitLine line : axis.getLimitLines()) {
            float[] p = {line.getLimit(), line.getLimit()};
            valueToPixel(p, yAxis);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setPathEffect(line.getDashPathEffect(density));
            path.rewind();
            if (vertical) {
                path.moveTo(p[0], c.top);
                path.lineTo(p[0], c.bottom);
            } else {
                path.moveTo(c.left, p[1]);
                path.lineTo(c.right, p[1]);
            }
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawAxes(Canvas canvas, RectF c) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        if (drawBorders) {
            canvas.drawRect(c, paint);
        } else {
            if (xAxis.isEnabled()) canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
            if (axisLeft.isEnabled()) canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
            if (axisRight.isEnabled()) canvas.drawLine(c.right, c.top, c.right, c.bottom, paint);
        }
        float gap = GAP_DP * density;
        if (xAxis.isEnabled()) {
            usePaint(xAxis);
            paint.setTextAlign(Paint.Align.CENTER);
            float[] ends = {c.left, 0f, c.right, 0f};
            pixelToValue(ends, axisLeft);
            float baseline = c.bottom + gap / 2 - paint.ascent();
            for (float v : xAxis.labelValues(ends[0], ends[2])) {
                String text = xAxis.getValueFormatter().getAxisLabel(v, xAxis);
                float[] p = {v, 0f};
                valueToPixel(p, axisLeft);
                float x = p[0];
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = paint.measureText(text) / 2;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(text, x, baseline, paint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            usePaint(axis);
            boolean left = axis == axisLeft;
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? c.left - gap : c.right + gap;
            float[] ends = {0f, c.bottom, 0f, c.top};
            pixelToValue(ends, axis);
            for (float v : axis.labelValues(ends[1], ends[3])) {
                float[] p = {0f, v};
                valueToPixel(p, axis);
                float y = p[1] - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, y, paint);
            }
        }
    }

    /** One line: a colour box and the label of each data set, centred across the chart. */
    private void drawLegend(Canvas canvas, RectF c) {
        usePaint(legend);
        paint.setTextAlign(Paint.Align.LEFT);
        float gap = GAP_DP * density;
        float box = paint.getTextSize() * 0.8f;
        float width = 0f;
        for (IDataSet set : data.getDataSets()) {
            width += box + gap + paint.measureText(String.valueOf(set.getLabel())) + 2 * gap;
        }
        float x = (getWidth() - width + 2 * gap) / 2;
        float top = legend.isDrawInside() ? c.top + gap : gap + extraTopOffset * density;
        float baseline = top - paint.ascent();
        for (IDataSet set : data.getDataSets()) {
            String label = String.valueOf(set.getLabel());
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x + box + gap, baseline, paint);
            x += box + gap + paint.measureText(label) + 2 * gap;
        }
    }
}
