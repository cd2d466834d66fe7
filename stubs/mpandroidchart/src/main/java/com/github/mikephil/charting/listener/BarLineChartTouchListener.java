/*
 * Stand-in for MPAndroidChart's BarLineChartTouchListener, written for this app (the library is
 * not served here): the chart's touch handling. One finger pans the chart once it has moved more
 * than dragTriggerDistance pixels, and after the finger lifts the pan glides on and slows down
 * (when the chart's drag deceleration is on); two fingers zoom (when the chart's scaling is on),
 * both directions together with pinch zoom, else each by its own span. All of it changes the touch
 * matrix, which the view port keeps within the data.
 */
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;

public class BarLineChartTouchListener implements View.OnTouchListener {
    private static final float FRICTION = 0.9f;

    private final BarLineChartBase<?> chart;
    private final Matrix touchMatrix;
    private final float dragTriggerDistance;
    private final ScaleGestureDetector scaleDetector;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private float velocityX, velocityY;
    private long lastFrameTime;

    private final Runnable decelerate = new Runnable() {
        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            float dt = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            velocityX *= FRICTION;
            velocityY *= FRICTION;
            translate(velocityX * dt, velocityY * dt);
            if (Math.abs(velocityX) >= 1f || Math.abs(velocityY) >= 1f) chart.postOnAnimation(this);
            else stopDeceleration();
        }
    };

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        this.chart = chart;
        this.touchMatrix = touchMatrix;
        this.dragTriggerDistance = dragTriggerDistance;
        scaleDetector = new ScaleGestureDetector(chart.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float sx, sy;
                if (chart.isPinchZoomEnabled()) {
                    sx = sy = detector.getScaleFactor();
                } else {
                    sx = ratio(detector.getCurrentSpanX(), detector.getPreviousSpanX());
                    sy = ratio(detector.getCurrentSpanY(), detector.getPreviousSpanY());
                }
                touchMatrix.postScale(sx, sy, detector.getFocusX(), detector.getFocusY());
                chart.getViewPortHandler().refresh(touchMatrix, chart);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        if (chart.isScaleEnabled()) scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopDeceleration();
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // a pan goes on only with one finger; it restarts from where the fingers are
                dragging = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) break;
                float x = event.getX(), y = event.getY();
                if (!dragging && Math.hypot(x - downX, y - downY) > dragTriggerDistance) dragging = true;
                if (dragging) translate(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && chart.isDragDecelerationEnabled()) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = velocityTracker.getXVelocity();
                    velocityY = velocityTracker.getYVelocity();
                    lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                    chart.postOnAnimation(decelerate);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    /** Ends a pan that is still gliding after the finger lifted. */
    public void stopDeceleration() {
        velocityX = 0f;
        velocityY = 0f;
        chart.removeCallbacks(decelerate);
    }

    private void translate(float dx, float dy) {
        touchMatrix.postTranslate(dx, dy);
        chart.getViewPortHandler().refresh(touchMatrix, chart);
    }

    private static float ratio(float current, float previous) {
        return previous > 0f && current > 0f ? current / previous : 1f;
    }
}
