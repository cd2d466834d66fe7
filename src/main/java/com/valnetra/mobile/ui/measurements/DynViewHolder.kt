/*
 * Binds one dynamometer measurement file into a scrollable card with text readings, a load and
 * movement chart over time, a load-against-movement dynamogram and an alarm line. bind loads the
 * file into a single reused Measurement and fills the header, sensor, voltage, temperature and
 * optional fields. When both the load and movement arrays exist, it plots them over time and
 * passes them to showDynamogram. Otherwise it falls back to plotting load over time from raw sddl
 * samples converted with the load calibration. The extra-parameters button hands the last bound
 * path and Measurement to the listener, so bind must run before a tap.
 */
package com.valnetra.mobile.ui.measurements

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.DynViewBinding
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.SDD_Dyn
import com.valnetra.mobile.model.termCodeToStringRes
import com.valnetra.mobile.ui.utils.prepare
import java.io.File
import kotlin.math.roundToInt

/**
 * Holds one Measurement and the path of the last bound file; both are refreshed on every bind, so
 * a recycled holder reports the item it currently shows.
 */
class DynViewHolder(private val binding: DynViewBinding, private val extraParametersClickListener: MeasurementDetailListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once per holder and refilled by loadFromFile on each bind; the click listener
     * receives this same instance.
     */
    private val measurement = Measurement()
    /**
     * Empty until the first bind; the click handler reads it at click time, so it carries the path
     * of the latest bound file.
     */
    private var filename = ""
    init {
        // Both charts are configured once here rather than in bind, because the holder and its
        // views are reused across items; scaling is turned off on both.
        binding.dynamogramChart.prepare()
        binding.dynamogramChart.isScaleEnabled = false
        binding.loadChart.prepare()
        binding.loadChart.isScaleEnabled = false
        binding.loadChart.setExtraTopOffset(16f)
        binding.extraParametersButton.setOnClickListener {
            extraParametersClickListener.onExtraParametersClick(filename, measurement)
        }
    }
    /**
     * Draws load against movement as one line per stroke direction, closes the loop with a
     * straight segment from the first to the last sample, and adds up to two circle markers. The
     * markers sit where movement first rises through firstPosition and first falls through
     * secondPosition. With fewer than two samples the chart is cleared. Example: movement
     * 0,2,4,3,1 gives one set for indices 0..2 and one for 2..4, the second reversed so its x
     * values run 1,3,4.
     */
    private fun showDynamogram(load:ShortArray, movement:ShortArray, dynColor:Int, firstPosition:Int, secondPosition: Int) {
        // Only the common length of both arrays is used, so the tail of a longer array is ignored.
        val points = kotlin.math.min(load.size, movement.size)
        if(points > 1) {
            val data = LineData()
            var isFirstRun = true
            var isFirstDirectionIncreasing = false
            var segmentStart = 0
            var firstPositionPoint = -1
            var secondPositionPoint = -1
            // Each step compares a sample with its predecessor; equal movement values have no
            // direction and never end a segment, but they still fall inside the index range copied
            // into it.
            for(i in 1 until points) {
                if(movement[i] == movement[i-1]) {
                    //skip this point
                }
                else {//movement[i] != movement[i-1]
                    val currentDirectionIncreasing = movement[i] > movement[i-1]
                    // The first real move fixes the direction of the first segment; after that,
                    // isFirstDirectionIncreasing tracks the direction of the segment currently
                    // being collected.
                    if(isFirstRun) {
                        isFirstRun = false
                        isFirstDirectionIncreasing = currentDirectionIncreasing
                    }
                    else if(currentDirectionIncreasing != isFirstDirectionIncreasing) //direction of movement is changed, that means we should start new series
                    {
                        val entries = mutableListOf<Entry>()
                        // Falling segments are copied backwards so every data set has ascending x
                        // values, the order the chart's line data sets expect.
                        if(isFirstDirectionIncreasing) {
                            for(j in segmentStart until i) {
                                entries.add(Entry(movement[j].toFloat(), load[j].toFloat()))
                            }
                        }
                        else {
                            for(j in i-1 downTo segmentStart) {
                                entries.add(Entry(movement[j].toFloat(), load[j].toFloat()))
                            }
                        }
                        val dataSet = LineDataSet(entries, segmentStart.toString()).prepare(dynColor)
                        data.addDataSet(dataSet)
                        // The next segment starts at the turning point i-1, so consecutive lines
                        // share that sample and join without a gap.
                        segmentStart = i-1
                        isFirstDirectionIncreasing = !isFirstDirectionIncreasing
                    }
                    // Only the first crossing is recorded: firstPosition on a rising step where
                    // the previous sample is below it and the current one reaches it, and
                    // secondPosition likewise on a falling step. Because of the else, a rising
                    // step never sets the second marker.
                    if(currentDirectionIncreasing && (firstPositionPoint < 0) && (movement[i-1] < firstPosition) && (movement[i] >= firstPosition)) {
                        firstPositionPoint = i
                    }
                    else if(!currentDirectionIncreasing && (secondPositionPoint < 0) && (movement[i-1] > secondPosition) && (movement[i] <= secondPosition)) {
                        secondPositionPoint = i
                    }
                }
            }
            //finish the last series
            val entries = mutableListOf<Entry>()
            // Whatever remains after the last reversal runs to the final sample, again ordered by
            // ascending x.
            if(isFirstDirectionIncreasing) {
                for(j in segmentStart until points) {
                    entries.add(Entry(movement[j].toFloat(), load[j].toFloat()))
                }
            }
            else {
                for(j in points-1 downTo segmentStart) {
                    entries.add(Entry(movement[j].toFloat(), load[j].toFloat()))
                }
            }
            val dataSet = LineDataSet(entries, segmentStart.toString()).prepare(dynColor)
            data.addDataSet(dataSet)
            //add finishing line
            val line = if(movement[0] <= movement[points-1])
                arrayListOf(Entry(movement[0].toFloat(), load[0].toFloat()), Entry(movement[points-1].toFloat(), load[points-1].toFloat()))
            else
                arrayListOf(Entry(movement[points-1].toFloat(), load[points-1].toFloat()), Entry(movement[0].toFloat(), load[0].toFloat()))
            val lineset = LineDataSet(line, "last").prepare(dynColor)
            data.addDataSet(lineset)
            //finished lines, now add points
            val combinedData = CombinedData().apply { setData(data) }
            if((firstPositionPoint >= 0) || (secondPositionPoint >= 0)) {
                // Markers are also ordered by x: a single marker when only one crossing was found,
                // otherwise the one with the smaller movement first.
                val points = if(firstPositionPoint < 0) {
                    arrayListOf(Entry(movement[secondPositionPoint].toFloat(), load[secondPositionPoint].toFloat()))
                }
                else if(secondPositionPoint < 0) {
                    arrayListOf(Entry(movement[firstPositionPoint].toFloat(), load[firstPositionPoint].toFloat()))
                }
                else if(movement[secondPositionPoint] < movement[firstPositionPoint]) {
                    arrayListOf(Entry(movement[secondPositionPoint].toFloat(), load[secondPositionPoint].toFloat()), Entry(movement[firstPositionPoint].toFloat(), load[firstPositionPoint].toFloat()))
                }
                else
                    arrayListOf(Entry(movement[firstPositionPoint].toFloat(), load[firstPositionPoint].toFloat()), Entry(movement[secondPositionPoint].toFloat(), load[secondPositionPoint].toFloat()))
                val pointset = ScatterDataSet(points, "markers").apply{
                    setDrawValues(false)
                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    color = ColorTemplate.COLORFUL_COLORS[0]
                    scatterShapeSize = 20f
                }
                combinedData.setData(ScatterData(pointset))
            }
            binding.dynamogramChart.data = combinedData
        }
        else
            binding.dynamogramChart.clear()
    }
    /**
     * Both the visible and hidden states of views are set in the branches below, because the
     * holder may earlier have shown another file.
     */
    fun bind(file : File) {
        filename = file.absolutePath
        measurement.loadFromFile(file)
        // Scrolls back to the top, since a recycled view would otherwise keep the previous item's
        // scroll position.
        binding.dynViewScrollview.fullScroll(View.FOCUS_UP)

        // The US locale keeps the decimal separator a dot whatever the device locale.
        val usLocale = java.util.Locale.US
        with(binding.root.context) {
            val header = measurement.header
            // The cast requires parameters of type SDD_Dyn; any other type throws
            // ClassCastException here.
            val params = measurement.params as SDD_Dyn
            val loadArray = measurement.loadData
            val movementArray = measurement.movementData

            header.bind(binding.header)
            val dynColor = ContextCompat.getColor(this, R.color.dynColor)
            val movementColor = ContextCompat.getColor(this, R.color.movementColor)
            val loadColor = ContextCompat.getColor(this, R.color.loadColor)

            binding.apply {
                sensor.text = header.sensor.fullDescription

                batteryVoltage.text = String.format(usLocale, "%.2f %s", params.voltage, getString(R.string.unit_voltage_v))
                temperature.text = String.format(usLocale, "%.1f%s", params.temperature, getString(R.string.unit_temperature_c))
            }
            val extras = params.additionalParameters
            // A null additionalParameters hides the extras group; otherwise buffer pressure is
            // shown with one decimal.
            if(extras == null)
                binding.extraParametersGroup.visibility = View.GONE
            else
            {
                binding.extraParametersGroup.visibility = View.VISIBLE
                binding.bufferPressure.text = String.format(usLocale, "%.1f %s", extras.bufferPressure, getString(R.string.unit_atm))
            }
            binding.rodEffMovement.text = params.effectiveTravel.toString() + " " + getString(R.string.unit_mm)
            // Bit 0 of options switches the calculated indicators group on; for example, options 5
            // has bit 0 set and options 4 does not.
            val calculateIndicators = (params.options.toInt() and 1) != 0
            if(calculateIndicators) {
                binding.calcGroup.visibility = View.VISIBLE
                binding.calcDebit.text = String.format(usLocale, "%.2f %s", params.debit, getString(R.string.unit_m3_per_day))
            }
            else
                binding.calcGroup.visibility = View.GONE
            binding.termCode.text = params.termCode.toString()
            binding.termCodeDescription.text = getString(termCodeToStringRes(params.termCode))

            // Converts a raw sddl sample to load as (raw - offset) * gain; for example, raw 1200,
            // offset 1000 and gain 0.5 give 100.
            val sddlToLoad = { l:UShort -> (l.toInt() - params.loadCal.offset) * params.loadCal.gain }
            var alarmString = ""
            var minLoad : Short = 0
            var maxLoad : Short = 0
            var loadSet : ILineDataSet? = null
            if(loadArray != null) {
                minLoad = loadArray.min()
                maxLoad = loadArray.max()
                binding.minLoad.text = "${minLoad.toInt()} ${getString(R.string.unit_kgf)}"
                binding.maxLoad.text = "${maxLoad.toInt()} ${getString(R.string.unit_kgf)}"

                val step = params.timeStep
                // The time axis is sample index times timeStep; with timeStep 0.01, index 9 plots
                // at 0.09.
                val entryList = loadArray.mapIndexed() { index, value -> Entry(index * step, value.toFloat()) }
                loadSet = LineDataSet(entryList, getString(R.string.load)).prepare(loadColor)

                // Only one alarm message is kept: the too-big check runs first, and a threshold of
                // zero disables its check. For example, loadAlarmMax 3000 with maxLoad 3200 gives
                // the too-big message, and the min check is then skipped.
                if(alarmString.isBlank()) {
                    val thresholdLoad = params.loadAlarmMax.toInt()
                    if(thresholdLoad != 0) {
                        if(maxLoad > thresholdLoad)
                            alarmString = getString(R.string.load_value_is_too_big, maxLoad, thresholdLoad)
                    }
                }
                if(alarmString.isBlank()) {
                    val thresholdLoad = params.loadAlarmMin.toInt()
                    if(thresholdLoad != 0) {
                        if(minLoad < thresholdLoad)
                            alarmString = getString(R.string.load_value_is_too_small, minLoad, thresholdLoad)
                    }
                }
            }
            else {
                // without a load array, min and max load are converted from the raw sddl array
                val sddl = measurement.sddlData
                if(sddl != null) {
                    // The extreme raw samples are picked first and then converted through
                    // sddlToLoad and rounded to whole units.
                    binding.minLoad.text = "${sddlToLoad(sddl.minOf { it.toUShort() }).roundToInt()} ${getString(R.string.unit_kgf)}"
                    binding.maxLoad.text = "${sddlToLoad(sddl.maxOf { it.toUShort() }).roundToInt()} ${getString(R.string.unit_kgf)}"
                }
                else {
                    binding.minLoad.text = "-"
                    binding.maxLoad.text = "-"
                }
            }
            var minMove : Short = 0
            var maxMove : Short = 0
            var movementSet : LineDataSet? = null
            if(movementArray == null) {
                binding.rodMovement.text = "-"
                binding.period.text = "-"
                binding.rate.text = "-"
            } else {
                minMove = movementArray.min()
                maxMove = movementArray.max()

                // Stroke duration is sample count times timeStep, and rate is strokes per minute;
                // 500 samples at 0.01 give 5.0 and 12.0.
                val strokeDuration = movementArray.size * params.timeStep
                binding.rodMovement.text = "${maxMove - minMove} ${getString(R.string.unit_mm)}"
                binding.period.text = String.format(usLocale, "%.1f %s", strokeDuration, getString(R.string.unit_sec))
                binding.rate.text = String.format(usLocale, "%.1f", 60 / strokeDuration)

                val step = params.timeStep
                val entryList = if(loadSet == null) { //set normal t,mov coordinates to plot in line graph
                    movementArray.mapIndexed() { index, value -> Entry(index * step, value.toFloat()) }
                } else { //we have to scale movement array to show it together with load array in line graph
                    // k and b form a linear map sending minMove to minLoad and maxMove to maxLoad,
                    // so the movement curve overlays the load curve. For example, load 100..500
                    // and movement 0..200 give k 2 and b 100, so movement 50 plots at 200.
                    val k = (maxLoad - minLoad).toFloat() / (maxMove - minMove)
                    val b = (maxMove * minLoad - maxLoad * minMove).toFloat() / (maxMove - minMove)
                    movementArray.mapIndexed() { index, value -> Entry(index * step, value * k + b) }
                }
                movementSet = LineDataSet(entryList, getString(R.string.movement)).prepare(movementColor)
            }

            binding.loadChart.axisRight.isEnabled = false
            binding.loadChart.legend.isEnabled = false
            if((loadSet != null) && (movementSet != null)){
                // The right axis shows the real movement range that the rescaled movement curve
                // stands for.
                binding.loadChart.axisRight.isEnabled = true
                binding.loadChart.axisRight.axisMinimum = minMove.toFloat()
                binding.loadChart.axisRight.axisMaximum = maxMove.toFloat()
                binding.loadChart.legend.isEnabled = true
                val lineData = LineData(loadSet, movementSet)
                binding.loadChart.data = lineData
            }
            else if(loadSet != null) {
                binding.loadChart.data = LineData(loadSet)
            }
            else if(movementSet != null) {
                binding.loadChart.data = LineData(movementSet)
            }
            else
                binding.loadChart.clear()

            if((loadArray != null) && (movementArray != null)) {
                binding.dynamogramChartTitle.text = getString(R.string.dynamogram)
                // firstPosition is the movement span minus plungerTravel, e.g. span 3000 and
                // plungerTravel 200 give 2800; secondPosition is effectiveTravel.
                showDynamogram(loadArray, movementArray, dynColor, maxMove - minMove - params.plungerTravel.toInt() , params.effectiveTravel.toInt())
                binding.dynamogramChartTitle.visibility = View.VISIBLE
                binding.dynamogramChart.visibility = View.VISIBLE
                binding.loadChart.visibility = View.VISIBLE
                binding.divider6.visibility = View.VISIBLE
            }
            else {
                // Without both arrays, the dynamogram chart is reused to plot load over time from
                // raw sddl, and the time chart and divider are hidden. The message set here
                // replaces any load alarm found above.
                val sddl = measurement.sddlData
                if(sddl != null) {
                    alarmString = getString(R.string.error_calculating_dynamogram_stroke_durtion)
                    binding.dynamogramChartTitle.text = getString(R.string.load)
                    val step = params.timeStep
                    val entryList = sddl.mapIndexed() { index, value -> Entry(index * step, sddlToLoad(value.toUShort())) }
                    val lineSet = LineDataSet(entryList, getString(R.string.load)).prepare(dynColor)
                    val combinedData = CombinedData().apply{ setData(LineData(lineSet)) }
                    binding.dynamogramChart.data = combinedData
                    binding.dynamogramChartTitle.visibility = View.VISIBLE
                    binding.dynamogramChart.visibility = View.VISIBLE
                }
                else {
                    alarmString = getString(R.string.no_load_array_found)
                    binding.dynamogramChartTitle.visibility = View.GONE
                    binding.dynamogramChart.visibility = View.GONE
                }
                binding.loadChart.visibility = View.GONE
                binding.divider6.visibility = View.GONE
            }

            binding.alarmText.text = alarmString
            // The alarm line shows only when a branch above left a non-blank message, so a
            // previous item's alarm is cleared.
            binding.alarmText.visibility = if(alarmString.isNotBlank()) View.VISIBLE else View.GONE
        }
    }
}
