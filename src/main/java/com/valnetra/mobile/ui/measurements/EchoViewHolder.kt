/*
 * Shows one saved echo-sounding measurement in a RecyclerView row. bind loads the file into a
 * single reused Measurement and fills the text fields from its header and PDU parameters. It shows
 * or hides groups by sensor type and by the PDU option flags, and plots the echogram with two
 * markers around the echo. The holder keeps the last bound path and measurement so that the chart
 * long-press and the extra-parameters button can hand them to MeasurementDetailListener, which
 * means bind must run before those clicks carry real data.
 */
package com.valnetra.mobile.ui.measurements

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.EchoViewBinding
import com.valnetra.mobile.model.Measurement
import com.valnetra.mobile.model.PDU
import com.valnetra.mobile.model.Version
import com.valnetra.mobile.model.termCodeToStringRes
import com.valnetra.mobile.ui.utils.prepare
import java.io.File
import java.util.Locale
import kotlin.math.max

class EchoViewHolder(
    private val binding: EchoViewBinding,
    private val listener: MeasurementDetailListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A single Measurement serves every bind; bind reloads it in place, so the listener callbacks
     * always get whatever file was bound last.
     */
    private val measurement = Measurement()
    /**
     * Empty until the first bind; the click handlers read it when clicked, not when they are
     * created.
     */
    private var filename = ""

    /**
     * Handlers are attached once per holder and read filename and measurement lazily, so they
     * follow each rebind without being reattached.
     */
    init {
        binding.echogramChart.apply {
            prepare()
            setScaleEnabled(false)
            setOnLongClickListener {
                listener.onDiagramClick(filename, measurement)
                true
            }
        }
        binding.extraParametersButton.setOnClickListener {
            listener.onExtraParametersClick(filename, measurement)
        }
    }

    fun bind(file: File) {
        filename = file.absolutePath
        measurement.loadFromFile(file)

        // Resets the scroll so a recycled row does not keep the previous item's scroll position.
        binding.scrollview.fullScroll(View.FOCUS_UP)
        with(binding.root.context) {
            val header = measurement.header
            // The cast assumes the loaded params are a PDU; any other type throws
            // ClassCastException here.
            val pdu = measurement.params as PDU
            val echogram = measurement.echogram

            header.bind(binding.header)

            // Данные о диагностике

            // Режим измерения
            binding.levelType.text =
                getString(if (pdu.options.typeDynamic) R.string.dyn_level else R.string.stat_level)

            // The level is half the round-trip distance, found as time step times velocity over
            // two times the echo length in points, e.g. 0.01 s × 340 m/s / 2 × 200 points = 340 m.
            val levelInMeters =
                pdu.timeStep * pdu.acsVelocity / 2 * pdu.answerTimeInPoints.toInt()

            val level = String.format(Locale.US, "%.1f %s", levelInMeters, getString(R.string.unit_m))
            // A zero echo length shows dashes instead of a 0.0 m level and answer time.
            if (pdu.answerTimeInPoints.toUInt() > 0U) {
                binding.level.text = level
                binding.answerTime.text =
                    String.format(Locale.US, "%.1f %s", pdu.answerTime, getString(R.string.unit_s))
            } else {
                binding.level.text = "-"
                binding.answerTime.text = "-"
            }
            binding.annulusPressure.text = String.format(
                Locale.US,
                "%.1f %s",
                pdu.pressureAnnulus,
                getString(R.string.unit_kgf_per_cm2)
            )
            binding.acousticVelocity.text =
                String.format(Locale.US, "%.1f %s", pdu.acsVelocity, getString(R.string.unit_m_per_s))
            binding.sensor.text = header.sensor.fullDescription
            binding.gain.text = pdu.echoGain.toString()
            binding.modeLabel.text =
                getString(if (pdu.options.pbucPart) R.string.pbuc_measurement_part else R.string.llcg_measurement_part)
            binding.isLlcg.text = getString(if (pdu.options.isPart) R.string.llcg_yes else R.string.llcg_no)
            // In pbuc mode the echogram and gain rows are hidden.
            binding.echogramGroup.isGone = pdu.options.pbucPart
            binding.gainGroup.isGone = pdu.options.pbucPart
            // Only sensor type 2 can show the operating-mode, gas-equipment and critical-level
            // rows; every other type hides all three.
            when (header.sensor.type) {
                2u -> {
                    // Firmware below 15.1 hides only the operating mode; the gas-equipment row is
                    // still decided by the pbucPart check below.
                    if (header.sensor.firmwareVersion < Version(15u, 1u))
                        binding.operatingModeGroup.isGone = true
                    else if (pdu.options.pbucPart) {
                        binding.operatingModeGroup.isGone = true
                        binding.gasEquipmentGroup.isGone = true
                    } else {
                        binding.operatingModeGroup.isGone = false
                        binding.operatingMode.text = getString(
                            when (pdu.options.operatingMode) {
                                // Code 1 is manual and 2 is manual with start; any other value is
                                // shown as auto.
                                1 -> R.string.operating_mode_manual
                                2 -> R.string.operating_mode_manual_and_start
                                else -> R.string.operating_mode_auto
                            },
                        )
                    }

                    if (pdu.options.pbucPart) {
                        binding.gasEquipmentGroup.isGone = true
                        binding.checkCriticalLevelGroup.isGone = true
                    } else {
                        binding.gasEquipmentGroup.isGone = false
                        binding.gasEquipment.text =
                            getString(if (pdu.options.gasEquip) R.string.llcg_yes else R.string.llcg_no)
                        // The critical-level row appears only for llcg measurements.
                        if (pdu.options.llcgPart) {
                            binding.checkCriticalLevelGroup.isGone = false
                            binding.checkCriticalLevel.text =
                                getString(if (pdu.options.levelControl) R.string.llcg_yes else R.string.llcg_no)
                        } else binding.checkCriticalLevelGroup.isGone = true
                    }
                }
                else -> {
                    binding.operatingModeGroup.isGone = true
                    binding.gasEquipmentGroup.isGone = true
                    binding.checkCriticalLevelGroup.isGone = true
                }
            }
            binding.termCode.text = pdu.options.termCode.toUInt().toString()
            binding.termCodeDescription.text = getString(termCodeToStringRes(pdu.options.termCode))

            // Батарея
            binding.batteryVoltage.text =
                String.format(Locale.US, "%.2f %s", pdu.voltage, getString(R.string.unit_voltage_v))

            // Температура
            binding.temperature.text =
                String.format(Locale.US, "%.1f%s", pdu.temperature, getString(R.string.unit_temperature_c))

            // Дополнительные параметры
            if (pdu.additionalParameters == null) {
                binding.extraParametersGroup.isGone = true
            } else {
                binding.extraParametersGroup.isVisible = true
                // Non-null here, because the null case was handled above.
                val extraParameters = pdu.additionalParameters!!
                binding.bufferPressure.text = String.format(
                    Locale.US,
                    "%.1f %s",
                    extraParameters.bufferPressure,
                    getString(R.string.unit_atm)
                )
                // Formats seconds as minutes:seconds, e.g. 125 gives "2:05"; the second term is
                // the remainder after whole minutes.
                binding.stayTime.text = String.format(
                    "%d:%02d",
                    extraParameters.stayTimeValue.toInt() / 60,
                    extraParameters.stayTimeValue.toInt() - (extraParameters.stayTimeValue.toInt() / 60) * 60
                )
            }

            // Limit lines are cleared on every bind, because otherwise a recycled chart would pile
            // up markers from earlier files.
            binding.echogramChart.xAxis.removeAllLimitLines()
            if (echogram?.isNotEmpty() == true) {
                binding.echogramChartTitle.text = getString(R.string.echogram)
                binding.echogramChart.isVisible = true
                val stepTime: Float = pdu.timeStep
                val entryList = mutableListOf<Entry>()
                // The x value is sample index times time step, so the axis is in the same time
                // units as the markers; y is the raw sample scaled by 0.05.
                echogram.forEachIndexed { index, y ->
                    entryList.add(Entry(index * stepTime, y * 0.05f))
                }

                // The y range is symmetric about zero and set by the larger of the absolute
                // minimum and the maximum, but never below 500 raw units; e.g. min -800 and max
                // 300 give ±40, while small signals get ±25.
                val maxAbsolute: Float =
                    max(500, max(-echogram.min().toInt(), echogram.max().toInt())) * 0.05f
                binding.echogramChart.axisLeft.axisMinimum = -maxAbsolute
                binding.echogramChart.axisLeft.axisMaximum = maxAbsolute
                binding.echogramChart.data = LineData(
                    LineDataSet(entryList, getString(R.string.echogram)).prepare(
                        ContextCompat.getColor(this, R.color.echoColor)
                    )
                )
                // The two blue lines bracket the echo, at echoFirstPoint and at echoFirstPoint
                // plus the echo length; e.g. 100 and 200 points at a 0.01 step give 1.0 and 3.0.
                val answerTimeFirst = pdu.echoFirstPoint.toInt() * stepTime
                binding.echogramChart.xAxis.addLimitLine(
                    LimitLine(answerTimeFirst).apply {
                        lineColor = Color.BLUE
                    }
                )
                val answerTimeLast = (pdu.echoFirstPoint.toInt() + pdu.answerTimeInPoints.toInt()) * stepTime
                binding.echogramChart.xAxis.addLimitLine(
                    LimitLine(answerTimeLast).apply {
                        lineColor = Color.BLUE
                    }
                )
                // Resets any zoom or pan left over from the previous bind.
                binding.echogramChart.fitScreen()
            } else {
                binding.echogramChartTitle.text = getString(R.string.no_echogram)
                binding.echogramChart.isGone = true
                // Drops chart data left over from a previous bind, since the view is reused.
                binding.echogramChart.clear()
            }

            val pumpDepth = pdu.wellBookParameters?.pumpDepth
            // Warns when the computed level is deeper than the pump depth from the well book; the
            // text reuses the formatted level string.
            if (pumpDepth != null && levelInMeters > pumpDepth) {
                binding.alarmText.text = getString(
                    R.string.oil_level_is_below_pump_depth,
                    level,
                    String.format(Locale.US, "%.1f %s", pumpDepth, getString(R.string.unit_m))
                )
                binding.alarmText.isVisible = true
            } else {
                binding.alarmText.isGone = true
            }
        }
    }
}
