/*
 * Shows and edits the measurement settings of an APDU sensor, then either writes them to the
 * device or, in short view, starts a measurement with them. Observers on the shared mgtViewModel
 * fill the form from device info, stored parameters, the named schedule, current data and
 * statistics. A loop tied to the view lifecycle refreshes current data every 500 ms. The reported
 * device version decides which options are offered, and the echogram mode radio group then shows
 * or hides the fields that depend on it. Saving validates the fields, converts them to device
 * units and disables the button until a success or error event arrives.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valnetra.mobile.AppViewModel
import com.valnetra.mobile.R
import com.valnetra.mobile.data.Firmware
import com.valnetra.mobile.databinding.FragmentApduOptionsBinding
import com.valnetra.mobile.model.sensors.apdu.MeasurementParameters
import com.valnetra.mobile.model.sensors.apdu.NamedSchedule
import com.valnetra.mobile.model.sensors.du.Flags
import com.valnetra.mobile.model.sensors.du.SpeedTable
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import com.valnetra.mobile.utils.observeEvent
import java.io.File
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApduOptionsFragment : SensorOptionsFragment(R.layout.fragment_apdu_options) {

    /**
     * Screen-scoped state; selectedSchedule here wins over the device's schedule when parameters
     * arrive.
     */
    internal val viewModel: ApduOptionsViewModel by viewModels()
    private val appViewModel: AppViewModel by activityViewModels()

    /**
     * These four flags come from the device version in the deviceInfo observer. They are false
     * until the first version arrives, so the echogram mode listener treats an unknown device as
     * supporting everything.
     */
    internal var manualModeIsNotSupport = false
    internal var pbucIsNotSupport = false
    internal var manualModeAndStartIsNotSupport = false
    internal var wellIdIsValid = false
    /**
     * Preset speed as shown in the form, one tenth of the device's raw value. It is kept so that
     * re-ticking the manual checkbox restores the last value.
     */
    internal var presetSpeed = 0f
    /**
     * Firmware matched to the reported version. The update confirmation passes it on.
     */
    internal var firmware: Firmware? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentApduOptionsBinding.bind(view)

        val color = ContextCompat.getColor(requireContext(), R.color.secondary_text)
        // Gives every echogram mode option the secondary text colour, one button at a time by
        // index.
        repeat (binding.echogramMode.radioButtonCount) {
            binding.echogramMode.getRadioButtonAt(it).setTextColor(color)
        }

        // Short view hides the additional settings, relabels save as start measurement and
        // retitles the action bar. It also changes what the save and success handlers do.
        val shortView = arguments?.getBoolean("short_view") ?: false
        binding.additionalGroup.isGone = shortView
        if (shortView) {
            binding.saveButton.setText(R.string.start_measurement)
            (activity as AppCompatActivity).supportActionBar?.setTitle(
                (activity as AppCompatActivity).getString(R.string.new_research)
            )
        }

        // Returning true consumes the long press, so nothing else reacts to it.
        binding.version.setOnLongClickListener {
            true
        }

        // DeviceInfoHandler sets the version flags, the operating modes, the version text and the
        // firmware on offer.
        mgtViewModel.deviceInfo.observe(viewLifecycleOwner, FunctionObserver(DeviceInfoHandler(binding, this)))

        // This also fires when the parameters observer sets the index, so the layout follows
        // device data. Index 2 is the critical mode: it shows the critical level checkbox and
        // forces operating mode to item 0.
        binding.echogramMode.setOnCheckedChangeListener { _, _ ->
            val index = binding.echogramMode.checkedRadioButtonIndex
            val isCritical = index == 2
            binding.checkCriticalLevelCheckBox.isGone = !isCritical
            binding.operatingMode.isEnabled = !isCritical
            if (isCritical) binding.operatingMode.setSelection(0)

            // Without pbuc support, the schedule group depends on critical mode alone.
            if (pbucIsNotSupport) {
                binding.scheduleGroup.isGone = !isCritical
            } else {
                // Index 3 shows the schedule and hides the operating mode, duration, table,
                // sensitivity and speed fields.
                val advancedGet = binding.echogramMode.checkedRadioButtonIndex == 3
                binding.scheduleGroup.isGone = !(isCritical || advancedGet)
                binding.operatingMode.isGone = advancedGet
                binding.operatingModeLabel.isGone = advancedGet
                binding.gasEquipmentCheckBox.isGone = advancedGet
                binding.echogramDuration.isGone = advancedGet
                binding.echogramDurationLabel.isGone = advancedGet
                binding.acsVelocityTable.isGone = advancedGet
                binding.acsVelocityTableLabel.isGone = advancedGet
                binding.micSens.isGone = advancedGet
                binding.micSensLabel.isGone = advancedGet
                binding.acsVelocityManuallyCheckBox.isGone = advancedGet
                binding.presetSpeed.isGone = advancedGet
            }
        }

        // Lists files in MGT/TABLES whose names end in ".spd" (any case) and have a non-blank base
        // name. They are sorted and offered without the four-character extension, so "b.SPD" and
        // "a.spd" become "a", "b".
        val tablesDirectory = File(Environment.getExternalStorageDirectory(), "MGT/TABLES")
        val tables = tablesDirectory.list { _, name ->
            name.endsWith(".spd", true) && !name.dropLast(4).isBlank()
        }.orEmpty().sorted()
        binding.acsVelocityTable.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_activated_1,
                tables.map { it.dropLast(4) },
            )
        )

        mgtViewModel.apduNamedSchedule.observe(viewLifecycleOwner) {
            // Shows at most the first three steps, one per line. A fourth line with the etc text
            // marks that more steps exist.
            val text = if (it.content.steps.isEmpty()) getString(R.string.schedule_is_empty)
            else it.content.steps.take(3).joinToString(separator = "\n") { step ->
                ScheduleDescription(this)(step)
            } + (if (it.content.steps.size > 3) "\n${getString(R.string.etc)}" else "")
            binding.schedule.text = text
        }

        // The speed field can be edited only while manual speed is ticked. Unticking clears it,
        // and ticking refills it from presetSpeed with one decimal.
        binding.acsVelocityManuallyCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.presetSpeed.isEnabled = isChecked
            if (isChecked) {
                binding.presetSpeed.setText(String.format(Locale.US, "%.1f", presetSpeed))
            } else {
                binding.presetSpeed.setText("")
            }
        }

        mgtViewModel.apduMeasurementParameters.observe(viewLifecycleOwner, FunctionObserver(MeasurementParametersHandler(binding, this)))

        binding.header.timeGroup.visibility = View.VISIBLE

        mgtViewModel.apduCurrentData.observe(viewLifecycleOwner, FunctionObserver(CurrentDataHandler(binding)))

        mgtViewModel.timeLag.observe(viewLifecycleOwner, FunctionObserver(ApduOptionsFragmentTimeLagColorLambda(binding, this)))

        binding.header.syncTimeButton.setOnClickListener {
            mgtViewModel.syncTime()
        }

        if (!shortView) {
            mgtViewModel.refreshStatistics()
            mgtViewModel.apduStatistics.observe(viewLifecycleOwner, FunctionObserver(ApduOptionsFragmentStatisticsLambda(binding)))

            mgtViewModel.resetStatistics.observe(viewLifecycleOwner) {
                // The reset counters appear only in service mode with data present; otherwise the
                // group is gone.
                if (appViewModel.isServiceMode.value == true && it != null) {
                    binding.serviceGroup.isVisible = true
                    binding.rstN.text = it.rstN.toString()
                    binding.nfcRstN.text = it.nfcRstN.toString()
                    binding.pinRstN.text = it.pinRstN.toString()
                    binding.dogRstN.text = it.dogRstN.toString()
                    binding.softRstN.text = it.softRstN.toString()
                    binding.lockUpRstN.text = it.lockUpRstN.toString()
                } else {
                    binding.serviceGroup.isGone = true
                }
            }

            binding.resetStatisticsExButton.setOnClickListener {
                mgtViewModel.resetStatisticsEx()
            }
        }

        // Poll the device while the view is at least started
        val minState = Lifecycle.State.STARTED
        // Mirrors repeatOnLifecycle's rule that the state be neither INITIALIZED nor DESTROYED.
        require(minState != Lifecycle.State.INITIALIZED && minState != Lifecycle.State.DESTROYED) {
            "minState must be between INITIALIZED and DESTROYED"
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the loop when the view drops below STARTED and restarts it
            // on the next start. The endless loop therefore polls only while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(minState) {
                while (true) {
                    mgtViewModel.refreshCurrentData()
                    mgtViewModel.refreshStatisticsEx()
                    delay(500L)
                }
            }
        }

        binding.editScheduleButton.setOnClickListener {
            // The form is handed to viewModel.save before leaving for the schedule editor.
            viewModel.save(binding)
            findNavController().navigate(R.id.nav_apdu_schedule)
        }

        binding.selectScheduleButton.setOnClickListener {
            ApduSelectScheduleDialog.show(parentFragmentManager)
        }

        // The well id from an NFC tag fills the header; the saved schedules enable the pick.
        viewLifecycleOwner.lifecycleScope.launch {
            observeApduOptions(this@ApduOptionsFragment, minState, this@ApduOptionsFragment, binding)
        }

        // An error re-enables saving so the user can retry.
        observeEvent(mgtViewModel.errorResult, viewLifecycleOwner, ApduOptionsFragmentSaveErrorLambda(binding))

        // Success shows its message (full view) and goes back; in short view the recording then
        // shows on the sensor screen.
        observeEvent(mgtViewModel.successResult, viewLifecycleOwner, ApduOptionsFragmentSaveDoneLambda(shortView, binding, this))

        binding.saveButton.setOnClickListener {
            // The getXValue readers record problems for their fields. The old errors are cleared
            // first so that isErrors reflects only this attempt.
            binding.root.clearErrors()
            val shop = binding.header.shop.getStringValue(R.string.shop)
            val oilField = binding.header.oilField.getStringValue(R.string.oil_field)
            val pad = binding.header.pad.getStringValue(R.string.pad)
            val well = binding.header.well.getStringValue(R.string.well)
            val mode = binding.echogramMode.checkedRadioButtonIndex
            // Duration is read with the bounds 5 and 40, and only the value part of the pair is
            // used.
            val echogramDuration = binding.echogramDuration.getIntValue(
                5, 40, R.string.echogram_duration
            ).second
            // Manual speed is read only when ticked; otherwise the speed last loaded from the
            // device is sent.
            if (binding.acsVelocityManuallyCheckBox.isChecked)
                presetSpeed = binding.presetSpeed.getFloatValue(R.string.acs_velocity_manually, ApduOptionsFragmentThresholdLambda).second
            val micSens = binding.micSens.getFloatValue(R.string.mic_sens, ApduOptionsFragmentMicSensLambda).second
            // Loads the selected table by name from the same directory that fills the list.
            val selectedTable = binding.acsVelocityTable.selectedItem.toString()
            val table = SpeedTable.load(
                File(Environment.getExternalStorageDirectory(), "MGT/TABLES"),
                selectedTable
            )

            // With any field error, nothing is sent and the errors are shown.
            if (isErrors()) {
                binding.root.showErrors()
                return@setOnClickListener
            }

            val flags = Flags(
                rType = mode.toUShort(),
                gasEquip = binding.gasEquipmentCheckBox.isChecked,
                soundSpeedSet = binding.acsVelocityManuallyCheckBox.isChecked,
                levelControl = binding.checkCriticalLevelCheckBox.isChecked,
                operatingMode = binding.operatingMode.selectedItemPosition,
            )

            val schedule = mgtViewModel.apduNamedSchedule.value!!

            val params = MeasurementParameters(
                shop = shop,
                field = oilField,
                cluster = pad,
                well = well,
                flags = flags,
                echoPointsN = (echogramDuration.toFloat() / 0.002f).roundToInt()
                    .toUShort(),
                presetSpeed = (presetSpeed * 10).roundToInt().toUShort(),
                micSens = micSens,
                schedule = schedule.content,
                speedTable = table,
                onlineMode = if (binding.onlineModeCheckBox.isGone) null
                                                                    else binding.onlineModeCheckBox.isChecked,
                bsps3Mode = if (binding.bsps3ModeCheckBox.isGone) null
                                                                    else binding.bsps3ModeCheckBox.isChecked)

            // Stays disabled until a success or error event arrives, so one tap sends one request.
            binding.saveButton.isEnabled = false

            // Short view records an echogram with these parameters; the full view writes them to
            // the device.
            if (shortView) {
                mgtViewModel.recordEchogram(params)
            } else {
                mgtViewModel.apduWriteMeasurementParameters(params)
            }
        }

        binding.updateFirmwareButton.setOnClickListener {
            // Asks for confirmation under the request key "UPDATE_FIRMWARE". The listener below
            // uses the same key to receive the answer.
            ConfirmationDialog.show(
                parentFragmentManager,
                message = getString(R.string.update_firmware_confirm),
                requestKey = "UPDATE_FIRMWARE"
            )
        }

        ConfirmationDialog.setupListener(
            parentFragmentManager, viewLifecycleOwner, "UPDATE_FIRMWARE"
        ) { confirmed ->
            if (confirmed) {
                // Only a confirmed answer starts the update, using the firmware found for the
                // reported version.
                mgtViewModel.updateFirmware(firmware!!)
            }
        }
    }
}
