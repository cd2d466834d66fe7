/*
 * Shared MPAndroidChart styling: two axis label formatters, plus extension functions that give
 * combined and line charts one look and draw line data sets as plain thin lines. The chart
 * functions set a bordered chart with the x axis at the bottom and labels from the left axis only.
 * The y range is fitted tightly to the data, and the legend is hidden.
 */
package com.valnetra.mobile.ui.utils

import android.graphics.Typeface
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Prints a value with at most three decimals and no trailing zeros, so 2.5 gives "2.5" and 3.0
 * gives "3".
 */
val valueFormatter: ValueFormatter = object : ValueFormatter() {
    private val format = DecimalFormat("0.###")
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return format.format(value)
    }
}

/**
 * Takes the value as whole seconds since the epoch, drops any fraction, and prints the UTC time of
 * day without a date, so 3661 gives "1:01:01".
 */
val timeFormatter: ValueFormatter = object : ValueFormatter() {
    private val zoneOffset = ZoneOffset.ofHours(0)
    private val format = DateTimeFormatter.ofPattern("H:mm:ss")
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return LocalDateTime.ofEpochSecond(value.toLong(), 0, zoneOffset).format(format)
    }
}

/**
 * Holds the same settings as LineChart.prepare, repeated for the combined chart type.
 */
fun CombinedChart.prepare() {
    setDrawBorders(true)
    description.isEnabled = false

    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textSize = 13f
    axisLeft.textSize = 13f
    // The right axis is switched off, yet it is still styled below, so turning it back on gives it
    // the same look as the left axis.
    axisRight.isEnabled = false
    extraBottomOffset = 1f

    // With zero top and bottom space, the axis range ends exactly at the data's minimum and
    // maximum, with no padding.
    axisLeft.spaceTop = 0f
    axisLeft.spaceBottom = 0f
    axisLeft.valueFormatter = valueFormatter
    xAxis.valueFormatter = valueFormatter
    axisRight.textSize = 13f
    axisRight.spaceTop = 0f
    axisRight.spaceBottom = 0f
    axisRight.valueFormatter = valueFormatter
    // The legend is disabled, so the alignment, bold font and 14 size set next only show if a
    // caller enables it again.
    legend.isEnabled = false
    legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
    legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
    legend.orientation = Legend.LegendOrientation.HORIZONTAL
    legend.setDrawInside(false)
    // Derives a bold variant of the legend's current typeface instead of replacing the font
    // family.
    legend.typeface = Typeface.create(legend.typeface, Typeface.BOLD)

    legend.textSize = 14F

    extraTopOffset = 0F
}

fun LineChart.prepare() {
    setDrawBorders(true)
    description.isEnabled = false

    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textSize = 13f
    axisLeft.textSize = 13f
    axisRight.isEnabled = false
    extraBottomOffset = 1f

    axisLeft.spaceTop = 0f
    axisLeft.spaceBottom = 0f
    axisLeft.valueFormatter = valueFormatter
    xAxis.valueFormatter = valueFormatter
    axisRight.textSize = 13f
    axisRight.spaceTop = 0f
    axisRight.spaceBottom = 0f
    axisRight.valueFormatter = valueFormatter
    legend.isEnabled = false
    legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
    legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
    legend.orientation = Legend.LegendOrientation.HORIZONTAL
    legend.setDrawInside(false)
    legend.typeface = Typeface.create(legend.typeface, Typeface.BOLD)

    legend.textSize = 14F

    extraTopOffset = 0F
}

/**
 * Uses the same axis setup as LineChart.prepare but leaves the legend settings and top offset
 * untouched.
 */
fun LineChart.prepare2() {
    setDrawBorders(true)
    description.isEnabled = false
    extraBottomOffset = 1f

    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textSize = 13f
    xAxis.valueFormatter = valueFormatter

    axisLeft.textSize = 13f
    axisLeft.spaceTop = 0f
    axisLeft.spaceBottom = 0f
    axisLeft.valueFormatter = valueFormatter

    axisRight.isEnabled = false
    axisRight.textSize = 13f
    axisRight.spaceTop = 0f
    axisRight.spaceBottom = 0f
    axisRight.valueFormatter = valueFormatter
}

/**
 * Returns the same data set so the call can be chained where the set is created.
 */
fun LineDataSet.prepare(color: Int): LineDataSet {
    this.color = color
    setDrawValues(false)
    lineWidth = 1.5f
    setDrawCircles(false)
    setDrawHighlightIndicators(false)
    return this
}
