/*
 * Shows and edits a well sensor's measurement settings, fed by LiveData on the shared device view
 * model and on this screen's own view model. Each stream is handed to a small observer object that
 * writes into the view binding; some of these observers also get this fragment. Saving reads every
 * field, collects validation errors and stops if there are any. Otherwise it converts the values
 * into the unsigned fixed-point fields of MeasurementParameters and sends them for writing. Saving
 * and firmware update use parameters and firmware with !!, so both must be set before those
 * buttons are pressed.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valnetra.mobile.R
import com.valnetra.mobile.data.Firmware
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.MeasurementParameters
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.SddSchedule
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import com.valnetra.mobile.utils.HourMinInterval
import com.valnetra.mobile.utils.observeEvent
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.roundToInt

class SddOptionsFragment : SensorOptionsFragment(R.layout.fragment_sdd_options) {

    /**
     * Screen-local view model that runs the stroke timer and keeps the form while the schedule
     * editor is open.
     */
    val viewModel: SddOptionsViewModel by viewModels()

    /**
     * Last loaded settings. Saving copies pumpType, accelSens, valveRodPos and the inactive
     * recording values from it.
     */
    var parameters: MeasurementParameters? = null
    /**
     * When above zero, the firmware confirmation adds a warning about losing measurements.
     */
    var measCount = 0
    /**
     * Firmware passed to updateFirmware once the user confirms.
     */
    var firmware: Firmware? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSddOptionsBinding.bind(view)
        // The 5 and 180 in the label are the same second limits that saving checks the period
        // against.
        binding.periodLabel.text =
            getString(R.string.stroke_duration_label, 5, 180)

        val setIntervalRecMode= IntervalRecModeRenderer(binding)

        // Turning regular recording on resets the mode spinner to its first item and applies that
        // mode directly. Turning it off hides every schedule-related view, including the spinner.
        binding.regularRec.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.regularRecMode.visibility = View.VISIBLE
                binding.regularRecMode.setSelection(0)
                setIntervalRecMode(binding.regularRecMode.selectedItemPosition)
            } else {
                binding.intervalRecPeriod.visibility = View.GONE
                binding.textView20.visibility = View.GONE
                binding.everyDayRecTime.visibility = View.GONE
                binding.editScheduleButton.visibility = View.GONE
                binding.schedule.visibility = View.GONE
                binding.regularRecMode.visibility = View.GONE
            }
        }

        binding.regularRecMode.onItemSelectedListener = IntervalRecModeSelectedListener(setIntervalRecMode)


        // Returning true consumes the long press, so it triggers nothing further.
        binding.version.setOnLongClickListener {
            true
        }


        mgtViewModel.deviceInfo.observe(
            viewLifecycleOwner,
            DeviceInfoRenderer(binding, this)
        )

        binding.header.timeGroup.visibility = View.VISIBLE

        mgtViewModel.sddCurrentData.observe(
            viewLifecycleOwner,
            CurrentDataRenderer(binding)
        )

        mgtViewModel.timeLag.observe(viewLifecycleOwner, TimeLagColorRenderer(binding, this))

        binding.header.syncTimeButton.setOnClickListener {
            mgtViewModel.syncTime()
        }

        mgtViewModel.sddCalibrationParameters.observe(viewLifecycleOwner,
            CalibrationParametersRenderer(binding)
        )

        val minState = Lifecycle.State.STARTED
        if (minState == Lifecycle.State.INITIALIZED || minState == Lifecycle.State.DESTROYED) {
            throw IllegalArgumentException("minState must be between INITIALIZED and DESTROYED")
        }
        // The coroutine runs in the view's lifecycle scope, so it ends when the view is destroyed.
        // It receives the lifecycle with STARTED as its minimum state.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatWithViewLifecycle(this@SddOptionsFragment, minState, binding)
        }

        mgtViewModel.sddMeasurementParameters.observe(
            viewLifecycleOwner,
            SddParametersBinder(binding, this)
        )

        mgtViewModel.sddSchedule.observe(
            viewLifecycleOwner,
            ScheduleTextBinder(binding, this)
        )

        mgtViewModel.refreshStatistics()
        mgtViewModel.sddStatistics.observe(viewLifecycleOwner,
            StatisticsBinder(binding, this)
        )

        // Swaps the start button for the stop button and colours the period label with the accent
        // colour while the timer runs.
        binding.startTimerButton.setOnClickListener {
            binding.startTimerButton.visibility = View.INVISIBLE
            binding.stopTimerButton.visibility = View.VISIBLE
            viewModel.startTimer()
            binding.periodLabel.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorAccent)
            )
        }
        binding.stopTimerButton.setOnClickListener {
            viewModel.stopTimer()
        }

        viewModel.elapsed.observe(viewLifecycleOwner,
            StopTimerTextBinder(binding, this)::invoke
        )
        viewModel.period.observe(viewLifecycleOwner,
            PeriodResetBinder(binding)::invoke
        )

        // Stores the current form through the view model first, so it is not lost when the
        // schedule screen opens.
        binding.editScheduleButton.setOnClickListener {
            viewModel.save(binding)
            findNavController().navigate(R.id.nav_sdd_schedule)
        }


        mgtViewModel.errorResult.observeEvent(viewLifecycleOwner,
            SaveSnackbarBinder(binding))

        mgtViewModel.successResult.observeEvent(viewLifecycleOwner,
            SaveDoneBinder(binding, this)
        )

        binding.saveButton.setOnClickListener {
            // Clears errors from the previous attempt, so only problems found in this pass are
            // shown.
            clearErrors(binding.root)
            val shop = getStringValue(binding.header.shop, R.string.shop)
            val oilField = getStringValue(binding.header.oilField, R.string.oil_field)
            val pad = getStringValue(binding.header.pad, R.string.pad)
            val well = getStringValue(binding.header.well, R.string.well)
            // Each getIntValue and getFloatValue result carries the parsed value in second.
            // Out-of-range input is recorded as an error to check later rather than stopping at
            // once.
            val period = getIntValue(binding.period, 5, 180, R.string.stroke_duration)
            val strokesCount = getIntValue(binding.recordingStrokesCount, 3, 4, R.string.strokes_count)
            val valveTestDuration = getIntValue(binding.valveTestDuration, 10, 2000, R.string.valve_test_duration)
            val maxAllowableLoad = getIntValue(binding.maxAllowableLoad, 0, 0xFFFF, R.string.max_allowable_load)
            val minAllowableLoad = getIntValue(binding.minAllowableLoad, 0, 0xFFFF, R.string.min_allowable_load)
            val rodMovement = getIntValue(binding.rodMovement, 0, 9999, R.string.rod_movement)
            val crankholeNumber = getIntValue(binding.crankholeNumber, 0, 9, R.string.crankhole_number)
            val pipesImpermeabilityRatio = getFloatValue(binding.pipesImpermeabilityRatio, R.string.pipes_impermeability_ratio, PipesImpermeabilityRatioResultCheck)
            val oilDegassingRatio = getFloatValue(binding.oilDegassingRatio, R.string.oil_degassing_ratio, OilDegassingRatioResultCheck)
            val pumpLeakageRatio = getFloatValue(binding.pumpLeakageRatio, R.string.pump_leakage_ratio, PumpLeakageRatioResultCheck)
            val plungerDiameter = getFloatValue(binding.plungerDiameter, R.string.plunger_diameter, PlungerDiameterResultCheck)
            // 0 means no regular recording. Otherwise the spinner position plus one is used, so
            // position 0 gives 1 (daily time) and position 1 gives 2 (interval).
            val recordType = if (!binding.regularRec.isChecked) 0
                 else binding.regularRecMode.selectedItemPosition + 1

            // Only the active mode's field is read from the form. The inactive one keeps the value
            // from the loaded parameters.
            val everyDayRecTime = if (recordType==1) {
                val (_, hm) = getIntervalValue(binding.everyDayRecTime, R.string.daily_dynamogram_record_datetime)
                hm
            } else {
                HourMinInterval(parameters!!.everyDayRecHour.toInt(), parameters!!.everyDayRecMin.toInt())
            }

            val intervalRecPeriod = if (recordType==2) {
                val (_, hm) = getIntervalValue( binding.intervalRecPeriod, R.string.dynamogram_recording_interval)
                hm
            } else {
                HourMinInterval(parameters!!.intervalRecPeriod.toInt())
            }

            // The interval is stored as a UShort number of minutes, so anything above 65535
            // minutes is rejected.
            if (intervalRecPeriod.durationMinutes()> 0xFFFF) {
                addError(R.string.at_intervals_h_mm)
            }

            if (isErrors()) {
                showErrors(binding.root)
                return@setOnClickListener
            }

            // The period field is in seconds and the device field is in milliseconds.
            val periodMs = period.second * 1000

            val strokesCountV = strokesCount.second.toInt()
            // n is the number of 2.5 s blocks in the period, rounded up, and fs is derived from
            // it. Example: a 10 s period with 3 strokes gives periodMs 10000 and n = 4. Then fs =
            // round(30000 / 20) * 2 = 3000. A 7 s period with 4 strokes gives n = 3 and fs =
            // round(28000 / 15) * 2 = 3734.
            val n = ceil(periodMs/2500f).toInt()
            val fs = (periodMs * strokesCountV / (n!!*2 * 2.5f)).roundToInt() * 2

            // Decimal inputs become fixed-point integers. A plunger diameter of 43.5 becomes 435,
            // and a ratio of 0.85 becomes 850. The valve test duration is multiplied by ten, so 15
            // becomes 150.
            val parameters = MeasurementParameters(
                shop = shop,
                field = oilField,
                cluster = pad,
                well = well,
                pumpType = this.parameters!!.pumpType,
                aperture = crankholeNumber.second.toUShort(),
                period = periodMs.toUInt(),
                travel = rodMovement.second.toUShort(),
                maxAllowLoad = maxAllowableLoad.second.toUShort(),
                minAllowLoad = minAllowableLoad.second.toUShort(),
                plungerD = (plungerDiameter.second.toFloat()*10).roundToInt().toUShort(),
                k1 = (pipesImpermeabilityRatio.second.toFloat()*1000).roundToInt().toUShort(),
                k2 = (oilDegassingRatio.second.toFloat()*1000).roundToInt().toUShort(),
                k3 = (pumpLeakageRatio.second.toFloat()*1000).roundToInt().toUShort(),
                rMode = recordType.toUShort(),
                everyDayRecHour = everyDayRecTime.hours.toUByte(),
                everyDayRecMin = everyDayRecTime.minutes.toUByte(),
                intervalRecPeriod = intervalRecPeriod.durationMinutes().toUShort(),
                dynDataN = fs.toUShort(),
                dynDataInterval = n.toUShort(),
                accelSens = this.parameters!!.accelSens,
                valveDataN = (valveTestDuration.second*10).toUShort(),
                valveDataInterval = 0x28u,
                valveRodPos = this.parameters!!.valveRodPos,
                recSchedule = mgtViewModel.sddSchedule.value?.let { SddSchedule(it) },
                mode = if (binding.onlineModeCheckBox.visibility == View.GONE) null else
                    binding.onlineModeCheckBox.isChecked.let { (if (it) 1 else 0).toUShort() }
            )

            // Disabled before the write, so another tap cannot send the same parameters again.
            binding.saveButton.isEnabled = false
            mgtViewModel.sddWriteMeasurementParameters(parameters)
        }

        // Only shows the dialog. The answer is handled by the listener registered below.
        binding.newBatteryButton.setOnClickListener {
            ConfirmationDialog.show(parentFragmentManager,
                getString(R.string.new_battery_confirm))
        }

            // The result listener is registered on the parent fragment manager for this view's
            // lifetime. newBattery is called only when the dialog reports true.
            ConfirmationDialog.setupListener(parentFragmentManager,
                viewLifecycleOwner) {
                    if (it) {
                        mgtViewModel.newBattery()
                    }
        }

        binding.updateFirmwareButton.setOnClickListener {
            // The warning is appended only when measurements exist. The combined text is parsed as
            // HTML for the dialog.
            val text = if (measCount>0) getString(R.string.update_firmware_confirm) +
                    getString(R.string.warning_about_lost_measurements_after_update)
            else getString(R.string.update_firmware_confirm)

            AlertDialog.Builder(requireContext(), R.style.DialogTheme)
                .setMessage(Html.fromHtml(text, 0))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    mgtViewModel.updateFirmware(firmware!!)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }


    }

}
