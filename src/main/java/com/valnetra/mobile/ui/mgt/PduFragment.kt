/*
 * Shows a live view of a connected pressure sensor: readings, battery or voltage state, the last
 * stored measurement, read and record progress, and an echogram chart that grows while recording.
 * Everything is driven by LiveData observers on mgtViewModel that are registered in onViewCreated,
 * and the buttons call back into the same view model. Some fields hold state shared between
 * observers: recordMode is set by the sensorMode observer and read by the current-data and wait
 * observers. startRegister gates the record, zero-pressure and hardware-button actions. The
 * echogram buffer position records how many samples have already been charted.
 */
package com.valnetra.mobile.ui.mgt

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduBinding
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import com.valnetra.mobile.ui.utils.CustomMessageDialog
import com.valnetra.mobile.ui.utils.MessageDialog
import com.valnetra.mobile.ui.utils.WarningMessageDialog
import com.valnetra.mobile.ui.utils.prepare
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.observeEvent
import java.nio.ShortBuffer
import java.util.Locale

class PduFragment : SensorFragment(R.layout.fragment_apdu, R.id.nav_pdu_options) {

    /**
     * Tracks whether the blink animation is running, so setAnimationState does not restart an
     * animation that is already running.
     */
    private var animationState: Boolean = false
    private var batteryIconId: Int? = null
    /**
     * Short view over the view model's echogram bytes; its position counts samples already added
     * to the chart and is reset to 0 when a new duration arrives.
     */
    private lateinit var echogram: ShortBuffer
    /**
     * Set on the first pduCurrentData of each view, so whether the battery widgets are shown is
     * decided only once per view.
     */
    private var batChargeOptionChecked: Boolean = false
    private var batChargeEnabled: Boolean = false
    private var recordMode: Boolean = false
    /**
     * Fades from invisible to opaque in 200 ms and reverses forever, giving a blink for the
     * low-charge warning.
     */
    private val alphaAnimation: AlphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
        duration = 200
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }
    /**
     * Stored record count from the sensor, used to pick the plural form and number in the
     * clear-memory confirmation.
     */
    private var measCount: Int = 0
    internal var startRegister: Int = 0

    /**
     * Blinks the battery icon when the sensor reports a charge percentage; otherwise it blinks the
     * voltage text in the alarm colour. Clearing restores the voltage text to the secondary
     * colour. Because batChargeEnabled decides which view is touched, stopping relies on it being
     * unchanged since the animation was started.
     */
    private fun setAnimationState(binding: FragmentApduBinding, newAnimationState: Boolean) {
        if (animationState == newAnimationState) return
        animationState = newAnimationState
        if (newAnimationState) {
            if (batChargeEnabled) {
                binding.battery.startAnimation(alphaAnimation)
            } else {
                binding.voltage.setTextColor(ContextCompat.getColor(requireContext(), R.color.alarmColor))
                binding.voltage.startAnimation(alphaAnimation)
            }
        } else if (batChargeEnabled) {
            binding.battery.clearAnimation()
        } else {
            binding.voltage.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text))
            binding.voltage.clearAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wraps the shared echogram bytes once per view; the observers below read samples from
        // this buffer.
        echogram = mgtByteBuffer(mgtViewModel.echogramData).asShortBuffer()

        val binding = FragmentApduBinding.bind(view)

        // The fragment instance can outlive its view, so per-view state is reset here; otherwise a
        // recreated view could skip the battery check or keep a stale icon id.
        animationState = false
        batteryIconId = null
        batChargeOptionChecked = false
        batChargeEnabled = false

        binding.readButton.setText(R.string.button_read_all_meas)
        binding.bspsTestButton.visibility = View.GONE

        binding.echogram.prepare()
        binding.echogram.setScaleEnabled(false)
        binding.echogram.axisLeft.axisMinimum = -5f
        binding.echogram.axisLeft.axisMaximum = 5f

        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
            binding.title.text = getString(R.string.format_sensor_connected, it.detailName)
        }
        mgtViewModel.sensorSubtitle.observe(viewLifecycleOwner) {
            showSubtitle(binding, this, getString(R.string.reading_of_research_records, it))
        }

        mgtViewModel.errorResult.observeEvent(viewLifecycleOwner) {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply {
                setTextMaxLines(10)
                show()
            }
        }

        mgtViewModel.pduCurrentData.observe(viewLifecycleOwner) { currentData ->
            if (!batChargeOptionChecked) {
                batChargeOptionChecked = true
                batChargeEnabled = currentData.batCharge != null
                binding.batteryPercent.visibility = if (batChargeEnabled) View.VISIBLE else View.GONE
                binding.battery.visibility = if (batChargeEnabled) View.VISIBLE else View.GONE
            }
            val charge = currentData.batCharge
            if (charge != null) {
                val iconId = BatteryChargeLimits.getBatteryIconId(charge)
                // Sets the image only when the icon bucket changes, avoiding a reload on every
                // reading.
                if (batteryIconId == null || iconId != batteryIconId) {
                    batteryIconId = iconId
                    binding.battery.setImageResource(iconId)
                }
                binding.batteryPercent.text = charge.toString() + "%"
                setAnimationState(binding, BatteryChargeLimits.pduIsLowCharge(currentData))
                // True when the charge is above zero. In that case the blocking panel is hidden
                // and the buttons are fully opaque; at 0% the panel is shown and the buttons drop
                // to 0.4 alpha.
                val isZeroCharge = charge > 0u
                // The blocking panel covers the buttons while the battery is fully discharged
                binding.blockButtonsPanel.isGone = isZeroCharge
                val buttonAlpha = if (isZeroCharge) 1.0F else 0.4F
                binding.readLastButton.alpha = buttonAlpha
                binding.readButton.alpha = buttonAlpha
                binding.clearButton.alpha = buttonAlpha
                binding.recordButton.alpha = buttonAlpha
                binding.repeatButton.alpha = buttonAlpha
            }
            measCount = currentData.memRecN.toInt()
            binding.sensorDatetime.text = currentData.time.toText()
            binding.currentPressure.text = String.format(
                Locale.US,
                "%.1f %s",
                currentData.pressure,
                getString(R.string.unit_kgf_per_cm2)
            )
            // During recording the subtitle takes the place of voltage and temperature, so those
            // values are refreshed only outside record mode.
            if (!recordMode) {
                binding.subtitle.visibility = View.GONE
                binding.voltage.visibility = View.VISIBLE
                binding.temperature.visibility = View.VISIBLE
                // Without a charge value the low-charge blink is driven from here, so it runs on
                // the voltage text only when that text is visible.
                if (charge == null) {
                    setAnimationState(binding, BatteryChargeLimits.pduIsLowCharge(currentData))
                }
                binding.voltage.text = String.format(
                    Locale.US,
                    "%.2f %s",
                    currentData.voltage,
                    getString(R.string.unit_voltage_v)
                )
                binding.temperature.text = String.format(
                    Locale.US,
                    "%.1f%s",
                    currentData.temperature,
                    getString(R.string.unit_temperature_c)
                )
            }
        }
        mgtViewModel.sensorMode.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                // Both write stages count as record mode; every other mode clears it. This makes
                // recordMode depend on the latest mode value alone.
                MgtViewModel.SensorMode.WRITE_1,
                MgtViewModel.SensorMode.WRITE_2 -> {
                    recordMode = true
                    showSubtitle(binding, this, getString(R.string.recording_echogram))
                }
                else -> recordMode = false
            }
            binding.state.setText(
                when(mode) {
                    MgtViewModel.SensorMode.READING_LAST -> R.string.reading_echogram
                    MgtViewModel.SensorMode.READING_ALL -> R.string.read_researches
                    MgtViewModel.SensorMode.WRITE_2 -> R.string.start_research
                    MgtViewModel.SensorMode.WRITE_1 -> R.string.recording_echogram_2
                    else -> R.string.last_measurement
                }
            )
            // Action buttons appear only in LAST_MEASUREMENT mode, and the finish button only
            // while recording.
            binding.buttons.isVisible = mode == MgtViewModel.SensorMode.LAST_MEASUREMENT
            binding.finishButton.isVisible = recordMode
            binding.infoGroup.isGone = recordMode
            val color = ContextCompat.getColor(
                requireContext(), if (recordMode) R.color.echoColor else R.color.colorAccent
            )
            binding.progressBar.progressTintList = ColorStateList.valueOf(color)
            binding.progressLabel.setTextColor(color)
            // Leaving record mode hides the chart and the waiting label; in record mode their
            // visibility is left to the waitMode observer.
            if (!recordMode) {
                binding.echogram.visibility = View.GONE
                binding.waitingLabel.visibility = View.GONE
            }
        }
        mgtViewModel.lastMeasurement.observe(viewLifecycleOwner) { lastMeasurement ->
            if (lastMeasurement != null) {
                with (binding) {
                    well.text = lastMeasurement.well
                    datetime.text = lastMeasurement.time.toText()
                    // A measurement that is still in progress shows elapsed and planned time:
                    // dataNum 100, timeStep 2 and dataNumSet 300 give 200 of 600 with 300 points.
                    // A finished one shows only dataNum × timeStep and dataNum.
                    if (lastMeasurement.dataNum < lastMeasurement.dataNumSet) {
                        duration.text = String.format(
                            Locale.US,
                            getString(R.string.duration2),
                            lastMeasurement.dataNum * lastMeasurement.timeStep,
                            lastMeasurement.dataNumSet * lastMeasurement.timeStep,
                            lastMeasurement.dataNumSet
                        )
                    } else {
                        duration.text = String.format(
                            Locale.US,
                            getString(R.string.duaration1),
                            lastMeasurement.dataNum * lastMeasurement.timeStep,
                            lastMeasurement.dataNum
                        )
                    }
                }
            } else {
                with (binding) {
                    well.setText(R.string.no_measurement)
                    datetime.text = ""
                    duration.text = ""
                }
            }
            // With no stored measurement, the read-last, read-all and clear buttons are disabled.
            with(binding) {
                readLastButton.isEnabled = lastMeasurement != null
                readButton.isEnabled = lastMeasurement != null
                clearButton.isEnabled = lastMeasurement != null
            }
        }
        mgtViewModel.progressMode.observe(viewLifecycleOwner) {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
        }
        mgtViewModel.progress.observe(viewLifecycleOwner) { progress ->
            binding.progressBar.progress = progress
            // Progress is in tenths of a percent, so 537 is shown as "53.7 %".
            binding.progressLabel.text = String.format("%.1f %%", progress / 10.0f)
        }
        mgtViewModel.repeatMode.observe(viewLifecycleOwner) {
            binding.repeatButton.isEnabled = it
        }
        // Bit 0 marks recording and bit 1 selects the llrc label instead of the sensor-mode label.
        // Only 0x00, 0x01 and 0x03 set text, so any other value keeps the previous text.
        mgtViewModel.startRegister.observe(viewLifecycleOwner) { value ->
            startRegister = value
            val recording = value and 0x01 != 0
            val llrc = value and 0x02 != 0
            binding.llrcMode.isGone = !llrc
            binding.sensorMode.isGone = llrc
            when (value) {
                0x00 -> binding.sensorMode.text = getString(R.string.idle)
                0x01 -> binding.sensorMode.text = getString(R.string.measuring)
                0x03 -> binding.llrcMode.text = getString(R.string.llrc_measuring)
            }
            binding.durationLabel.setText(if (recording) R.string.recorded else R.string.duration)
            // The record button offers start only when the register is exactly zero; any set bit
            // turns it into stop.
            binding.recordButton.setText(if (startRegister == 0) R.string.button_start_meas else R.string.stop_button)
        }
        mgtViewModel.waitMode.observe(viewLifecycleOwner) {
            if (recordMode) {
                binding.waitingLabel.visibility = if (it) View.VISIBLE else View.GONE
                binding.echogram.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
        // Starts a new echogram: it rewinds the buffer, sets the x range and installs an empty
        // dataset. The size observer casts the chart data to LineData and appends to it, so it
        // depends on this observer having run first (it is registered first).
        mgtViewModel.echogramDuration.observe(viewLifecycleOwner) { duration ->
            echogram.position(0)
            binding.echogram.xAxis.axisMaximum = duration
            binding.echogram.data = LineData(
                LineDataSet(ArrayList(), getString(R.string.echogram)).prepare(
                    ContextCompat.getColor(requireContext(), R.color.echoColor)
                )
            )
            binding.echogram.invalidate()
        }
        // size counts bytes and each sample is one short, so size 400 means 200 samples. With 150
        // already read, count is 50, and the loop appends samples 150 to 199.
        mgtViewModel.echogramDataSize.observe(viewLifecycleOwner) { size ->
            if (size > 0) {
                val halfSize = size / 2
                // Number of new samples appended since the last update
                val count = halfSize - echogram.position()
                var absMaxY = 0f
                // New points continue the x index from the existing entry count; each index step
                // is 0.002 on the x axis.
                var dataPos = (binding.echogram.data as LineData).entryCount
                for (i in 0 until count) {
                    // Raw samples are scaled by 0.05, and the largest magnitude is tracked for
                    // axis rescaling.
                    val y = echogram.get() * 0.05f
                    when {
                        y > absMaxY -> absMaxY = y
                        -y > absMaxY -> absMaxY = -y
                    }
                    (binding.echogram.data as LineData).addEntry(Entry(dataPos * 0.002f, y), 0)
                    dataPos += 1
                }
                // The y axis starts at ±5 and only widens, staying symmetric around zero; it is
                // never narrowed for later smaller samples.
                if (absMaxY > binding.echogram.axisLeft.axisMaximum) {
                    binding.echogram.axisLeft.axisMinimum = -absMaxY
                    binding.echogram.axisLeft.axisMaximum = absMaxY
                }
                binding.echogram.notifyDataSetChanged()
                binding.echogram.invalidate()
            }
        }

        binding.zeroCurrentPressureButton.setOnClickListener {
            // Zeroing is refused with an error dialog while any start-register bit is set;
            // otherwise a confirmation dialog is shown first.
            if (startRegister != 0) {
                CustomMessageDialog.show(
                    parentFragmentManager,
                    getString(R.string.title_error),
                    getString(R.string.zero_pressure_setting_error)
                )
            } else {
                ConfirmationDialog.show(
                    parentFragmentManager,
                    message = getString(R.string.set_pressure_zero),
                    requestKey = DIALOG_ZERO
                )
            }
        }
        // The dialog reports its result under DIALOG_ZERO; only a positive answer calls
        // zeroPressure.
        ConfirmationDialog.setupListener(parentFragmentManager, this, DIALOG_ZERO) {
            if (it) mgtViewModel.zeroPressure()
        }
        binding.readLastButton.setOnClickListener { mgtViewModel.readLast() }
        binding.readButton.setOnClickListener { mgtViewModel.readAll() }
        binding.clearButton.setOnClickListener {
            val message = resources.getQuantityString(
                R.plurals.clear_measurements_from_sensor_memory,
                measCount,
                measCount
            )
            ConfirmationDialog.show(parentFragmentManager, message = message, requestKey = DIALOG_CLEAR)
        }
        // Clearing memory runs only after the user confirms the DIALOG_CLEAR request.
        ConfirmationDialog.setupListener(parentFragmentManager, this, DIALOG_CLEAR) {
            if (it) mgtViewModel.clearAll()
        }
        // From idle this opens the options' short view for a new measurement; while the sensor
        // records, the button (showing Stop) stops it.
        binding.recordButton.setOnClickListener {
            if (startRegister == 0) findNavController().navigate(R.id.nav_pdu_options, bundleOf("short_view" to true))
            else mgtViewModel.stop()
        }
        binding.repeatButton.setOnClickListener { mgtViewModel.record() }
        binding.finishButton.setOnClickListener { mgtViewModel.stop() }
        binding.closeConnectionButton.setOnClickListener { mgtViewModel.closeConnection() }
        mgtViewModel.lowChargeEvent.observeEvent(viewLifecycleOwner) {
            WarningMessageDialog.show(
                parentFragmentManager,
                it,
                getString(R.string.charge_the_battery)
            )
        }
        // The hardware button stops when the finish button is visible, which means record mode.
        // Otherwise it starts recording only when the start register is zero; in any other state
        // it shows an llrc-mode message.
        mgtViewModel.mgtButtonEvent.observeEvent(viewLifecycleOwner) {
            if (binding.finishButton.isVisible) {
                mgtViewModel.stop()
            } else {
                if (startRegister == 0) {
                    mgtViewModel.record()
                } else {
                    MessageDialog.show(
                        parentFragmentManager,
                        message = getString(R.string.operation_cannot_be_performed_in_llrc_mode)
                    )
                }
            }
        }
    }

    /**
     * Replaces voltage and temperature with the subtitle text. When the battery icon is hidden,
     * the blink lives on the voltage text, so it is stopped before that text is hidden.
     */
    private fun showSubtitle(binding: FragmentApduBinding, fragment: PduFragment, text: String) {
        with(binding) {
            if (battery.isGone) fragment.setAnimationState(binding, false)
            voltage.visibility = View.GONE
            temperature.visibility = View.GONE
            subtitle.visibility = View.VISIBLE
            subtitle.text = text
        }
    }

    /**
     * Hardware-button events are locked while the fragment is stopped and unlocked again in
     * onStart, so mgtButtonEvent only acts while the fragment is started.
     */
    override fun onStop() {
        super.onStop()
        mgtViewModel.setMgtButtonUnlock(false)
    }

    override fun onStart() {
        super.onStart()
        mgtViewModel.setMgtButtonUnlock(true)
    }

    companion object {
        /**
         * Request keys that keep the zero-pressure and clear-memory confirmation results apart.
         */
        private const val DIALOG_ZERO = "ZERO"
        private const val DIALOG_CLEAR = "CLEAR"
    }
}
