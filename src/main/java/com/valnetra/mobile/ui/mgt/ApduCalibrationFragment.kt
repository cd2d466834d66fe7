/*
 * Edits a pressure sensor's calibration: serial number, pin, pressure offset and gain, mic type
 * and an optional temperature offset. Device info from the shared view model fills the form and
 * loads a saved calibration file, which the restore button can copy back into the fields. Live
 * pressure and temperature readings feed two dialogs that derive a new gain or temperature offset
 * from a reference value the user enters. Saving validates every field, builds DuNewCalibrations
 * and hands it to the view model; an error result re-enables saving, and a success result leaves
 * the screen.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.AppViewModel
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduCalibrationBinding
import com.valnetra.mobile.model.sensors.du.CalibrationParameters
import com.valnetra.mobile.model.sensors.du.pressure
import com.valnetra.mobile.ui.utils.SimpleEditDialog
import com.valnetra.mobile.ui.utils.getSensorTag
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.observeEvent
import java.util.Locale
import kotlin.math.roundToInt

class ApduCalibrationFragment : SensorOptionsFragment(R.layout.fragment_apdu_calibration) {

    private val appViewModel: AppViewModel by activityViewModels()

    /**
     * Pin the device reported. Save accepts it unchanged even when the account could not otherwise
     * choose it.
     */
    private var sourcePin: Int = 0
    /**
     * Stays null until the first reading arrives. The gain dialog treats null as 0 and then
     * changes nothing.
     */
    private var currentPressure: Float? = null
    private var calibrationHeader: CalibrationHeader? = null
    private var calibrations: CalibrationParameters? = null
    /**
     * Set only by setCalibrations. The gain calculation dereferences it with !!, so calibrations
     * must have been shown first.
     */
    private var currentGain: Float? = null

    /**
     * Offset in °C (raw half-degree units × 0.5). It keeps its last value when the sensor has no
     * temperature offset.
     */
    private var temperatureOffset: Float = 0f
    private var temperature: Float = 0f

    /**
     * Fills the form from either live device parameters or the saved file. It also updates
     * currentGain, so a later gain calculation scales from the gain now shown. Formatting uses
     * Locale.US, so the decimal separator is always a point.
     */
    private fun setCalibrations(
        binding: FragmentApduCalibrationBinding,
        it: CalibrationParameters
    ) {
        currentGain = it.pressGain
        binding.pressureOffset.setText(it.pressOffset.toString())
        binding.pressureGain.setText(String.format(Locale.US, "%.3f", it.pressGain))
        binding.mic.setText(it.micType.toString())
        if (it.tempOffset == null) {
            // With the group hidden, save sends a null temperature offset.
            binding.temperatureOffsetGroup.visibility = View.GONE
        } else {
            // Temperature values are stored in 0.5 °C steps
            temperatureOffset = it.tempOffset!! * 0.5f
            binding.temperatureOffset.setText(
                String.format(
                    Locale.US, "%.1f",
                    temperatureOffset
                )
            )
            binding.temperatureOffsetGroup.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentApduCalibrationBinding.bind(view)

        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
            val file = MainApplication.di.calibrations.file(getSensorTag(it.name), it.id, 1u)
            if (file.exists()) {
                // The same buffer is passed first to the header reader and then to the parameter
                // reader, in that order.
                val stream = mgtByteBuffer(file.readBytes())
                calibrationHeader = stream.calibrationHeader
                // The block after the header, read as the sensor's own (its size check counts from 0).
                calibrations = CalibrationParameters.create(stream.slice().order(stream.order()), it.version)
                // The restore button is visible only when the file was parsed. That is why the
                // restore handler can use !! on the header and parameters.
                binding.restoreButton.visibility = View.VISIBLE
            } else {
                binding.restoreButton.visibility = View.GONE
                calibrationHeader = null
                calibrations = null
            }
            sourcePin = it.pin.toInt()
            binding.title.setText(it.detailName)
            binding.serialNumber.setText(it.serialNumber.toString())
            binding.pin.setText(it.pin.toString())
        }
        binding.restoreButton.setOnClickListener {
            // Overwrites serial, pin and all calibration fields with the saved values, including
            // currentGain.
            binding.serialNumber.setText(calibrationHeader!!.deviceNum.toString())
            binding.pin.setText(calibrationHeader!!.pin.toString())
            setCalibrations(binding, calibrations!!)
        }
        mgtViewModel.duCalibrationParameters.observe(viewLifecycleOwner) {
            setCalibrations(binding, it)
        }
        mgtViewModel.duCurrentPressure.observe(viewLifecycleOwner) {
            currentPressure = it.pressure
        }
        mgtViewModel.duCurrentTemperature.observe(viewLifecycleOwner) {
            temperature = it * 0.5f
        }
        binding.calcButton.setOnClickListener {
            SimpleEditDialog.show(
                parentFragmentManager,
                "Текущее давление, кгс/см2",
                "",
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                "PRESSURE"
            )
        }
        SimpleEditDialog.setupListener(
            parentFragmentManager,
            viewLifecycleOwner,
            "PRESSURE"
        ) {
            // Example: shown gain 1.000, sensor reads 5.0, user enters 6.0, so gain = 1.000 × 6.0
            // / 5.0 = 1.200. If the reading or the entry is not positive, the field is left as it
            // is.
            val pressure = currentPressure ?: 0f
            if(pressure > 0f) {
                val newPressure = it.toFloat()
                if (newPressure > 0f) {
                    val gain = currentGain!! * newPressure / pressure
                    binding.pressureGain.setText(String.format(Locale.US, "%.3f", gain))
                }
            }
        }
        binding.temperatureButton.setOnClickListener {
            SimpleEditDialog.show(
                parentFragmentManager,
                "Текущая температура, °C",
                "",
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
                "TEMPERATURE"
            )
        }
        SimpleEditDialog.setupListener(
            parentFragmentManager,
            viewLifecycleOwner,
            "TEMPERATURE"
        ) {
            val newTemperature = it.toFloat()
            // Uses the stored offset, not the field text, so repeated entries do not compound.
            // Example: raw reading 50 gives 25.0 °C, stored offset 1.0, user enters 24.0, so the
            // new offset is 25.0 + 1.0 − 24.0 = 2.0.
            val newOffset = temperature + temperatureOffset - newTemperature
            binding.temperatureOffset.setText(String.format(Locale.US, "%.1f", newOffset))
        }
        binding.pin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Checks run in order. Text that does not parse is incorrect, 0 means no company, a
            // known pin shows its company, any other six-digit value is unknown, and the rest are
            // incorrect. Example: 123456 not in the map shows unknown, while 42 shows incorrect.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val pin = s.toString().toIntOrNull()
                if (pin == null) {
                    binding.companyName.setText(R.string.incorrect_pin_value)
                } else if (pin == 0) {
                    binding.companyName.setText(R.string.without_link_to_company)
                } else if (appViewModel.pinsInfo.containsKey(pin)) {
                    binding.companyName.text = appViewModel.pinsInfo[pin]
                } else if (pin in 100_000..999_999) {
                    binding.companyName.setText(R.string.unknown_pin_value)
                } else {
                    binding.companyName.setText(R.string.incorrect_pin_value)
                }
            }
        })
        mgtViewModel.errorResult.observeEvent(viewLifecycleOwner, {
            // Saving was disabled while the write was pending, so it is enabled again here to
            // allow a retry.
            binding.saveButton.isEnabled = true
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply { setTextMaxLines(5) }.show()
        })
        mgtViewModel.successResult.observeEvent(viewLifecycleOwner, {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply { setTextMaxLines(5) }.show()
            findNavController().popBackStack()
        })

        binding.saveButton.setOnClickListener {
            binding.root.clearErrors()

            // Each getIntValue or getFloatValue result is used through .second as the parsed
            // value.
            val serialNumber = getIntValue(binding.serialNumber, 0, 999_999, R.string.serial_number)

            val pin = getIntValue(
                binding.pin,
                R.string.pin,
                customValidator = {
                    sourcePin == it || appViewModel.account?.allPins ?: false && (it == 0 || appViewModel.pinsInfo.containsKey(it))
                }
            )

            // Limited to the signed 16-bit range because it is sent as a Short.
            val pressureOffset =
                getIntValue(binding.pressureOffset, -32768, 32767, R.string.pressure_offset)

            val pressureGain =
                getFloatValue(binding.pressureGain, R.string.pressure_gain, customValidator = {true})

            val mic = getIntValue(binding.mic, 0, 3, R.string.mic_type)

            val temperatureOffset = if (binding.temperatureOffsetGroup.visibility != View.VISIBLE) null else {
                getFloatValue(binding.temperatureOffset, R.string.temperature_offset, customValidator = {
                    (it * 2).roundToInt() in -32768 until 32768
                }).second.times(2).roundToInt().toShort()
            }

            // When any field fails validation, the errors are shown and nothing is sent.
            if (isErrors) {
                binding.root.showErrors()
            } else {
                // Disabled until errorResult re-enables it or successResult pops the screen.
                binding.saveButton.isEnabled = false
                val newCalibrations = DuNewCalibrations(
                    serialNumber.second.toUInt(),
                    pin.second.toUInt(),
                    CalibrationParameters(
                        mic.second.toUShort(),
                        pressureOffset.second.toShort(),
                        pressureGain.second,
                        temperatureOffset
                    )
                )
                mgtViewModel.duWriteCalibrationParameters(newCalibrations)
            }
        }
    }
}
