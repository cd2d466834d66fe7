/*
 * Loads the measurement file named by the "filename" argument, plots its echogram as a line chart,
 * and lets the user drag two handles that mark the first echo point and the answer point. Dragging
 * changes only the pending positions (newFirstPosition, newAnswerPosition) and shows the resulting
 * level or response time in the action bar. The committed positions are drawn as dashed limit
 * lines. The "done" menu item writes the pending positions into the PDU params and saves the file,
 * "undo" returns to the committed positions, and "fit" resets zoom. Landscape is forced while the
 * fragment is resumed.
 */
package com.valnetra.mobile.ui.measurements

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentEchogramBinding
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.PDU
import com.valnetra.mobile.ui.utils.prepare
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class EchogramFragment: Fragment(R.layout.fragment_echogram) {

  /**
   * Committed x positions in chart units (sample index times pointIndexToDepth); updateMarkers
   * draws these.
   */
  private var firstPosition = 0f
  private var answerPosition = 0f
  /**
   * Pending positions that follow the handles until "done" commits them or "undo" discards them.
   */
  private var newFirstPosition = 0f
  private var newAnswerPosition = 0f
  /**
   * Offset between the handle's left edge and the finger's raw x, shared by both handle listeners
   * and set on ACTION_DOWN so the handle does not jump under the finger.
   */
  private var dx = 0f
  /**
   * Drives visibility of the done and undo items in onPrepareMenu.
   */
  private var isLevelModify = false

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = FragmentEchogramBinding.bind(view)

    binding.echogramChart.prepare()

    binding.echogramChart.extraBottomOffset = 8f
    binding.echogramChart.isDragDecelerationEnabled = false
    binding.echogramChart.setPinchZoom(false)
    binding.echogramChart.xAxis.setAvoidFirstLastClipping(false)

    // Centers the marker line under its drag handle
    fun syncViews(markerView: View, handleView: View) {
      // The width difference is computed in Int before conversion, so a 40 px handle and a 2 px
      // marker give handle.x + 19.
      markerView.x = handleView.x + ((handleView.width - markerView.width) / 2)
    }

    fun setMarker(markerView: View, handleView: View, position: Float) {
      // Subtracting half the handle width puts the handle's centre, not its left edge, on the
      // chart value.
      handleView.x = binding.echogramChart.getPixelForValues(position, 0f,
        binding.echogramChart.axisLeft.axisDependency).x.toFloat() - (handleView.width / 2)
      syncViews(markerView, handleView)
    }

    val filename = requireArguments().getString("filename")
    val measurement = Measurement()
    val ctx = binding.root.context

    measurement.loadFromFile(File(filename))

    val params = measurement.params as PDU
    // With a positive velocity, the step becomes timeStep * velocity / 2, halving the round trip,
    // so x values are distances; otherwise x stays in time units, matching the mlLevel format
    // chosen below.
    val timeStep = if (params.acsVelocityValue > 0u) params.timeStep * params.acsVelocity / 2 else params.timeStep
    val pointIndexToDepth = timeStep

    val mlLevel = if (params.acsVelocityValue > 0u) {
      "Уровень: %.1f м"
    } else {
      "Время отклика: %.1f с"
    }

    fun setPositions(first: Float, answer: Float) {
      newFirstPosition = first
      newAnswerPosition = answer
      (activity as AppCompatActivity?)?.supportActionBar?.let {
        // The distance is snapped to whole samples before display: with step 0.5 and positions 3.2
        // and 10.1, 6.9 / 0.5 = 13.8 rounds to 14, and the title shows 7.0.
        it.title = String.format(Locale.US, mlLevel,
          (
              (abs(newAnswerPosition - newFirstPosition) / pointIndexToDepth).roundToInt() * pointIndexToDepth
              )
        )
      }
    }

    binding.first.setOnTouchListener { v, event ->
      when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          dx = v.x - event.rawX
        }

        MotionEvent.ACTION_MOVE -> {
          val x = event.rawX + dx
          v.x = x
          syncViews(binding.firstMarker, binding.first)

          // The chart value is read at the handle's centre; only x matters, so the y coordinate is
          // 0.
          val value = binding.echogramChart.getValuesByTouchPoint(
            v.x + (v.width / 2), 0f, binding.echogramChart.axisLeft.axisDependency)
          setPositions(value.x.toFloat(), newAnswerPosition)
        }

        MotionEvent.ACTION_UP -> {
          // The change is flagged only when the pending value differs from the committed one, so a
          // tap without movement leaves the menu unchanged.
          if (firstPosition != newFirstPosition) {
            isLevelModify = true
            updateToolbar()
          }
        }

        else -> return@setOnTouchListener false
      }
      true
    }

    binding.answer.setOnTouchListener { v, event ->
      when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          dx = binding.answer.x - event.rawX
        }

        MotionEvent.ACTION_MOVE -> {
          val x = event.rawX + dx
          binding.answer.x = x
          syncViews(binding.answerMarker, binding.answer)

          val value = binding.echogramChart.getValuesByTouchPoint(
            v.x + (v.width / 2), 0f, binding.echogramChart.axisLeft.axisDependency)
          setPositions(newFirstPosition, value.x.toFloat())
        }

        MotionEvent.ACTION_UP -> {
          if (answerPosition != newAnswerPosition) {
            isLevelModify = true
            updateToolbar()
          }
        }

        else -> return@setOnTouchListener false
      }
      true
    }

    // Before each pan or zoom event is passed to the chart's own handling, both handles are
    // re-placed from their stored chart values, so they track the data rather than screen pixels.
    binding.echogramChart.setOnTouchListener(object : BarLineChartTouchListener(binding.echogramChart, binding.echogramChart.viewPortHandler.matrixTouch, 3f) {
      override fun onTouch(v: View, event: MotionEvent): Boolean {
        setMarker(binding.firstMarker, binding.first, newFirstPosition)
        setMarker(binding.answerMarker, binding.answer, newAnswerPosition)

        return super.onTouch(v, event)
      }
    })

    if (measurement.echogram != null && measurement.echogram!!.isNotEmpty()) {
      val values = ArrayList<Entry>()

      for ((i, e) in measurement.echogram!!.withIndex()) {
        // Each raw sample is scaled by 0.05 for y, and its index times the step gives x.
        val y = e.toFloat() * 0.05f
        val x = i * pointIndexToDepth

        values.add(Entry(x, y))
      }

      // The y range is symmetric around zero and sized by the larger absolute extreme, but never
      // below 500 raw units (±25): min -800 and max 300 give ±40.
      val yMin = max(500, max(-measurement.echogram!!.min(), measurement.echogram!!.max().toInt()))
        .toFloat() * 0.05f

      binding.echogramChart.axisLeft.axisMinimum = -yMin
      binding.echogramChart.axisLeft.axisMaximum = yMin

      binding.echogramChart.data = LineData(
        LineDataSet(values, ctx.getString(R.string.echogram))
          .prepare(ContextCompat.getColor(ctx, R.color.echoColor))
      )

      // The answer point is stored as an offset in samples from the first point, so it is added
      // before scaling.
      firstPosition = params.echoFirstPoint.toInt() * pointIndexToDepth
      answerPosition = (params.echoFirstPoint + params.answerTimeInPoints).toInt() * pointIndexToDepth

      updateMarkers(binding.echogramChart)
      binding.echogramChart.fitScreen()

      // Posted so it runs after the current work, once fitScreen and layout have applied, so the
      // pixel conversion and handle widths reflect the fitted chart.
      Handler(Looper.myLooper()!!).post {
        setPositions(firstPosition, answerPosition)

        setMarker(binding.firstMarker, binding.first, newFirstPosition)
        setMarker(binding.answerMarker, binding.answer, newAnswerPosition)
      }
    }

    // Tied to the view lifecycle and active only while RESUMED, so the items disappear with this
    // view.
    requireActivity().addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.echogram_actions, menu)
      }

      override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.done).isVisible = isLevelModify
        menu.findItem(R.id.undo).isVisible = isLevelModify
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
          R.id.done -> {
            // The sample count between the markers is independent of drag order, because
            // echoFirstPoint takes the smaller position; for example, diff 14 with step 0.5 gives
            // oilDepthValue 70. Values above 65535 wrap when converted with toUShort.
            val diff = (abs(newAnswerPosition - newFirstPosition) / pointIndexToDepth).roundToInt()
            params.let {
              it.echoFirstPoint = (min(newAnswerPosition, newFirstPosition) / pointIndexToDepth)
                .roundToInt().toUShort()
              it.answerTimeInPoints = diff.toUShort()
              it.oilDepthValue = (diff * pointIndexToDepth * 10).roundToInt().toUShort()
            }

            firstPosition = newFirstPosition
            answerPosition = newAnswerPosition

            // The limit lines move only on commit, so they keep showing the saved positions while
            // handles are dragged.
            updateMarkers(binding.echogramChart)
            binding.echogramChart.invalidate()

            isLevelModify = false

            updateToolbar()
            // Runs after the params have been mutated, so the file receives the new points.
            measurement.saveToFile(File(filename))
          }

          R.id.undo -> {
            // Only the pending values and handles are reset; the limit lines already sit at the
            // committed positions.
            setPositions(firstPosition, answerPosition)
            setMarker(binding.firstMarker, binding.first, newFirstPosition)
            setMarker(binding.answerMarker, binding.answer, newAnswerPosition)
            isLevelModify = false
            updateToolbar()
          }

          R.id.fit -> {
            (binding.echogramChart.onTouchListener as BarLineChartTouchListener).stopDeceleration()
            binding.echogramChart.fitScreen()

            Handler(Looper.myLooper()!!).post {
              setMarker(binding.firstMarker, binding.first, newFirstPosition)
              setMarker(binding.answerMarker, binding.answer, newAnswerPosition)
            }
          }

          else -> return false
        }
        return true
      }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
  }

  /**
   * Invalidating the menu makes onPrepareMenu run again, so done and undo show or hide according
   * to isLevelModify.
   */
  private fun updateToolbar() {
    (activity as AppCompatActivity).supportActionBar?.invalidateOptionsMenu()
  }

  private fun updateMarkers(chart: LineChart) {
    // Clearing first keeps repeated calls from stacking old lines on the axis.
    chart.xAxis.removeAllLimitLines()

    val first = LimitLine(firstPosition)
    first.enableDashedLine(10f, 10f, 0f)
    first.lineWidth = 1.5f
    first.lineColor = Color.rgb(0, 121, 107)

    val answer = LimitLine(answerPosition)
    answer.enableDashedLine(10f, 10f, 0f)
    answer.lineWidth = 1.5f
    answer.lineColor = Color.rgb(25, 118, 210)

    chart.xAxis.addLimitLine(first)
    chart.xAxis.addLimitLine(answer)
  }

  override fun onResume() {
    // Landscape is requested while visible and portrait is restored in onPause, so leaving the
    // screen undoes the rotation.
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    super.onResume()
  }

  override fun onPause() {
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    super.onPause()
  }
}
