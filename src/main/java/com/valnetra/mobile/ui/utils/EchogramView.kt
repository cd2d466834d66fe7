/*
 * A custom view that paints the text "25" at the left edge, with its baseline 100 pixels down,
 * using a 13 sp text paint. Size changes go straight to the base class.
 */
package com.valnetra.mobile.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.valnetra.mobile.R

class EchogramView(context: Context, attributesSet: AttributeSet?) :
    View(context, attributesSet) {
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.echoColor)
        style = Paint.Style.FILL
        // Converts 1 dp to pixels for the current display, for example 3 pixels at density 3.
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
        )
    }
    private val textPaint = Paint().apply {
        // Uses sp, so the text also scales with the user's font size setting.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both coordinates are in pixels, and y is the text baseline, not its top.
        canvas.drawText("25", 0f, 100f, textPaint)
    }
}
