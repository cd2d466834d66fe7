/*
 * Declares the top-level functions test and f; neither returns a value. The options screen
 * class follows them.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.R
import com.valnetra.mobile.data.Firmware
import com.valnetra.mobile.data.version
import com.valnetra.mobile.databinding.FragmentPduOptionsBinding
import com.valnetra.mobile.model.sensors.du.Flags
import com.valnetra.mobile.model.sensors.du.SpeedTable
import com.valnetra.mobile.model.sensors.pdu.MeasurementParameters
import com.valnetra.mobile.ui.utils.toValue
import com.valnetra.mobile.utils.observeEvent
import com.valnetra.mobile.utils.toHexId
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

fun test() {
    emptyList<Nothing>()
}

fun f(sentences: List<String>) {
}

/*
 * Edits a PDU sensor's measurement parameters or, in short view, starts a new echogram recording
 * with them, and shows device statistics and firmware update state. View-model LiveData and the
 * well-id flow fill the form, and the save button checks the fields with the validation helpers,
 * packs them into MeasurementParameters and sends them, then waits for errorResult or
 * successResult. The observers write presetSpeed, firmware and measCount, and the click listeners
 * read them, so the listeners always act on the latest observed values.
 */
class PduOptionsFragment : SensorOptionsFragment(R.layout.fragment_pdu_options) {

    /**
     * Speed in display units, the stored value divided by ten. The manual checkbox restores it
     * into the field, and save overwrites it only when manual entry is checked.
     */
    private var presetSpeed = 0f

    /**
     * Set only by the deviceInfo observer in full view, and null when no update is pending, so in
     * short view it stays null and measCount stays 0.
     */
    private var firmware: Firmware? = null
    private var measCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentPduOptionsBinding.bind(view)

        binding.dynamicMode.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text))
        binding.staticMode.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text))

        // A missing argument counts as full view.
        val shortView: Boolean = arguments?.getBoolean("short_view") ?: false

        binding.additionalGroup.visibility = if (shortView) View.GONE else View.VISIBLE
        if (shortView) {
            binding.saveButton.setText(R.string.start_measurement)
            (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.new_research)
        }

        // The directory must exist and be readable here. Only .spd files with a non-blank base
        // name are listed, so "a.SPD" is kept and ".spd" is skipped, and sorting keeps the spinner
        // in alphabetical order.
        val tableNames = java.io.File(Environment.getExternalStorageDirectory(), "MGT/TABLES")
            .list { _, filename -> filename.endsWith(".spd", ignoreCase = true) && filename.dropLast(4).isNotBlank() }.orEmpty()
            .apply { sort() }

        // Items are base names without the extension, and the selection lookup by speedTable.name
        // and SpeedTable.load both use these names.
        binding.acsVelocityTable.adapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_list_item_1,
            tableNames.map { it.dropLast(4) })

        // Checking the box restores the stored speed with one decimal. Unchecking clears the
        // field, and the pduCurrentData observer then shows the live sound speed instead.
        binding.acsVelocityManuallyCheckBox.setOnCheckedChangeListener { _, checked ->
            binding.presetSpeed.isEnabled = checked
            if (checked) {
                binding.presetSpeed.setText(String.format(Locale.US, "%.1f", presetSpeed))
            } else {
                binding.presetSpeed.setText("")
            }
        }

        mgtViewModel.pduMeasurementParameters.observe(viewLifecycleOwner) {
            // preset speed is stored in tenths
            presetSpeed = it.presetSpeed.toInt() * 0.1f
            binding.header.shop.setText(it.shop.toValue("0"))
            binding.header.oilField.setText(it.field.toValue("0"))
            binding.header.pad.setText(it.cluster.toValue("0"))
            binding.header.well.setText(it.well.toValue("0"))

            // Any non-zero rType means dynamic mode, and save writes 1 for dynamic and 0 for
            // static.
            if (it.flags.rType > 0u) {
                binding.dynamicMode.isChecked = true
            } else {
                binding.staticMode.isChecked = true
            }

            binding.echogramDuration.setText(it.getDuration().toString())
            binding.micSens.setText(String.format(Locale.US, "%.1f", it.micSens))
            with(binding.acsVelocityTable.adapter as ArrayAdapter<String>) {
                binding.acsVelocityTable.setSelection(getPosition(it.speedTable.name))
            }
            // presetSpeed must be assigned before this line, because a change in checked state
            // fires the listener above, which writes presetSpeed into the field.
            binding.acsVelocityManuallyCheckBox.isChecked = it.flags.soundSpeedSet
        }

        mgtViewModel.pduCurrentData.observe(viewLifecycleOwner) {
            // Live readings never overwrite a speed the user entered manually.
            if (!binding.acsVelocityManuallyCheckBox.isChecked) {
                binding.presetSpeed.setText(String.format(Locale.US, "%.1f", it.soundSpeed))
            }
        }

        // Statistics are requested only in full view, but the observer below is registered in both
        // views.
        if (!shortView) {
            mgtViewModel.refreshStatistics()
        }
        mgtViewModel.pduStatistics.observe(viewLifecycleOwner) {
            binding.onN.text = it.onN.toString()
            // Integer division by 3600, so 7199 shows as 1.
            binding.workTime.text = (it.workTime.toUInt() / 3600u).toString()
            binding.echoRecN.text = it.echoRecN.toString()
        }

        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
            binding.header.title.text = it.detailName
            // Because of this visibility check, the short view never sets firmware or measCount.
            if (binding.additionalGroup.visibility == View.VISIBLE) {
                binding.version.text = getString(
                    R.string.version,
                    it.version.firmware.info,
                    it.version.hardware.info,
                    it.id.toHexId()
                )

                // A NOT_REQUIRED status forces null, which hides the update button and shows the
                // no-update text.
                val firmwareDeployed: Firmware? = if (it.updateStatus === DeviceInfo.UpdateStatus.NOT_REQUIRED) {
                    null
                } else {
                    it.firmware
                }

                binding.updateFirmwareButton.visibility = if (firmwareDeployed == null) View.GONE else View.VISIBLE
                binding.update.text = if (firmwareDeployed == null) {
                    getString(R.string.no_firmware_update)
                } else {
                    getString(R.string.firmware_update_available, firmwareDeployed.version.info)
                }

                firmware = firmwareDeployed
                measCount = it.measCount
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops.
            // A valid well id overrides the header fields set from the parameters, and use() is
            // called only after they are applied.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mgtViewModel.wellId.collect {
                    if (it.isValid()) {
                        binding.header.shop.setText(it.shop)
                        binding.header.oilField.setText(it.field)
                        binding.header.pad.setText(it.cluster)
                        binding.header.well.setText(it.well)

                        it.use()
                    }
                }
            }
        }

        // Re-enables the save button that was disabled on submit, so the user can retry.
        mgtViewModel.errorResult.observeEvent(viewLifecycleOwner) {
            binding.saveButton.isEnabled = true

            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
                .setTextMaxLines(5)
                .show()
        }
        // Success always leaves the screen, and the message is shown only in full view.
        mgtViewModel.successResult.observeEvent(viewLifecycleOwner) {
            if (!shortView) {
                Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
                    .setTextMaxLines(5)
                    .show()
            }
            findNavController().popBackStack()
        }

        binding.saveButton.setOnClickListener {
            // Errors are cleared first, and every field is then read through helpers that record
            // failures, so isErrors below reports all invalid fields together.
            clearErrors(binding.root)

            val shop = getStringValue(binding.header.shop, R.string.shop)
            val oilField = getStringValue(binding.header.oilField, R.string.oil_field)
            val pad = getStringValue(binding.header.pad, R.string.pad)
            val well = getStringValue(binding.header.well, R.string.well)

            val rType: UShort = if (!binding.staticMode.isChecked) 1u else 0u
            // Accepted range is 5 to 36.
            val echogramDuration = getIntValue(binding.echogramDuration, 5, 36, R.string.echogram_duration).second

            // When manual entry is off, presetSpeed keeps the value from the last parameters
            // update.
            if (binding.acsVelocityManuallyCheckBox.isChecked) {
                presetSpeed = getFloatValue(binding.presetSpeed, R.string.acs_velocity_manually, { 0f <= it && it <= 6553.5f }).second
            }
            // Sensitivity must lie from 0.5 to 5.0 inclusive.
            val micSens = getFloatValue(binding.micSens, R.string.mic_sens, { 0.5f <= it && it <= 5.0f }).second
            val tableFile = File(Environment.getExternalStorageDirectory(), "MGT/TABLES")
            val speedTable = SpeedTable.load(tableFile, binding.acsVelocityTable.selectedItem.toString())

            if (isErrors()) {
                showErrors(binding.root)
                return@setOnClickListener
            }

            // Duration is divided by 0.002 and rounded, so 10 becomes 5000 steps. The preset speed
            // is multiplied by ten, so 340.5 becomes 3405.
            val params = MeasurementParameters(
                shop = shop,
                field = oilField,
                cluster = pad,
                well = well,
                flags = Flags(
                    rType = rType,
                    gasEquip = false,
                    soundSpeedSet = binding.acsVelocityManuallyCheckBox.isChecked,
                    levelControl = false
                ),
                // duration is sent in 2 ms steps
                echoPointsN = (echogramDuration.toFloat() / 0.002f).roundToInt().toUShort(),
                presetSpeed = (presetSpeed * 10).roundToInt().toUShort(),
                micSens = micSens,
                speedTable = speedTable
            )

            // Stays disabled until errorResult re-enables it or successResult pops the screen,
            // which blocks duplicate submissions.
            binding.saveButton.isEnabled = false
            if (shortView) {
                mgtViewModel.recordEchogram(params)
            } else {
                mgtViewModel.pduWriteMeasurementParameters(params)
            }
        }

        binding.updateFirmwareButton.setOnClickListener {

            // When the device holds measurements, a warning that they will be lost is added, and
            // the combined text is rendered as HTML.
            val message = if (measCount > 0) {
                getString(R.string.update_firmware_confirm) + getString(R.string.warning_about_lost_measurements_after_update)
            } else {
                getString(R.string.update_firmware_confirm)
            }
            // firmware!! relies on this button being visible only when the deviceInfo observer has
            // set a non-null firmware.
            AlertDialog.Builder(requireContext(), R.style.DialogTheme)
                .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok) {_, _ ->
                    mgtViewModel.updateFirmware(firmware!!)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
