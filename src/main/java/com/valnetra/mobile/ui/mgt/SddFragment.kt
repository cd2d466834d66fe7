/*
 * Shows the state of a connected sensor and lets the user record, read, clear and test its
 * measurements. onViewCreated binds the layout once and subscribes to the LiveData and flows of
 * the shared mgtViewModel. These feed the header text, labels, progress bar and button states,
 * while clicks and dialog results call back into the same view model. Fields such as onlineMode,
 * lastMeasurementMode and measCount cache values from one observer so that another observer or a
 * click handler can use them later. A separate BspsTestViewModel only controls whether the BSPS
 * test button is enabled, and onStart and onStop toggle the MGT button unlock for as long as the
 * fragment is started.
 */
package com.valnetra.mobile.ui.mgt

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentSddBinding
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import com.valnetra.mobile.ui.utils.getTimeLagColor
import com.valnetra.mobile.utils.observeEvent
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class SddFragment : SensorFragment(R.layout.fragment_sdd, R.id.nav_sdd_options) {

    /**
     * Null until the first measurement parameters arrive, so the BSPS test button stays hidden
     * until then.
     */
    private var onlineMode: Boolean? = null
    /**
     * Latest count from mgtViewModel.measCount, kept so the clear dialog can build its plural
     * message without reading LiveData again.
     */
    private var measCount = 0
    private var regularRecMode = 0
    /**
     * Null until the first sensorMode value. It is true only in LAST_MEASUREMENT.
     */
    var lastMeasurementMode: Boolean? = null
    private val bspsTestViewModel by viewModels<BspsTestViewModel>()

    /**
     * Both inputs come from different observers, so each observer calls this after updating its
     * own field. The result is then the same whichever observer fires first. A null in either
     * field hides the button.
     */
    private fun updateBspsTestButtonVisible(button: Button) {
        button.visibility = if (lastMeasurementMode == true && onlineMode == false) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSddBinding.bind(view)

        // repeatOnLifecycle collects only while the view is at least STARTED and restarts
        // collection on each return. Only a false result reacts: it shows a failure message and
        // calls force on the BSPS view model.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mgtViewModel.bspsTestResultEvent.collect {
                    if (!it) {
                        Snackbar.make(binding.root, getText(R.string.bsps_fail), Snackbar.LENGTH_LONG).show()
                        bspsTestViewModel.force()
                    }
                }
            }
        }

        with(binding) {

            mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
                // Every new device info passes its id to the BSPS view model, which is then tied
                // to the current device.
                bspsTestViewModel.setCurrentDeviceId(it.id)
                header.title.text = getString(R.string.format_sensor_connected).format(it.detailName)
            }

            mgtViewModel.sddMeasurementParameters.observe(viewLifecycleOwner) {
                // mode 1 means the sensor works in online mode
                onlineMode = it.mode?.let { mode -> (mode.toInt() and 0xFFFF) == 1 } ?: false
                updateBspsTestButtonVisible(bspsTestButton)
                header.well.text = it.well
                regularRecMode = it.rMode.toInt() and 0xFFFF
                // Exactly one of the two mode views is visible: mode for a zero rMode, and mode2
                // with a readable name for any other value. Unknown values show the raw number.
                header.mode.isVisible = regularRecMode == 0
                header.mode2.isVisible = regularRecMode != 0
                header.mode2.text = when (regularRecMode) {
                    1 -> getString(R.string.daily)
                    2 -> getString(R.string.at_intervals)
                    3 -> getString(R.string.scheduled)
                    else -> regularRecMode.toString()
                }
            }

            mgtViewModel.errorResult.observeEvent(viewLifecycleOwner) {
                Snackbar.make(root, it, Snackbar.LENGTH_LONG).apply { setTextMaxLines(10) }.show()
            }

            mgtViewModel.measCount.observe(viewLifecycleOwner) {
                measCount = it
                // A zero count disables reading and clearing and hides the duration and period.
                // The last measurement time is replaced by a no-measurement text, because
                // lastMeasurement may still hold an older value.
                readButton.isEnabled = it > 0
                readAllButton.isEnabled = it > 0
                clearButton.isEnabled = it > 0
                duration.isVisible = it > 0
                period.isVisible = it > 0
                if (it == 0) {
                    lastMeasDatetime.text = getString(R.string.no_measurement)
                }
            }

            mgtViewModel.lastMeasurement.observe(viewLifecycleOwner) {
                if (it != null) {
                    lastMeasDatetime.text = it.time.toText()
                    // With fewer points than set, the text shows both the recorded and the set
                    // time. For example, dataNum 300, dataNumSet 500 and timeStep 0.01 give 3 out
                    // of 5 with 500 points. Otherwise it shows only the recorded time and point
                    // count.
                    if (it.dataNum < it.dataNumSet) {
                        duration.text = (it.dataNum * it.timeStep).let { time -> String.format(Locale.US, getString(R.string.duration2), time, it.dataNumSet * it.timeStep, it.dataNumSet) }
                    } else {
                        duration.text = (it.dataNum * it.timeStep).let { time -> String.format(Locale.US, getString(R.string.duaration1), time, it.dataNum) }
                    }
                    period.text = String.format(Locale.US, "%.1f %s", it.duration, getString(R.string.unit_sec))
                }
            }

            mgtViewModel.timeLag.observe(viewLifecycleOwner) {
                val color = getTimeLagColor(requireContext(), it)
                header.datetime.setTextColor(color)
            }

            mgtViewModel.sddCurrentData.observe(viewLifecycleOwner) {
                header.datetime.text = it.time.toText()
                // The subtitle is rewritten only when the temperature or the masked battery value
                // is nonzero. With both zero, the subtitle keeps its previous text, such as a
                // recording message. The infix and binds tighter than !=, so the mask is applied
                // before the comparison.
                if (it.temp != 0.toShort() || it.vbat.toInt() and 0xFFFF != 0) {
                    header.subtitle.text = String.format(Locale.US, "%.2f %s, %.1f%s", it.voltage, getString(R.string.unit_voltage_v), it.temperature, getString(R.string.unit_temperature_c))
                }
            }

            mgtViewModel.progressMode.observe(viewLifecycleOwner) {
                progressGroup.isVisible = it
            }

            mgtViewModel.progress.observe(viewLifecycleOwner) {
                progressBar.progress = it
                // The value is shown divided by ten with one decimal, so 537 appears as 53.7 %.
                progressLabel.text = "%.1f %%".format(it / 10.0f)
            }

            mgtViewModel.sensorMode.observe(viewLifecycleOwner) {
                when (it) {
                    MgtViewModel.SensorMode.WRITE_1,
                    MgtViewModel.SensorMode.WRITE_2 -> header.mode.text = getString(R.string.measuring)
                    else -> header.mode.text = getString(R.string.idle)
                }
                // Only the recording, BSPS testing and connecting modes replace the subtitle. Any
                // other mode leaves the text set by sddCurrentData.
                when (it) {
                    MgtViewModel.SensorMode.WRITE_1 -> header.subtitle.text = getString(R.string.recording_dynamogram)
                    MgtViewModel.SensorMode.WRITE_2 -> header.subtitle.text = getString(R.string.recording_valve_test)
                    MgtViewModel.SensorMode.BSPS_TESTING -> {
                        header.title.text = getString(R.string.bsps_message)
                        header.subtitle.text = getString(R.string.bsps_testing)
                    }
                    MgtViewModel.SensorMode.SENSOR_CONNECTING -> {
                        header.title.text = getString(R.string.bsps_message)
                        header.subtitle.text = getString(R.string.sensor_connecting)
                    }
                    else -> {}
                }
                state.text = getString(when (it) {
                    MgtViewModel.SensorMode.WRITE_1 -> R.string.recording_dynamogram_2
                    MgtViewModel.SensorMode.WRITE_2 -> R.string.recording_valve_test_2
                    MgtViewModel.SensorMode.READING_LAST -> R.string.reading_dynamogram
                    MgtViewModel.SensorMode.READING_ALL -> R.string.reading_all_dynamograms
                    else -> R.string.last_measurement
                })
                // The action buttons and lastMeasurementMode share one condition, so the BSPS
                // button can only appear together with them.
                buttons.isVisible = it == MgtViewModel.SensorMode.LAST_MEASUREMENT
                lastMeasurementMode = it == MgtViewModel.SensorMode.LAST_MEASUREMENT
                updateBspsTestButtonVisible(bspsTestButton)
                durationLabel.text = getString(if (it == MgtViewModel.SensorMode.WRITE_1 || it == MgtViewModel.SensorMode.WRITE_2 || it == MgtViewModel.SensorMode.READING_LAST || it == MgtViewModel.SensorMode.READING_ALL) R.string.recorded else R.string.duration)
                periodLabel.text = getString(if (it == MgtViewModel.SensorMode.WRITE_2) R.string.duration else R.string.period)
                // WRITE_2 tints the progress bar and label with vtColor, and every other mode uses
                // dynColor.
                val color = ContextCompat.getColor(requireContext(), if (it == MgtViewModel.SensorMode.WRITE_2) R.color.vtColor else R.color.dynColor)
                progressBar.progressTintList = ColorStateList.valueOf(color)
                progressLabel.setTextColor(color)
            }

            disconnectButton.setOnClickListener {
                mgtViewModel.closeConnection()
            }

            clearButton.setOnClickListener {
                // measCount selects the plural form and also fills in the number.
                val message = resources.getQuantityString(R.plurals.clear_measurements_from_sensor_memory, measCount, measCount)
                ConfirmationDialog.show(parentFragmentManager, message = message)
            }
            // The dialog result arrives through the fragment manager rather than the show call.
            // Only a confirmed result clears the sensor memory.
            ConfirmationDialog.setupListener(parentFragmentManager, this@SddFragment) {
                if (it) {
                    mgtViewModel.clearAll()
                }
            }
            readAllButton.setOnClickListener {
                mgtViewModel.readAll()
            }
            readButton.setOnClickListener {
                mgtViewModel.readLast()
            }

            recordButton.let {
                it.setOnClickListener {
                    mgtViewModel.record()
                }
            }

            valveTestButton.setOnClickListener {
                // These defaults are used when no measurement parameters have arrived yet.
                var rodClosed = false
                var duration = 10
                mgtViewModel.sddMeasurementParameters.value?.let {
                    rodClosed = (it.valveRodPos.toInt() and 0xFFFF) == 2
                    // The value is points times interval times 0.0025, rounded. For example, 2000
                    // points at interval 2 give 10. Both inputs are masked as unsigned 16-bit
                    // values.
                    duration = ((it.valveDataN.toInt() and 0xFFFF).toFloat() * (it.valveDataInterval.toInt() and 0xFFFF) * 0.0025f).roundToInt()
                }
                ValveTestParamsDialog.show(parentFragmentManager, rodClosed, duration)
            }

            readValveTestButton.setOnClickListener {
                mgtViewModel.readValveTest()
            }

            // The chosen rod state and duration from the dialog go straight to recordValveTest.
            ValveTestParamsDialog.setupListener(parentFragmentManager, viewLifecycleOwner) { rodClosed, duration ->
                mgtViewModel.recordValveTest(rodClosed, duration)
            }

            bspsTestViewModel.buttonVisible.observe(viewLifecycleOwner) {
                bspsTestButton.isEnabled = it
                // A disabled button stays visible but is dimmed to 0.4 alpha.
                bspsTestButton.alpha = if (it) 1.0f else 0.4f
            }
            bspsTestButton.setOnClickListener {
                // The sensor check is requested before the BSPS view model is started.
                mgtViewModel.bspsCheck()
                bspsTestViewModel.start()
            }

            mgtViewModel.mgtButtonEvent.observeEvent(viewLifecycleOwner) {
                // The event starts a recording only while the action buttons are shown, which
                // means only in LAST_MEASUREMENT mode. In other modes it is ignored.
                if (buttons.isVisible) {
                    mgtViewModel.record()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This is paired with onStart, so the unlock holds only while the fragment is started.
        mgtViewModel.setMgtButtonUnlock(false)
    }

    override fun onStart() {
        super.onStart()
        mgtViewModel.setMgtButtonUnlock(true)
    }
}
