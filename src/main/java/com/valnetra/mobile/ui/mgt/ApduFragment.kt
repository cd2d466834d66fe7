/*
 * Shows a connected sensor's live readings, battery state, recording progress and a streaming
 * echogram, and routes the user's commands to the shared MgtViewModel. Nearly all state arrives
 * through LiveData observers registered in onViewCreated. These observers share fields in the
 * fragment: recordMode, which sensorMode sets and the current-data and wait observers read;
 * startRegister, which the button handlers read; and the echogram ShortBuffer, whose position the
 * duration observer resets and the data-size observer advances. Confirmation dialogs report back
 * through listeners registered under the tags "ZERO", "CLEAR" and "STOP". onStart and onStop turn
 * the view model's button unlock on and off around the visible period.
 */
package com.valnetra.mobile.ui.mgt

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduBinding
import com.valnetra.mobile.ui.mgt.MgtViewModel.SensorMode.BSPS_TESTING
import com.valnetra.mobile.ui.mgt.MgtViewModel.SensorMode.LAST_MEASUREMENT
import com.valnetra.mobile.ui.mgt.MgtViewModel.SensorMode.READING_ALL
import com.valnetra.mobile.ui.mgt.MgtViewModel.SensorMode.READING_LAST
import com.valnetra.mobile.ui.mgt.MgtViewModel.SensorMode.SENSOR_CONNECTING
import com.valnetra.mobile.ui.mgt.MgtViewModel.SensorMode.WRITE_1
import com.valnetra.mobile.ui.mgt.MgtViewModel.SensorMode.WRITE_2
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import com.valnetra.mobile.ui.utils.CustomMessageDialog
import com.valnetra.mobile.ui.utils.WarningMessageDialog
import com.valnetra.mobile.ui.utils.prepare
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.observeEvent
import com.valnetra.mobile.utils.repeatWithViewLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.nio.ShortBuffer
import java.util.Locale

class ApduFragment : SensorFragment(R.layout.fragment_apdu, R.id.nav_apdu_options) {
    /**
     * These three stay null until the sensorMode or apduMeasurementParameters observers first
     * fire. A null value counts as "not allowed" wherever it is tested.
     */
    private var lastMeasurementMode: Boolean? = null
    private var onlineMode: Boolean? = null
    private var echogramDuration: Int? = null
    internal val bspsTestViewModel by viewModels<BspsTestViewModel>()

    /**
     * The button shows only when both flags are known and the sensor is in LAST_MEASUREMENT while
     * not online; a null in either flag hides it.
     */
    private fun updateBspsTestButtonVisible(bspsTestButton: Button) {
        bspsTestButton.isVisible = lastMeasurementMode == true && onlineMode == false
    }

    /**
     * Fades from 0 to 1 every 200 ms and back again, without end, until clearAnimation is called
     * on the view that runs it.
     */
    private val alphaAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 200L
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    /**
     * The last value from the startRegister observer. The click handlers and the idle-timer format
     * read its bits: bit 1 selects the llrc layout and bit 8 selects the pbuc strings.
     */
    internal var startRegister: Int = 0

    /**
     * Memory record count from the latest current data, used for the plural form in the
     * clear-memory dialog.
     */
    private var measCount: Int = 0
    private var recordMode = false
    /**
     * Initialised in onViewCreated. Its position counts how many samples have already been
     * plotted.
     */
    private lateinit var echogram: ShortBuffer

    private var animationState = false
    private var batteryIconId: Int? = null
    /**
     * Both battery flags are decided once, from the first current-data packet: batChargeEnabled is
     * true when that packet carries a battery percentage.
     */
    private var batChargeEnabled = false
    private var batChargeOptionChecked = false

    /**
     * The early return keeps the animation from restarting on every data packet. With a battery
     * percentage the icon blinks; otherwise the voltage text turns the alarm colour and blinks.
     * Because batChargeEnabled is fixed after the first packet, start and stop always act on the
     * same view.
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
        } else {
            if (batChargeEnabled) {
                binding.battery.clearAnimation()
            } else {
                binding.voltage.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text))
                binding.voltage.clearAnimation()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        echogram = mgtByteBuffer(mgtViewModel.echogramData).asShortBuffer()
        val binding = FragmentApduBinding.bind(view)
        // The view is rebuilt when returning from back stack navigation, so animation and battery
        // state are reset to match the new, unanimated views.
        animationState = false
        batteryIconId = null
        batChargeOptionChecked = false
        batChargeEnabled = false
        // Waits 250 ms before re-evaluating the BSPS button, so the button catches flag changes
        // that did not come through an observer that already calls updateBspsTestButtonVisible.
        repeatWithViewLifecycle {
            delay(250L)
            updateBspsTestButtonVisible(binding.bspsTestButton)
        }
        binding.echogram.prepare()
        binding.echogram.setScaleEnabled(false)
        // The echogram starts at ±5; the data-size observer only widens this range.
        binding.echogram.axisLeft.axisMinimum = -5f
        binding.echogram.axisLeft.axisMaximum = 5f

        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
            // Keeps the BSPS test view model bound to the device now connected.
            bspsTestViewModel.setCurrentDeviceId(it.id)
            binding.title.text = getString(R.string.format_sensor_connected2, it.detailName)
        }

        mgtViewModel.sensorSubtitle.observe(viewLifecycleOwner) {
            showSubtitle(binding, getString(R.string.reading_of_research_records, it))
        }

        mgtViewModel.errorResult.observeEvent(viewLifecycleOwner) { message ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        }

        // Any non-zero time lag paints the sensor clock in the alarm colour.
        mgtViewModel.timeLag.observe(viewLifecycleOwner) { timeLag ->
            binding.sensorDatetime.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (timeLag != 0) R.color.alarmColor else R.color.secondary_text
                )
            )
        }

        mgtViewModel.apduCurrentData.observe(viewLifecycleOwner) { apduCurrentData ->
            val batCharge = apduCurrentData.batCharge
            // Runs only for the first packet. It hides the battery icon and percentage for sensors
            // that report no charge.
            if (!batChargeOptionChecked) {
                batChargeOptionChecked = true
                batChargeEnabled = batCharge != null
                binding.batteryPercent.isGone = !batChargeEnabled
                binding.battery.isGone = !batChargeEnabled
            }
            if (batCharge != null) {
                val newBatteryIconId = BatteryChargeLimits.getBatteryIconId(batCharge)
                // The icon resource is reset only when its level changes, not on every packet.
                if (batteryIconId == null || newBatteryIconId != batteryIconId) {
                    batteryIconId = newBatteryIconId
                    binding.battery.setImageResource(newBatteryIconId)
                }
                binding.batteryPercent.text = "${batCharge}%"
                setAnimationState(binding, BatteryChargeLimits.apduIsLowCharge(apduCurrentData))
                // At 0 % the transparent panel covers the command buttons and they are dimmed to
                // 0.4 alpha; any positive charge removes the panel.
                val isEnabled = batCharge > 0u
                binding.blockButtonsPanel.visibility = if (isEnabled) View.GONE else View.VISIBLE
                val alpha = if (isEnabled) 1f else 0.4f
                binding.readLastButton.alpha = alpha
                binding.readButton.alpha = alpha
                binding.clearButton.alpha = alpha
                binding.recordButton.alpha = alpha
                binding.repeatButton.alpha = alpha
                binding.bspsTestButton.alpha = alpha
            }
            measCount = apduCurrentData.memRecN.toInt()
            binding.sensorDatetime.text = apduCurrentData.time.toText()
            binding.currentPressure.text = String.format(
                Locale.US, "%.1f %s",
                apduCurrentData.pressure, getString(R.string.unit_kgf_per_cm2)
            )
            // While recording, the subtitle takes the place of voltage and temperature, so these
            // are neither shown nor refreshed. For sensors without a battery percentage, the
            // low-charge blink depends on voltage and is evaluated only here.
            if (!recordMode) {
                binding.subtitle.isGone = true
                binding.voltage.isVisible = true
                binding.temperature.isVisible = true
                if (batCharge == null) {
                    setAnimationState(binding, BatteryChargeLimits.apduIsLowCharge(apduCurrentData))
                }
                binding.voltage.text = String.format(
                    Locale.US, "%.2f %s",
                    apduCurrentData.voltage, getString(R.string.unit_voltage_v)
                )
                binding.temperature.text = String.format(
                    Locale.US, "%.1f%s",
                    apduCurrentData.temperature, getString(R.string.unit_temperature_c)
                )
            }
            // A value given in seconds is split into minutes and seconds for the idle message; for
            // example 125 gives 2 and 5. At zero the llrcMode text is left as it was.
            val nextRecTimer = apduCurrentData.nextRecTimer.toInt()
            if (nextRecTimer != 0) {
                val min = nextRecTimer / 60
                val sec = nextRecTimer - min * 60
                val format = getString(
                    if ((startRegister and 8) != 0) R.string.pbuc_idle else R.string.llrc_idle
                )
                binding.llrcMode.text = String.format(format, min, sec)
            }
        }

        mgtViewModel.apduMeasurementParameters.observe(viewLifecycleOwner) {
            // A null onlineMode counts as false, which allows the BSPS button.
            onlineMode = it.onlineMode == true
            echogramDuration = it.duration
            updateBspsTestButtonVisible(binding.bspsTestButton)
        }

        mgtViewModel.sensorMode.observe(viewLifecycleOwner) {
            // recordMode must be set before the branches below, and it is read later by the
            // current-data, lastMeasurement and waitMode observers.
            recordMode = it == WRITE_1 || it == WRITE_2
            when (it) {
                WRITE_1, WRITE_2 -> showSubtitle(binding, getString(R.string.recording_echogram))
                BSPS_TESTING -> {
                    binding.title.text = getString(R.string.bsps_message)
                    showSubtitle(binding, getString(R.string.bsps_testing))
                }
                SENSOR_CONNECTING -> {
                    binding.title.text = getString(R.string.bsps_message)
                    showSubtitle(binding, getString(R.string.sensor_connecting))
                }
                else -> {}
            }
            binding.state.text = getString(
                when (it) {
                    WRITE_1 -> R.string.recording_echogram_2
                    WRITE_2 -> R.string.start_research
                    READING_LAST -> R.string.reading_echogram
                    READING_ALL -> R.string.read_researches
                    LAST_MEASUREMENT -> R.string.last_measurement
                    else -> R.string.last_measurement
                }
            )
            // Command buttons appear only in LAST_MEASUREMENT; every other mode hides them, along
            // with the BSPS button through lastMeasurementMode.
            binding.buttons.isVisible = it == LAST_MEASUREMENT
            lastMeasurementMode = it == LAST_MEASUREMENT
            updateBspsTestButtonVisible(binding.bspsTestButton)
            binding.finishButton.isVisible = recordMode
            binding.infoGroup.isGone = recordMode
            val color = ContextCompat.getColor(
                requireContext(),
                if (recordMode) R.color.echoColor else R.color.colorAccent
            )
            // The progress bar and label use the echogram colour while recording and the accent
            // colour otherwise.
            binding.progressBar.progressTintList = ColorStateList.valueOf(color)
            binding.progressLabel.setTextColor(color)
            if (!recordMode) {
                binding.echogram.isGone = true
                binding.waitingLabel.isGone = true
            } else {
                // Posted so the scroll runs after layout, once the finish button and echogram area
                // are in place.
                binding.scrollView.post {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        mgtViewModel.lastMeasurement.observe(viewLifecycleOwner) {
            MeasurementInfoObserver(binding, this)(it)
            // Info appears again once a measurement is stored, unless a recording is running.
            binding.infoGroup.isVisible = !recordMode
        }

        // A failed BSPS test is told, and its button shows again.
        viewLifecycleOwner.lifecycleScope.launch { repeatBspsResultCollection(binding, Lifecycle.State.STARTED) }

        mgtViewModel.progressMode.observe(viewLifecycleOwner) { progressMode ->
            binding.progressBar.isVisible = progressMode
            binding.progressLabel.isVisible = progressMode
        }

        mgtViewModel.progress.observe(viewLifecycleOwner) { progress ->
            binding.progressBar.progress = progress
            // Progress is in tenths of a percent.
            binding.progressLabel.text = "${progress / 10}%"
        }

        // Swallows clicks so the buttons below it stay inactive
        binding.blockButtonsPanel.setOnClickListener {}

        mgtViewModel.repeatMode.observe(viewLifecycleOwner) { repeatMode ->
            binding.repeatButton.isVisible = repeatMode
        }

        // Bit 1 means measuring and bit 2 means the llrc layout. Only the values 0, 1 and 3 set a
        // state text; other values keep the previous text.
        mgtViewModel.startRegister.observe(viewLifecycleOwner) { startRegister ->
            this@ApduFragment.startRegister = startRegister
            val measuring = (startRegister and 1) != 0
            val llrc = (startRegister and 0b10) != 0
            binding.llrcMode.isVisible = llrc
            binding.sensorMode.isGone = llrc
            // For example, 3 shows llrcMode with the llrc measuring text and hides sensorMode,
            // while 1 shows sensorMode with the measuring text.
            when (startRegister) {
                0 -> binding.sensorMode.setText(R.string.idle)
                1 -> binding.sensorMode.setText(R.string.measuring)
                3 -> binding.llrcMode.setText(R.string.llrc_measuring)
            }
            binding.durationLabel.setText(
                if (measuring) R.string.recorded else R.string.duration
            )
            binding.recordButton.setText(
                if (this@ApduFragment.startRegister == 0) R.string.button_start_meas else R.string.stop_button
            )
        }

        // A sensor button event repeats the recording only when the repeat button is shown, which
        // follows repeatMode.
        mgtViewModel.mgtButtonEvent.observeEvent(viewLifecycleOwner) {
            if (binding.repeatButton.isVisible) {
                mgtViewModel.record()
            }
        }

        // Outside recording, the echogram and waiting label stay hidden, as the sensorMode
        // observer set them.
        mgtViewModel.waitMode.observe(viewLifecycleOwner) { waitMode ->
            if (recordMode) {
                binding.waitingLabel.isVisible = waitMode
                binding.echogram.isGone = waitMode
            }
        }

        // A new duration starts a fresh plot: the buffer position goes back to 0, the x range is
        // set to the duration, and an empty data set replaces the old one.
        mgtViewModel.echogramDuration.observe(viewLifecycleOwner) {
            echogram.position(0)
            binding.echogram.xAxis.axisMaximum = it
            binding.echogram.data = LineData(
                LineDataSet(
                    mutableListOf(),
                    getString(R.string.echogram)
                ).prepare(ContextCompat.getColor(requireContext(), R.color.echoColor))
            )
            binding.echogram.invalidate()
        }

        // Halving size gives a count in the same units as the short buffer's position, so only new
        // samples are read. For example, size 200 with position 60 plots 40 samples. Each raw
        // value is scaled by 0.05 and placed 0.002 further along x than the one before it.
        mgtViewModel.echogramDataSize.observe(viewLifecycleOwner) { size ->
            if (size > 0) {
                val count = (size / 2) - echogram.position()
                var entryCount = binding.echogram.data.entryCount
                var maxAbs = 0f
                repeat(count) {
                    val value = echogram.get() * 0.05f
                    if (value > maxAbs) maxAbs = value else {
                        val inverseValue = -value
                        if (inverseValue > maxAbs) maxAbs = inverseValue
                    }
                    binding.echogram.data.addEntry(Entry(entryCount++ * 0.002f, value), 0)
                }
                // The symmetric range grows to the largest magnitude seen, for example ±7.5 after
                // a raw value of -150, and never shrinks during one recording.
                if (maxAbs > binding.echogram.axisLeft.axisMaximum) {
                    binding.echogram.axisLeft.axisMinimum = -maxAbs
                    binding.echogram.axisLeft.axisMaximum = maxAbs
                }
                binding.echogram.notifyDataSetChanged()
                binding.echogram.invalidate()
            }
        }
        binding.zeroCurrentPressureButton.setOnClickListener {
            // Zeroing is allowed only while the sensor is idle; otherwise an error dialog opens
            // instead of the confirmation.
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
                    requestKey = "ZERO"
                )
            }
        }
        // Registered on every view creation, so an answer still reaches the fragment after it is
        // recreated while a dialog is open.
        ConfirmationDialog.setupListener(parentFragmentManager, this, "ZERO") { ok ->
            if (ok) {
                mgtViewModel.zeroPressure()
            }
        }
        binding.readLastButton.setOnClickListener {
            mgtViewModel.readLast()
        }
        binding.readButton.setOnClickListener {
            findNavController().navigate(R.id.nav_apdu_filter)
        }
        binding.clearButton.setOnClickListener {
            ConfirmationDialog.show(
                parentFragmentManager,
                message = resources.getQuantityString(R.plurals.clear_measurements_from_sensor_memory, measCount, measCount),
                requestKey = "CLEAR"
            )
        }
        ConfirmationDialog.setupListener(parentFragmentManager, this, "CLEAR") { ok ->
            if (ok) {
                mgtViewModel.clearAll()
            }
        }
        // From idle, this opens the options screen in its short view to start a measurement; any
        // other register value asks to confirm stopping.
        binding.recordButton.setOnClickListener {
            if (startRegister == 0) {
                findNavController().navigate(R.id.nav_apdu_options, bundleOf("short_view" to true))
            } else {
                showStopLlrcResearchWarning()
            }
        }
        ConfirmationDialog.setupListener(parentFragmentManager, this, "STOP") { ok ->
            if (ok) {
                mgtViewModel.stop()
            }
        }
        binding.repeatButton.setOnClickListener {
            mgtViewModel.record()
        }
        // A false value forces the button hidden. A true value still goes through the mode and
        // online checks.
        bspsTestViewModel.buttonVisible.observe(viewLifecycleOwner) { buttonVisible ->
            if (buttonVisible) {
                updateBspsTestButtonVisible(binding.bspsTestButton)
            } else {
                binding.bspsTestButton.isVisible = false
            }
        }
        binding.bspsTestButton.setOnClickListener {
            // Before measurement parameters arrive the duration is null, and the click does
            // nothing.
            echogramDuration?.let { echogramDuration ->
                // The BSPS test needs an echogram of at least this duration
                if (echogramDuration < 15) {
                    Snackbar.make(
                        binding.root,
                        getString(R.string.echogram_time_warning, echogramDuration, 15),
                        Snackbar.LENGTH_LONG
                    ).setTextMaxLines(15).show()
                } else {
                    // The sensor check starts before the test view model's own start.
                    mgtViewModel.bspsCheck()
                    bspsTestViewModel.start()
                }
            }
        }
        binding.finishButton.setOnClickListener {
            // An llrc-mode research needs confirmation through the STOP dialog; other recordings
            // stop at once.
            if ((startRegister and 0b10) != 0) {
                showStopLlrcResearchWarning()
            } else {
                mgtViewModel.stop()
            }
        }
        binding.closeConnectionButton.setOnClickListener {
            closeConnection()
        }
        // The low-charge event's own value goes to the warning dialog along with the
        // charge-the-battery text.
        mgtViewModel.lowChargeEvent.observeEvent(viewLifecycleOwner) {
            WarningMessageDialog.show(
                parentFragmentManager, it,
                getString(R.string.charge_the_battery)
            )
        }
    }

    /**
     * When the battery icon is hidden, any blinking is on the voltage text, which is about to be
     * hidden, so the blink is stopped. The next current-data packet outside record mode evaluates
     * it again.
     */
    private fun showSubtitle(binding: FragmentApduBinding, subtitle: String) {
        if (binding.battery.isGone) {
            setAnimationState(binding, false)
        }
        binding.voltage.isGone = true
        binding.temperature.isGone = true
        binding.subtitle.isVisible = true
        binding.subtitle.text = subtitle
    }

    private fun showStopLlrcResearchWarning() {
        // Bit 8 of the register selects the pbuc wording over the llrc wording.
        val message = getString(
            if ((startRegister and 8) != 0) R.string.stop_pbuc_research else R.string.stop_llrc_research
        )
        ConfirmationDialog.show(
            parentFragmentManager,
            message = message,
            requestKey = "STOP"
        )
    }

    /**
     * Hardware button events are unlocked only between onStart and onStop.
     */
    override fun onStop() {
        super.onStop()
        mgtViewModel.setMgtButtonUnlock(false)
    }

    override fun onStart() {
        super.onStart()
        mgtViewModel.setMgtButtonUnlock(true)
    }
}
