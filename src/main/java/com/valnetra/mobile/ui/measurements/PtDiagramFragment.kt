/*
 * Displays a saved measurement as a landscape line chart of pressure and temperature over time of
 * day. On view creation it loads the file named by the "filename" argument, turns each sample
 * index into seconds since midnight, and builds up to two data sets with padded axis ranges. When
 * both series exist, temperature is rescaled into the pressure axis range so both lines share the
 * left scale, while the right axis shows the real temperature labels. A menu provider tied to the
 * view lifecycle adds a fit-to-screen action, and orientation is locked to landscape only while
 * the fragment is resumed.
 */
package com.valnetra.mobile.ui.measurements

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.valnetra.Graph
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentPtDiagramBinding
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.PT
import com.valnetra.mobile.ui.utils.prepare
import com.valnetra.mobile.ui.utils.timeFormatter
import java.io.File
import java.util.ArrayList
import kotlin.math.max

class PtDiagramFragment : Fragment(R.layout.fragment_pt_diagram) {
    /**
     * Read in onPrepareMenu to show or hide the done and undo items; it starts false.
     */
    private var isLevelModify = false

    override fun onResume() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onResume()
    }

    override fun onPause() {
        // Pausing always switches back to portrait, whatever orientation was in use before this
        // screen.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onPause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentPtDiagramBinding.bind(view)
        binding.chart.prepare()
        binding.chart.extraBottomOffset = 8f
        binding.chart.isDragDecelerationEnabled = false
        binding.chart.setPinchZoom(false)
        binding.chart.xAxis.setAvoidFirstLastClipping(false)
        binding.chart.xAxis.valueFormatter = timeFormatter

        val filename = requireArguments().getString("filename")
        val measurement = Measurement()
        val context = binding.root.context
        measurement.loadFromFile(File(filename))
        val header = measurement.header
        // The cast requires PT parameters; any other params type throws ClassCastException here.
        val params = measurement.params as PT

        val pressureData = measurement.pressureData
        val temperatureData = measurement.temperatureData

        // Seconds since midnight of the measurement start
        val beginTime = header.timestamp.value % (3600u * 24u)

        // Times are not wrapped at midnight: with beginTime 36000 and measPeriod 5, index 3 gives
        // 36015, and late samples can pass 86400.
        fun indexToTime(idx: Int) = (beginTime + (idx.toUInt() * params.measPeriod))

        var set1: ILineDataSet? = null
        var left0 = 0F
        var left1 = 0F
        if (pressureData != null && pressureData.isNotEmpty()) {
            val min = pressureData.min()
            val max = pressureData.max()
            // The range is padded to 0.55 of the span on each side of the middle, at least 0.5:
            // min 10 and max 14 give 9.8 to 14.2, while flat data at 12 gives 11.5 to 12.5; the
            // limits then go through the same conversion as each sample.
            val distance = max(0.55F * (max - min), 0.5F)
            val mid = (max + min) / 2
            left0 = Graph.ddtPressureToValue(mid - distance)
            left1 = Graph.ddtPressureToValue(mid + distance)

            val values = ArrayList<Entry>(pressureData.size)
            for ((i, pres) in pressureData.withIndex()) {
                val pVal = Graph.ddtPressureToValue(pres)
                values.add(Entry(indexToTime(i).toFloat(), pVal))
            }

            val set = LineDataSet(values, context.getString(R.string.pressure)).prepare(ContextCompat.getColor(context, R.color.pressureColor))
            set1 = set
        }

        var right0 = 0F
        var right1 = 0F
        var set2: LineDataSet? = null
        if (temperatureData != null && temperatureData.isNotEmpty()) {
            val min = temperatureData.min()
            val max = temperatureData.max()
            // Temperature uses a minimum half-range of 1, so right1 - right0 is at least 2 and the
            // mapping below never divides by zero.
            val distance = max(0.55F * (max - min), 1F)
            val mid = (max + min) / 2
            right0 = mid - distance
            right1 = mid + distance

            val values = ArrayList<Entry>(temperatureData.size)
            // Without pressure data, temperature is plotted with its own values, since it will own
            // the left axis.
            if (set1 == null) {
                for ((i, t) in temperatureData.withIndex()) {
                    values.add(Entry(indexToTime(i).toFloat(), t))
                }
            } else {
                // Map the temperature range linearly onto the pressure axis range
                val w = (left1 - left0) / (right1 - right0)
                // The line maps right0 to left0 and right1 to left1: left 0 to 100 and right 20 to
                // 30 give w = 10 and b = -200, so 25 degrees plots at 50.
                val b = (right1 * left0 - right0 * left1) / (right1 - right0)
                for ((i, t) in temperatureData.withIndex()) {
                    values.add(Entry(indexToTime(i).toFloat(), t * w + b))
                }
            }
            val set = LineDataSet(values, context.getString(R.string.temperature)).prepare(ContextCompat.getColor(context, R.color.temperatureColor))
            set2 = set
        }

        if (set1 != null) {
            binding.chart.axisLeft.axisMinimum = left0
            binding.chart.axisLeft.axisMaximum = left1
            if (set2 != null) {
                // The right axis only supplies temperature labels for the rescaled line; the
                // legend is shown only when both series are drawn.
                binding.chart.axisRight.isEnabled = true
                binding.chart.axisRight.axisMinimum = right0
                binding.chart.axisRight.axisMaximum = right1
                binding.chart.legend.isEnabled = true
                binding.chart.data = LineData(set1, set2)
            } else {
                binding.chart.data = LineData(set1)
            }
        } else if (set2 != null) {
            // With temperature alone, its own padded range goes on the left axis.
            binding.chart.axisLeft.axisMinimum = right0
            binding.chart.axisLeft.axisMaximum = right1
            binding.chart.data = LineData(set2)
        } else {
            // With neither series present the chart is emptied.
            binding.chart.clear()
        }

        // Bound to viewLifecycleOwner at RESUMED, so the menu is shown only while resumed and is
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    menuInflater.inflate(R.menu.echogram_actions, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.fit -> {
                            // Resets any zoom and pan to show the whole chart.
                            binding.chart.fitScreen()
                            return true
                        }
                    }

                    // Other items return false so other menu handlers can act on them.
                    return false
                }

                override fun onPrepareMenu(menu: Menu) {
                    menu.findItem(R.id.done).isVisible = isLevelModify
                    menu.findItem(R.id.undo).isVisible = isLevelModify
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }
}
