/*
 * Shows a connected pressure/temperature sensor's live readings and its last stored measurement,
 * and offers zeroing, reading, recording, stopping, clearing and disconnecting. onViewCreated
 * binds the layout once and subscribes to mgtViewModel and the activity-scoped appViewModel; each
 * observer rewrites only its own widgets. Two fields, startRegister and measCount, cache observed
 * values so click handlers can read them later. Zeroing, stopping and clearing first open a
 * ConfirmationDialog with request key ZERO, STOP or CLEAR, and the matching listener calls the
 * view model only when the user confirms.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valnetra.Graph
import com.valnetra.mobile.AppViewModel
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentDdtBinding
import com.valnetra.mobile.model.sensors.DdtMeasurementInfo
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import com.valnetra.mobile.ui.utils.CustomMessageDialog
import com.valnetra.mobile.ui.utils.getTimeLagColor
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.observeEvent
import com.valnetra.mobile.utils.secondsToDuration
import java.util.Locale

class DdtFragment : SensorFragment(R.layout.fragment_ddt, R.id.nav_ddt_options) {
    private val appViewModel: AppViewModel by activityViewModels()

    /**
     * Last value from the startRegister observer, where 0 means no recording is active; it starts
     * at 0, so zeroing is allowed before the first emission arrives.
     */
    private var startRegister = 0
    /**
     * Record count taken from memRecN (truncated to Int) in the latest current data; it chooses
     * the plural form of the clear prompt and stays 0 until data arrives.
     */
    private var measCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentDdtBinding.bind(view)) {
            // The rGroup widgets are shown only in service mode.
            appViewModel.isServiceMode.observe(viewLifecycleOwner) {
                rGroup.isVisible = it
            }
            mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
                title.text = getString(R.string.format_sensor_connected, it.detailName)
            }
            observeEvent(mgtViewModel.errorResult, viewLifecycleOwner) { it ->
                Snackbar.make(root, it, Snackbar.LENGTH_LONG).apply {
                    setTextMaxLines(10)
                    show()
                }
            }
            mgtViewModel.timeLag.observe(viewLifecycleOwner) {
                sensorDatetime.setTextColor(getTimeLagColor(requireContext(), it))
            }
            mgtViewModel.ddtCurrentData.observe(viewLifecycleOwner) {
                measCount = it.memRecN.toInt()

                // Locale.US keeps a dot as the decimal separator, e.g. voltage 3.6 and temperature
                // 21.37 give "3.60" and "21.4" before their unit strings.
                subtitle.text = String.format(
                    Locale.US, "%.2f %s, %.1f%s",
                    it.voltage, getString(R.string.unit_voltage_v),
                    it.temperature, getString(R.string.unit_temperature_c)
                )
                sensorDatetime.text = it.time.toText()
                currentPressure.text = Graph.ddtPressureToText(requireContext(), it.measPress)
                currentTemperature.text = String.format(
                    Locale.US, "%.3f %s",
                    it.measTemp, getString(R.string.unit_temperature_c)
                )
                // %.7g keeps seven significant digits, so 1234.5678 is shown as "1234.568".
                drpress.text = String.format(Locale.US, "%.7g %s", it.dRPress, getString(R.string.unit_om))
                rpress.text = String.format(Locale.US, "%.7g %s", it.rPress, getString(R.string.unit_om))
                rtemp.text = String.format(Locale.US, "%.7g %s", it.rTemp, getString(R.string.unit_om))
            }

            // Each measurement kind gets a layout: Single shows pressure and temperature,
            // Completed shows duration and end time, Finite shows duration with percent and end
            // time, and Permanent shows duration only. Clearing is enabled only for Single and
            // Completed.
            mgtViewModel.lastDdtMeasurement.observe(viewLifecycleOwner) { info ->
                if (info != null) {
                    when (info) {
                        is DdtMeasurementInfo.Single -> {
                            setLast(info.well, info.time)
                            showLastPt(info.pressure, info.temperature)
                            hideLastDuration()
                            hideLastEndTime()
                            clearButton.isEnabled = true
                        }
                        is DdtMeasurementInfo.Completed -> {
                            setLast(info.well, info.beginTime)
                            hideLastPt()
                            showLastDuration(info.duration)
                            showLastEndTime(info.endTime)
                            clearButton.isEnabled = true
                        }
                        is DdtMeasurementInfo.Finite -> {
                            setLast(info.well, info.beginTime)
                            hideLastPt()
                            showLastDuration(info.duration, info.percent)
                            showLastEndTime(info.endTime)
                            clearButton.isEnabled = false
                        }
                        is DdtMeasurementInfo.Permanent -> {
                            setLast(info.well, info.beginTime)
                            hideLastPt()
                            showLastDuration(info.duration)
                            hideLastEndTime()
                            clearButton.isEnabled = false
                        }
                    }
                } else {
                    // With no measurement the labels are reset and clearing is disabled.
                    well.text = getString(R.string.no_measurement)
                    datetime.text = ""
                    duration.text = ""
                    lastPressure.isVisible = false
                    lastTemperature.isVisible = false
                    hideLastPt()
                    hideLastDuration()
                    hideLastEndTime()
                    clearButton.isEnabled = false
                }

                // Both read actions need an existing measurement.
                readLastButton.isEnabled = info != null
                readButton.isEnabled = info != null
            }

            zeroCurrentPressureButton.setOnClickListener {
                // Zeroing is refused with an error dialog while any start-register bit is set.
                if (this@DdtFragment.startRegister != 0) {
                    CustomMessageDialog.show(
                        parentFragmentManager, getString(R.string.title_error),
                        getString(R.string.zero_pressure_setting_error)
                    )
                } else {
                    ConfirmationDialog.show(
                        parentFragmentManager,
                        message = getString(R.string.set_pressure_zero),
                        requestKey = "ZERO"
                    )
                }
            }

            // The callback receives true only when the user confirms, and only then is pressure
            // zeroed.
            ConfirmationDialog.setupListener(parentFragmentManager, this@DdtFragment, "ZERO") {
                if (it) mgtViewModel.zeroPressure()
            }

            readLastButton.setOnClickListener {
                mgtViewModel.readLast()
            }

            readButton.setOnClickListener {
                findNavController().navigate(R.id.nav_ddt_filter)
            }

            mgtViewModel.progressMode.observe(viewLifecycleOwner) {
                progressGroup.isVisible = it
            }

            mgtViewModel.progress.observe(viewLifecycleOwner) {
                progressBar.progress = it
                // Progress arrives in tenths of a percent, so 457 is shown as "45.7 %".
                progressLabel.text = "%.1f %%".format(it / 10f)
            }

            mgtViewModel.sensorMode.observe(viewLifecycleOwner) {
                // The action buttons are visible only in LAST_MEASUREMENT mode.
                buttons.isVisible = it == MgtViewModel.SensorMode.LAST_MEASUREMENT
            }

            mgtViewModel.startRegister.observe(viewLifecycleOwner) {
                this@DdtFragment.startRegister = it
                // Bit 0x02 selects which state indicator is shown, e.g. 0x03 shows sensorStateAuto
                // and 0x01 shows sensorState. Any non-zero value swaps the record button for the
                // stop button.
                val recording = it and 0x02 != 0 // 0b00000010
                recordButton.isVisible = it == 0
                stopButton.isVisible = it != 0

                sensorStateAuto.isVisible = recording
                sensorState.isVisible = !recording
            }

            recordButton.setOnClickListener {
                // short_view tells the options screen to use its short layout.
                findNavController().navigate(
                    R.id.nav_ddt_options,
                    bundleOf("short_view" to true)
                )
            }

            stopButton.setOnClickListener {
                val title = getString(
                    R.string.stop_research_question,
                    getString(R.string.pressure_temperature)
                )
                ConfirmationDialog.show(parentFragmentManager, message = title, requestKey = "STOP")
            }

            ConfirmationDialog.setupListener(parentFragmentManager, this@DdtFragment, "STOP") {
                if (it) mgtViewModel.stop()
            }

            clearButton.setOnClickListener {
                // measCount selects both the plural form and the number shown in the prompt, e.g.
                // 1 versus 5 records.
                val text =
                    resources.getQuantityString(R.plurals.clear_measurements_from_sensor_memory, measCount, measCount)
                ConfirmationDialog.show(parentFragmentManager, message = text, requestKey = "CLEAR")
            }

            ConfirmationDialog.setupListener(parentFragmentManager, this@DdtFragment, "CLEAR") {
                if (it) mgtViewModel.clearAll()
            }

            closeConnectionButton.setOnClickListener {
                closeConnection()
            }
        }
    }

    /**
     * Sets the well name and start time shared by all four measurement kinds.
     */
    private fun FragmentDdtBinding.setLast(well: String, time: Timestamp) {
        this.well.text = well
        datetime.text = time.toText()
    }

    /**
     * Fills in the last pressure and temperature and makes both values and their labels visible.
     * hideLastPt reverses only the visibility.
     */
    private fun FragmentDdtBinding.showLastPt(pressure: Float, temperature: Float) {
        with(requireContext()) {
            lastPressure.text = Graph.ddtPressureToText(this, pressure)
        }
        lastTemperature.text = String.format(Locale.US, "%.3f %s",
            temperature, getString(R.string.unit_temperature_c))

        lastPressureLabel.isVisible = true
        lastPressure.isVisible = true

        lastTemperatureLabel.isVisible = true
        lastTemperature.isVisible = true
    }

    private fun FragmentDdtBinding.hideLastPt() {
        lastPressureLabel.isVisible = false
        lastPressure.isVisible = false

        lastTemperatureLabel.isVisible = false
        lastTemperature.isVisible = false
    }

    /**
     * Converts the duration in seconds to text with secondsToDuration and reveals it with its
     * label.
     */
    private fun FragmentDdtBinding.showLastDuration(duration: Int) {
        this.duration.text = secondsToDuration(root.context, duration)
        durationLabel.isVisible = true
        this.duration.isVisible = true
    }

    /**
     * Adds the completion percent after the duration, e.g. 42.25 gives " (42.3 %)". This format
     * uses the default locale, unlike the Locale.US formats above.
     */
    private fun FragmentDdtBinding.showLastDuration(duration: Int, percent: Float) {
        this.duration.text = secondsToDuration(root.context, duration) + " (%.1f %%".format(percent) + ")"
        durationLabel.isVisible = true
        this.duration.isVisible = true
    }

    /**
     * Hides the duration and its label, which Single measurements use since they have no duration.
     */
    private fun FragmentDdtBinding.hideLastDuration() {
        durationLabel.isVisible = false
        duration.isVisible = false
    }

    /**
     * Shows the end time and its label; only Completed and Finite measurements call this.
     */
    private fun FragmentDdtBinding.showLastEndTime(endTime: Timestamp) {
        lastEndTime.text = endTime.toText()
        lastEndTimeLabel.isVisible = true
        lastEndTime.isVisible = true
    }

    /**
     * Hides the end time and its label for Single and Permanent measurements.
     */
    private fun FragmentDdtBinding.hideLastEndTime() {
        lastEndTimeLabel.isVisible = false
        lastEndTime.isVisible = false
    }
}
