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
    private val viewModel: ApduOptionsViewModel by viewModels()
    private val appViewModel: AppViewModel by activityViewModels()

    /**
     * These four flags come from the device version in the deviceInfo observer. They are false
     * until the first version arrives, so the echogram mode listener treats an unknown device as
     * supporting everything.
     */
    private var manualModeIsNotSupport = false
    private var pbucIsNotSupport = false
    private var manualModeAndStartIsNotSupport = false
    private var wellIdIsValid = false
    /**
     * Preset speed as shown in the form, one tenth of the device's raw value. It is kept so that
     * re-ticking the manual checkbox restores the last value.
     */
    private var presetSpeed = 0f
    /**
     * Firmware matched to the reported version. The update confirmation passes it on.
     */
    private var firmware: Firmware? = null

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

        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
            // Each flag compares the reported version with a fixed threshold through
            // versionLessThen.
            manualModeIsNotSupport = versionLessThen(it.version, "3.0.23")
            pbucIsNotSupport = versionLessThen(it.version, "3.0.45")
            manualModeAndStartIsNotSupport = versionLessThen(it.version, "3.0.53")
            wellIdIsValid = versionLessThen(it.version, "3.0.113")
            binding.version.text = if (it.isError)
                getString(R.string.unable_get_version)
            else
                "${it.version} / ${it.loader}"
            // The device id is shown in base 36, so 46655 appears as "zzz".
            binding.deviceId.text = it.deviceId.toString(36)

            // Plain string comparison: the checkbox is hidden only when the version sorts before
            // both "CBUC" and "BSUC".
            binding.updateFirmwareCheckBox.isInvisible =
                it.version < "CBUC" && it.version < "BSUC"

            firmware = Firmware.find(it.version)
            // A known firmware for this version switches the button to the "already updated" text.
            binding.updateFirmwareButton.setText(
                if (firmware != null)
                    getString(R.string.firmware_already_updated, it.version)
                else
                    getString(R.string.update_firmware_button)
            )

            binding.bsps3ModeCheckBox.isInvisible = versionLessThen(it.version, "3.10.15")
            binding.onlineModeCheckBox.isInvisible = versionLessThen(it.version, "3.12.7")
        }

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
        }.sorted()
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
                scheduleDescription(step)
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

        mgtViewModel.apduMeasurementParameters.observe(viewLifecycleOwner) {
            it?.let { p ->
                binding.header.shop.setText(p.shop)
                binding.header.oilField.setText(p.oilField)
                binding.header.pad.setText(p.pad)
                binding.header.well.setText(p.well)
                // The well id is the first up to four characters of the well: "12345" gives
                // "1234", "12" stays "12".
                binding.header.wellId.setText(p.well.substring(0, min(p.well.length, 4)))
                binding.echogramMode.setCheckedRadioButtonIndex(p.flags.echogramMode.toInt())
                // Raw duration times 0.002: a stored 10000 shows as "20.0".
                binding.echogramDuration
                    .setText(String.format(Locale.US, "%.1f", p.echogramDuration.toFloat() * 0.002f))
                binding.acsVelocityManuallyCheckBox.isChecked = p.flags.acsVelocityManually
                // Raw speed in tenths: 3505 becomes 350.5.
                presetSpeed = p.presetSpeed.toFloat() / 10f
                binding.presetSpeed.setText(String.format(Locale.US, "%.1f", presetSpeed))
                binding.micSens.setText(String.format(Locale.US, "%.0f", p.micSens))
                binding.gasEquipmentCheckBox.isChecked = p.flags.gasEquipment
                binding.checkCriticalLevelCheckBox.isChecked = p.flags.checkCriticalLevel
                // Picks the table whose name matches the device's table. If none matches, the
                // current selection stays.
                val tableIndex = tables.map { t -> t.dropLast(4) }.indexOf(p.table.name)
                if (tableIndex >= 0) binding.acsVelocityTable.setSelection(tableIndex)
                // A schedule chosen on this screen takes precedence. Otherwise the device schedule
                // replaces the shown one only when its content differs, and it is named by looking
                // up its hash.
                if (viewModel.selectedSchedule != null)
                    mgtViewModel.apduNamedSchedule.value = viewModel.selectedSchedule
                else if (mgtViewModel.apduNamedSchedule.value?.content != p.schedule)
                    mgtViewModel.apduNamedSchedule.value = NamedSchedule(
                        content = p.schedule,
                        name = getSchedule(p.schedule.hash().toString()).name
                    )
                // Operating modes above 3 are shown as item 3.
                binding.operatingMode.setSelection(
                    if (p.flags.bypassMode > 3) 3 else p.flags.bypassMode
                )

                // A null mode from the device leaves the checkbox as it was.
                p.onlineMode?.let { onlineMode ->
                    binding.onlineModeCheckBox.isChecked = onlineMode
                }
                p.bsps3Mode?.let { bsps3Mode ->
                    binding.bsps3ModeCheckBox.isChecked = bsps3Mode
                }
            }
        }

        binding.header.timeGroup.visibility = View.VISIBLE

        mgtViewModel.apduCurrentData.observe(viewLifecycleOwner) {
            it?.let { data ->
                binding.header.rstN.text = data.rstN.toString()
                binding.header.mode.setText(data.mode.toDescription())
            }
        }

        // "..." is shown until a time lag is known.
        mgtViewModel.timeLag.observe(viewLifecycleOwner) {
            binding.header.timeLag.text = if (it != null) {
                getString(R.string.time_lag, it.toInt())
            } else {
                "..."
            }
        }

        binding.header.syncTimeButton.setOnClickListener {
            mgtViewModel.syncTime()
        }

        if (!shortView) {
            mgtViewModel.refreshStatistics()
            mgtViewModel.apduStatistics.observe(viewLifecycleOwner) {
                // Shows L0 fails as a percentage of USB echogram records: 5 of 200 gives 2.5. Zero
                // fails show "0" without dividing.
                binding.header.l0Fails.text =
                    if (it.numberOfL0Fails == 0u) "0" else binding.root.context.getString(
                        R.string.size_of_echograms_format,
                        (it.numberOfL0Fails.toFloat() / it.numberOfEchogramUsbRecords.toFloat()) * 100f
                    )
                binding.header.cntResetFails.text = it.cntResetFails.toString()
                binding.header.cntDiagFails.text = it.cntDiagFails.toString()
                binding.header.usbTotalRecords.text = it.numberOfEchogramUsbRecords.toString()
            }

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

        // An error re-enables saving so the user can retry.
        observeEvent(mgtViewModel.errorResult, viewLifecycleOwner) {
            binding.saveButton.isEnabled = true
        }

        observeEvent(mgtViewModel.successResult, viewLifecycleOwner) {
            if (shortView) {
                (requireActivity() as AppCompatActivity)
                    .window.setBackgroundDrawable(
                        ContextCompat.getDrawable(requireContext(),
                            R.drawable.dialog_frame
                        )
                    )
            }
            // A schedule chosen here with a non-blank name is stored under the hash of the
            // schedule content currently shown.
            viewModel.selectedSchedule?.let { schedule ->
                if (schedule.name.isNotBlank()) mgtViewModel.addSchedule(
                    NamedSchedule(
                        content = schedule.content,
                        name = schedule.name,
                        hash = mgtViewModel.apduNamedSchedule.value!!.content.hash().toString()
                    )
                )
            }
            binding.saveButton.isEnabled = true
            // Short view stays on screen after success; the full view returns to the previous
            // screen.
            if (!shortView) findNavController().navigateUp()
        }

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
                presetSpeed = binding.presetSpeed.getFloatValue(R.string.acs_velocity_manually) { true }.second
            val micSens = binding.micSens.getFloatValue(R.string.mic_sens) { true }.second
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
                echogramMode = mode.toUShort(),
                gasEquipment = binding.gasEquipmentCheckBox.isChecked,
                acsVelocityManually = binding.acsVelocityManuallyCheckBox.isChecked,
                checkCriticalLevel = binding.checkCriticalLevelCheckBox.isChecked,
                bypassMode = binding.operatingMode.selectedItemPosition,
            )

            val schedule = mgtViewModel.apduNamedSchedule.value!!

            val params = MeasurementParameters(
                shop = shop,
                oilField = oilField,
                pad = pad,
                well = well,
                flags = flags,
                echogramDuration = (echogramDuration.toFloat() / 0.002f).roundToInt()
                    .toUShort(),
                presetSpeed = (presetSpeed * 10).roundToInt().toUShort(),
                micSens = micSens,
                schedule = schedule.content,
                table = table,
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
