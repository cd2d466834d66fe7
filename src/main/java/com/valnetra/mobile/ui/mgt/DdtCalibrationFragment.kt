/*
 * Shows and edits a Ddt sensor's calibration: serial number, pin and three float arrays (10 cpt, 6
 * cp, 3 ct values). Each device info update fills the identity fields and, when a stored
 * calibration file exists for the sensor, keeps its header and parameters so the restore button
 * can put them back into the form. Parameters published by the view model fill the form through
 * setCalibrations, and the pin field shows a company label while it is typed. Save reads and
 * checks every field, sends one DdtNewCalibrations to the view model, and the result events either
 * re-enable saving or leave the screen.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.valnetra.mobile.AppViewModel
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentDdtCalibrationBinding
import com.valnetra.mobile.model.sensors.ddt.CalibrationParameters
import com.valnetra.mobile.ui.utils.getSensorTag
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.observeEvent

class DdtCalibrationFragment : SensorOptionsFragment(R.layout.fragment_ddt_calibration) {
	private val appViewModel by activityViewModels<AppViewModel>()
	/**
	 * Set together from the stored file or cleared together; only the restore button reads them.
	 */
	private var calibrations: CalibrationParameters? = null
	private var calibrationHeader: CalibrationHeader? = null
	/**
	 * Pin last reported by the device; the save check always accepts this value, whatever the
	 * account allows.
	 */
	var sourcePin = 0

	/**
	 * Reads cpt indexes 0 to 9, cp 0 to 5 and ct 0 to 2, so arrays shorter than that make this
	 * throw.
	 */
	private fun setCalibrations(binding: FragmentDdtCalibrationBinding, parameters: CalibrationParameters) {
		binding.cpt0.setText(parameters.cpt[0].toString())
		binding.cpt1.setText(parameters.cpt[1].toString())
		binding.cpt2.setText(parameters.cpt[2].toString())
		binding.cpt3.setText(parameters.cpt[3].toString())
		binding.cpt4.setText(parameters.cpt[4].toString())
		binding.cpt5.setText(parameters.cpt[5].toString())
		binding.cpt6.setText(parameters.cpt[6].toString())
		binding.cpt7.setText(parameters.cpt[7].toString())
		binding.cpt8.setText(parameters.cpt[8].toString())
		binding.cpt9.setText(parameters.cpt[9].toString())

		binding.cp0.setText(parameters.cp[0].toString())
		binding.cp1.setText(parameters.cp[1].toString())
		binding.cp2.setText(parameters.cp[2].toString())
		binding.cp3.setText(parameters.cp[3].toString())
		binding.cp4.setText(parameters.cp[4].toString())
		binding.cp5.setText(parameters.cp[5].toString())

		// Higher-order cp fields are shown only when they or a higher one are non-zero
		val show5 = parameters.cp[5] != 0f
		// Each flag also turns on when a higher one is on, so a visible row never hides a lower
		// one. For example, cp3 = 0, cp4 = 2 and cp5 = 0 give show5 false, show4 true and show3
		// true.
		val show4 = show5 || parameters.cp[4] != 0f
		val show3 = show4 || parameters.cp[3] != 0f
		binding.cpLabel5.visibility = if (show5) VISIBLE else GONE
		binding.cp5.visibility = if (show5) VISIBLE else GONE
		binding.cpLabel4.visibility = if (show4) VISIBLE else GONE
		binding.cp4.visibility = if (show4) VISIBLE else GONE
		binding.cpLabel3.visibility = if (show3) VISIBLE else GONE
		binding.cp3.visibility = if (show3) VISIBLE else GONE

		binding.ct0.setText(parameters.ct[0].toString())
		binding.ct1.setText(parameters.ct[1].toString())
		binding.ct2.setText(parameters.ct[2].toString())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val binding = FragmentDdtCalibrationBinding.bind(view)

		// Runs again on every device info change, so the cached header and parameters always match
		// the latest device, and a missing file drops any earlier ones.
		mgtViewModel.deviceInfo.observe(viewLifecycleOwner) { deviceInfo ->
			val sensorTag = deviceInfo.name.getSensorTag()

			val calibrationFile = MainApplication.di.calibrations.file(
				sensorTag,
				deviceInfo.id,
				1u
			)

			if (calibrationFile.exists()) {
				val byteBuffer = calibrationFile.readBytes().mgtByteBuffer()

				// The header is taken first, and the parameters are then created from the same
				// buffer.
				calibrationHeader = byteBuffer.calibrationHeader
				calibrations = CalibrationParameters.create(byteBuffer)

				// The button is visible only after both values were loaded, which the non-null
				// assertions in its click listener depend on.
				binding.restoreButton.visibility = VISIBLE
			} else {
				binding.restoreButton.visibility = GONE
				calibrationHeader = null
				calibrations = null
			}

			sourcePin = deviceInfo.pin.toInt()
			binding.title.setText(deviceInfo.detailName)
			binding.serialNumber.setText(deviceInfo.serialNumber.toString())
			binding.pin.setText(deviceInfo.pin.toString())
		}

		binding.restoreButton.setOnClickListener {
			// Restores serial number, pin and all calibration fields from the stored file,
			// overwriting any edits.
			binding.serialNumber.setText(calibrationHeader!!.deviceNum.toString())
			binding.pin.setText(calibrationHeader!!.pin.toString())

			setCalibrations(binding, calibrations!!)
		}

		mgtViewModel.ddtCalibrationParameters.observe(viewLifecycleOwner) { parameters ->
			setCalibrations(binding, parameters)
		}

		binding.pin.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Empty or non-numeric text gives null and the incorrect label. For example, "0"
				// means no company link, a known pin shows its name, "123456" when unknown gives
				// the unknown label, and "42" is out of range and so is incorrect.
				val pin = s.toString().toIntOrNull()
				if (pin == null) {
					binding.companyName.setText(R.string.incorrect_pin_value)
				} else
					if (pin == 0) {
						binding.companyName.setText(R.string.without_link_to_company)
					} else
						if (appViewModel.pinsInfo.containsKey(pin)) {
							binding.companyName.text = appViewModel.pinsInfo[pin]
						} else {
							if (pin in 100000..999999) {
								binding.companyName.setText(R.string.unknown_pin_value)
							} else {
								binding.companyName.setText(R.string.incorrect_pin_value)
							}
						}
			}

			override fun afterTextChanged(s: Editable?) = Unit
		})

		// A failed write turns saving back on so the user can retry, and the message may wrap to
		// five lines.
		mgtViewModel.errorResult.observeEvent(viewLifecycleOwner) {
			binding.saveButton.isEnabled = true

			Snackbar.make(binding.root, it, LENGTH_LONG).apply {
				setTextMaxLines(5)
			}.show()
		}

		mgtViewModel.successResult.observeEvent(viewLifecycleOwner) {
			Snackbar.make(binding.root, it, LENGTH_LONG).apply {
				setTextMaxLines(5)
			}.show()
			// After a successful write the screen closes.
			findNavController().popBackStack()
		}

		binding.saveButton.setOnClickListener {
			binding.root.clearErrors()

			// The serial number must lie in 0..999999. The pair's second element carries the
			// parsed value used below.
			val serialNumber = binding.serialNumber.getIntValue(0, 999_999, R.string.serial_number)
			// Any pin other than the device's own is accepted only when the account has allPins
			// and the pin is 0 or listed in pinsInfo. A null account makes the check false.
			val pin = binding.pin.getIntValue(R.string.pin) { pin ->
				when {
					pin == sourcePin -> true
					appViewModel.account?.allPins == true -> {
						when {
							pin == 0 -> true
							appViewModel.pinsInfo.containsKey(pin) -> true
							else -> false
						}
					}
					else -> false
				}
			}

			// Every float field rejects NaN and infinities, and all fields are read before
			// isErrors is checked.
			val cpt = floatArrayOf(
				binding.cpt0.getFloatValue(R.string.cpt_0) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt1.getFloatValue(R.string.cpt_1) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt2.getFloatValue(R.string.cpt_2) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt3.getFloatValue(R.string.cpt_3) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt4.getFloatValue(R.string.cpt_4) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt5.getFloatValue(R.string.cpt_5) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt6.getFloatValue(R.string.cpt_6) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt7.getFloatValue(R.string.cpt_7) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt8.getFloatValue(R.string.cpt_8) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cpt9.getFloatValue(R.string.cpt_9) { !it.isInfinite() && !it.isNaN() }.second
			)
			val cp = floatArrayOf(
				binding.cp0.getFloatValue(R.string.cp_0) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cp1.getFloatValue(R.string.cp_1) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cp2.getFloatValue(R.string.cp_2) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cp3.getFloatValue(R.string.cp_3) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cp4.getFloatValue(R.string.cp_4) { !it.isInfinite() && !it.isNaN() }.second,
				binding.cp5.getFloatValue(R.string.cp_5) { !it.isInfinite() && !it.isNaN() }.second
			)
			val ct = floatArrayOf(
				binding.ct0.getFloatValue(R.string.ct_0) { !it.isInfinite() && !it.isNaN() }.second,
				binding.ct1.getFloatValue(R.string.ct_1) { !it.isInfinite() && !it.isNaN() }.second,
				binding.ct2.getFloatValue(R.string.ct_2) { !it.isInfinite() && !it.isNaN() }.second
			)

			if (isErrors) {
				binding.root.showErrors()
			} else {
				// Saving stays disabled until the error event turns it back on or the success
				// event leaves the screen, so only one write is in flight.
				binding.saveButton.isEnabled = false

				val calibrations = DdtNewCalibrations(
					serialNumber = serialNumber.second.toUInt(),
					pin = pin.second.toUInt(),
					cpt = cpt,
					cp = cp,
					ct = ct
				)

				mgtViewModel.ddtWriteCalibrationParameters(calibrations)
			}
		}
	}
}
