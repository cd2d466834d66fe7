/*
 * Turns one SDD_VT load measurement file into a list item with load statistics, a load-over-time
 * chart and device readings. `bind` creates a new `Measurement` for each file, so no file data
 * stays in the holder between binds. Raw load samples are converted with the calibration offset
 * and gain into whole kgf values. These values feed both the statistics texts and the chart.
 * Header, sensor, rod position, voltage, temperature and term code are filled whether or not
 * samples exist.
 */
package com.valnetra.mobile.ui.measurements

import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.VtViewBinding
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.SDD_VT
import com.valnetra.mobile.model.termCodeToStringRes
import com.valnetra.mobile.ui.utils.prepare
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
 */
class VtViewHolder(
    private val binding: VtViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Done once per holder. Each `bind` only replaces chart data or clears it.
     */
    init {
        binding.loadChart.prepare()
        binding.loadChart.setScaleEnabled(false)
    }

    /**
     * Binds text views to data in the specified file
     * @param file a file to bind
     */
    fun bind(file: File) {
        val measurement = Measurement()
        measurement.loadFromFile(file)
        binding.scrollview.fullScroll(ScrollView.FOCUS_UP)

        val en = Locale.US
        val context = binding.root.context
        val header = measurement.header
        // The cast throws if params are not `SDD_VT`.
        val vt = measurement.params as SDD_VT
        val data = measurement.sddlData

        header.bind(binding.header)

        // With no samples, the statistics show dashes and the chart is cleared so no earlier curve
        // remains.
        if (data == null) {
            binding.minLoad.text = "-"
            binding.maxLoad.text = "-"
            binding.avgLoad.text = "-"
            binding.loadChange.text = "-"
            binding.loadChart.clear()
        } else {
            // Raw samples and offset are unsigned 16-bit values
            val loads = data.map {
                (it.toUShort().toInt() - vt.loadCal.offset.toUShort().toInt())
                    .times(vt.loadCal.gain)
                    .roundToInt()
            }
            // `loads` must be non-empty here, since `min()` and `max()` throw on an empty list.
            // Example of one load: raw 1200, offset 200, gain 0.5 gives 500 kgf.
            val min = loads.min()
            val max = loads.max()
            val avg = loads.average().roundToInt()
            val change = max - min

            binding.minLoad.text =
                min.toString() + " " + context.getString(R.string.unit_kgf)
            binding.maxLoad.text =
                max.toString() + " " + context.getString(R.string.unit_kgf)
            binding.avgLoad.text =
                avg.toString() + " " + context.getString(R.string.unit_kgf)
            binding.loadChange.text =
                change.toString() + " " + context.getString(R.string.unit_kgf)

            // The x value is the sample index times `timeStep`, so the chart's x-axis is in
            // time-step units rather than sample numbers.
            val dt = vt.timeStep
            val entries = loads.mapIndexed { index, value ->
                Entry(dt * index, value.toFloat())
            }
            val dataSet = LineDataSet(entries, context.getString(R.string.vt_marker)).prepare(
                color = ContextCompat.getColor(
                    context,
                    R.color.vtColor
                )
            )

            // The y window is centred on the midpoint of min and max and is at least 400 kgf wide.
            // For min 1000 and max 1100, it spans 850 to 1250.
            val amp = maxOf(change, 400)
            binding.loadChart.axisLeft.axisMinimum = 0.5F * (min + max - amp)
            binding.loadChart.axisLeft.axisMaximum = 0.5F * (min + max + amp)

            val lineData = LineData(dataSet)
            binding.loadChart.data = lineData
        }

        binding.sensor.text = header.sensor.fullDescription
        // A head position of 1 means bottom and 2 means top. Any other value shows "not defined".
        binding.rodPosition.text = context.getString(
            when(vt.headPos.toInt()) {
                1 -> R.string.rod_position_bottom
                2 -> R.string.rod_position_top
                else -> R.string.rod_position_not_defined
            }
        )
        binding.batteryVoltage.text =
            String.format(en, "%.2f %s", vt.voltage, context.getString(R.string.unit_voltage_v))
        binding.temperature.text = String.format(
            en, "%.1f%s", vt.temperature,
            context.getString(R.string.unit_temperature_c)
        )
        binding.termCode.text = "${vt.termCode}"
        // `termCodeToStringRes` maps the code to a description resource, shown next to the numeric
        // code.
        binding.termCodeDescription.text = context.getString(termCodeToStringRes(vt.termCode))
    }
}
