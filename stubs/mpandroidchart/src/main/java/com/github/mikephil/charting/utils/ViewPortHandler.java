/*
 * Stand-in for MPAndroidChart's ViewPortHandler, written for this app (the library is not served
 * here): the plotting area inside the chart view and the touch matrix (zoom and pan, in pixels)
 * applied to it. The matrix is kept so that the data always fills the plotting area: no zoom below
 * 1 and no pan past the data's ends.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();
    private final RectF contentRect = new RectF();
    private final float[] values = new float[9];

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    /** Takes newMatrix as the touch matrix, within the limits above, and redraws the chart. */
    public void refresh(Matrix newMatrix, View chart) {
        newMatrix.getValues(values);
        float sx = Math.max(1f, values[Matrix.MSCALE_X]);
        float sy = Math.max(1f, values[Matrix.MSCALE_Y]);
        values[Matrix.MSCALE_X] = sx;
        values[Matrix.MSCALE_Y] = sy;
        values[Matrix.MSKEW_X] = 0f;
        values[Matrix.MSKEW_Y] = 0f;
        values[Matrix.MTRANS_X] = clamp(values[Matrix.MTRANS_X], contentRect.right * (1 - sx), contentRect.left * (1 - sx));
        values[Matrix.MTRANS_Y] = clamp(values[Matrix.MTRANS_Y], contentRect.bottom * (1 - sy), contentRect.top * (1 - sy));
        matrixTouch.setValues(values);
        chart.invalidate();
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
