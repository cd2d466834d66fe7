/*
 * Turns one PT measurement file into a list item, either as one pressure and temperature reading
 * or as a series with statistics and a chart. `bind` loads the file into the holder's reused
 * `measurement` and fills the header, sensor and term-code text. It then fills either the
 * single-reading group or the series group. For a series it works out min, max and average of
 * pressure and temperature, then builds one or two chart curves. When both curves exist,
 * temperature is rescaled onto the pressure axis. A long press on the chart reports the path and
 * measurement from the latest `bind` to the listener.
 */
package com.valnetra.mobile.ui.measurements

import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.valnetra.Graph
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.PtViewBinding
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.PT
import com.valnetra.mobile.model.termCodeToStringRes
import com.valnetra.mobile.ui.utils.prepare
import com.valnetra.mobile.utils.Timestamp
import java.io.File
import java.util.Locale
import kotlin.math.max

/**
 * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
 */
class PtViewHolder(
    private val binding: PtViewBinding,
    private val listener: MeasurementDetailListener
) : RecyclerView.ViewHolder(binding.root) {
    /** A current holder content */
    private val measurement = Measurement()

    /** Filename of current measurement */
    private var filename = ""

    /**
     * Runs once per holder, so chart setup that must not repeat on every rebind goes here. The
     * long-click lambda reads `filename` and `measurement` when the click happens, so it always
     * reports the file bound most recently.
     */
    init {
        binding.chart.prepare()
        binding.chart.setScaleEnabled(false)
        binding.chart.extraTopOffset = 16.0F
        binding.chart.setOnLongClickListener {
            listener.onDiagramClick(filename, measurement)
            true
        }
    }

    /**
     * Binds text views to data in the specified file
     * @param file a file to bind
     */
    fun bind(file: File) {
        // `measurement` is one instance reloaded in place on each bind. Any listener that keeps
        // the object it received will see it change when this holder is rebound.
        filename = file.absolutePath
        measurement.loadFromFile(file)
        // Recycled item views keep their old scroll offset, so the view is moved back to the top
        // for each new file.
        binding.scrollview.fullScroll(ScrollView.FOCUS_UP)

        val en = Locale.US
        val context = binding.root.context
        val header = measurement.header
        // The cast throws if the file's params are not `PT`, so this holder only fits PT
        // measurements.
        val pt = measurement.params as PT
        val pressureData = measurement.pressureData
        val temperatureData = measurement.temperatureData
        val temperatureUnit = context.getString(R.string.unit_temperature_c)

        header.bind(binding.header)

        binding.sensor.text = header.sensor.fullDescription
        binding.termCode.text = "${pt.termCode}"
        binding.termCodeDescription.text = context.getString(termCodeToStringRes(pt.termCode))

        if (pt.isSingle) {
            binding.batteryVoltage.text =
                String.format(en, "%.2f %s", pt.vbat1, context.getString(R.string.unit_voltage_v))
            binding.deviceTemperature.text =
                String.format(en, "%.1f %s", pt.temp1, temperatureUnit)
            // The single-reading branch hides the series group, and the series branch below hides
            // `singleGroup`.
            binding.autoGroup.visibility = View.GONE
            binding.singleGroup.visibility = View.VISIBLE
            binding.pressure.text = Graph.ddtPressureToText(context, pt.measPress)
            binding.temperature.text = String.format(en, "%.3f %s", pt.measTemp, temperatureUnit)
        } else {
            binding.batteryVoltage.text = String.format(
                en, "%.2f ... %.2f %s",
                pt.vbat1, pt.vbat2, context.getString(R.string.unit_voltage_v)
            )
            binding.deviceTemperature.text =
                String.format(en, "%.1f ... %.1f %s", pt.temp1, pt.temp2, context.getString(
                    R.string.unit_temperature_c))
            binding.singleGroup.visibility = View.GONE
            binding.autoGroup.visibility = View.VISIBLE
            binding.measN.text = "${pt.measN}"

            // Duration is in seconds, since it is divided by 86400. The math uses unsigned
            // integers. For example, `measN` 1000 and `measPeriod` 600 give 600000 s, which is 6
            // days.
            val duration = pt.measN * pt.measPeriod
            val days = duration / 86400u

            // Under one day shows only the short time. One to nine days shows plural days plus the
            // short time. Ten or more days shows days only, so 6 days becomes "6 days" plus the
            // remainder.
            binding.duration.text = when {
                days < 1u -> Timestamp(duration).toText(Timestamp.DURATION_SHORT_FORMAT)
                days < 10u -> "${context.resources.getQuantityString(R.plurals.n_days, days.toInt(), days.toInt())} ${Timestamp(duration).toText(
                    Timestamp.DURATION_SHORT_FORMAT)}"
                else -> context.resources.getQuantityString(R.plurals.n_days, days.toInt(), days.toInt())
            }

            // These zeros are what the statistics texts below show when a series has no samples.
            var lineData1: LineData? = null
            var pMin = 0.0F
            var pMax = 0.0F
            var pAvg = 0.0F
            var pAmp = 0.0F
            var pPressMin = 0.0F
            var pPressMax = 0.0F
            var tMin = 0.0F
            var tMax = 0.0F
            var tAvg = 0.0F
            var tAmp = 0.0F
            var tPressMin = 0.0F
            var tPressMax = 0.0F

            // Create Pressure dataset
            var dataSet1: LineDataSet? = null
            if (pressureData != null && pressureData.isNotEmpty()) {
                pMin = pressureData.min()
                pMax = pressureData.max()
                pAvg = pressureData.average().toFloat()
                pAmp = pMax - pMin

                // The axis half-range is 55% of the data spread, but never less than 0.5, so a
                // flat series still gets a visible window. For min 100 and max 110, the half-range
                // is 5.5 and the window is 99.5 to 110.5.
                pAmp = max(0.55F * pAmp, 0.5F)
                val pCenter = 0.5F * (pMin + pMax)
                pPressMin = pCenter - pAmp
                pPressMax = pCenter + pAmp

                // Axis limits go through the same `ddtPressureToValue` conversion as the plotted
                // entries, so the axis matches the curve. `pMin`, `pMax` and `pAvg` stay raw for
                // the text fields.
                pPressMin = Graph.ddtPressureToValue(pPressMin)
                pPressMax = Graph.ddtPressureToValue(pPressMax)

                // The x value is the sample index, not a time.
                val entries1 = pressureData.mapIndexed { index, pressure ->
                    Entry(index.toFloat(), Graph.ddtPressureToValue(pressure))
                }

                dataSet1 = LineDataSet(entries1, context.getString(R.string.pressure)).prepare(
                    color = ContextCompat.getColor(
                        context,
                        R.color.pressureColor
                    )
                )
            }

            // Create Temperature dataset
            var dataSet2: LineDataSet? = null
            if (temperatureData != null && temperatureData.isNotEmpty()) {
                tMin = temperatureData.min()
                tMax = temperatureData.max()
                tAvg = temperatureData.average().toFloat()
                tAmp = tMax - tMin

                // The temperature window follows the same rule as pressure, but with a floor of 1
                // degree.
                tAmp = max(0.55F * tAmp, 1F)
                val tCenter = 0.5F * (tMin + tMax)
                tPressMin = tCenter - tAmp
                tPressMax = tCenter + tAmp

                // If we have pressure scale (is not null), convert temperature in
                // dataset. If not just use its own scale
                val entries2 = if (dataSet1 == null)
                    // With no pressure curve, temperatures are plotted as they are. Otherwise they
                    // are mapped linearly from tPressMin..tPressMax onto pPressMin..pPressMax. For
                    // example, a window of 19..21 and a pressure axis of 99.5..110.5 put 20 °C at
                    // 105.
                    temperatureData.mapIndexed { index, temperature ->
                        Entry(index.toFloat(), temperature)
                    }
                else
                    temperatureData.mapIndexed { index, temperature ->
                        Entry(
                            index.toFloat(), (pPressMax - pPressMin) /
                                (tPressMax - tPressMin) * (temperature - tPressMin) + pPressMin
                        )
                    }
                dataSet2 = LineDataSet(entries2, context.getString(R.string.temperature)).prepare(
                    color = ContextCompat.getColor(
                        context,
                        R.color.temperatureColor
                    )
                )
            }

            binding.chart.axisRight.isEnabled = false
            binding.chart.legend.isEnabled = false
            // Pressure, when present, owns the left axis. The right axis then shows the real
            // temperature range for the rescaled temperature curve.
            if (dataSet1 != null) {
                binding.chart.axisLeft.axisMinimum = pPressMin
                binding.chart.axisLeft.axisMaximum = pPressMax

                if (dataSet2 != null) {
                    binding.chart.axisRight.isEnabled = true
                    binding.chart.axisRight.axisMinimum = tPressMin
                    binding.chart.axisRight.axisMaximum = tPressMax
                    binding.chart.legend.isEnabled = true
                    lineData1 = LineData(dataSet1, dataSet2)
                    binding.chart.data = lineData1
                } else {
                    lineData1 = LineData(dataSet1)
                    binding.chart.data = lineData1
                }
            } else if (dataSet2 != null) {
                // With only temperature, its own window goes on the left axis and its entries are
                // unscaled.
                binding.chart.axisLeft.axisMinimum = tPressMin
                binding.chart.axisLeft.axisMaximum = tPressMax
                lineData1 = LineData(dataSet2)
                binding.chart.data = lineData1
            } else {
                // With neither series, the chart is cleared so no curve from a previous file
                // remains.
                binding.chart.clear()
            }

            // These texts are always written, and show zero for a series that had no samples.
            binding.pressureMin.text = Graph.ddtPressureToText(context, pMin)
            binding.pressureMax.text = Graph.ddtPressureToText(context, pMax)
            binding.pressureDiff.text = Graph.ddtPressureToText(context, pMax - pMin)
            binding.pressureAvg.text = Graph.ddtPressureToText(context, pAvg)
            binding.temperatureMin.text = String.format(en, "%.3f %s", tMin, temperatureUnit)
            binding.temperatureMax.text = String.format(en, "%.3f %s", tMax, temperatureUnit)
            binding.temperatureDiff.text = String.format(en, "%.3f %s", tMax - tMin, temperatureUnit)
            binding.temperatureAvg.text =
                String.format(en, "%.3f %s", tAvg, temperatureUnit)
        }
    }
}
