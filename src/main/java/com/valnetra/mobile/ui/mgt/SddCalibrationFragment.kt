/*
 * Edits and writes an SDD sensor's named calibration. When device info arrives, the fragment looks
 * for a saved calibration file. It reads a header and parameters from that file and shows the
 * restore button only if the file exists. It also fills in the title, serial number and PIN, and
 * records the device's own PIN. Parameters read from the device fill in the offset, gain and isk
 * fields. Saving validates every field, locks the save button and sends an SddNewCalibrations
 * request. An error result unlocks the button again, while a success result shows a message and
 * leaves the screen.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.AppViewModel
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentSddCalibrationBinding
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.CalibrationParameters
import com.valnetra.mobile.ui.utils.getSensorTag
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.observeEvent
import java.util.Locale
import kotlin.text.toIntOrNull

class SddCalibrationFragment :
    SensorOptionsFragment(R.layout.fragment_sdd_calibration) {

    private val appViewModel: AppViewModel by activityViewModels()
    /**
     * Set together with calibrations from the saved file, and both are null when no file exists.
     */
    private var calibrationHeader: CalibrationHeader? = null
    private var calibrations: CalibrationParameters? = null
    /**
     * The PIN the device reported, which saving always accepts whatever the account's rights; it
     * stays 0 until device info arrives.
     */
    private var sourcePin: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentSddCalibrationBinding.bind(view)

        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) { deviceInfo ->

            // подготовка контекста и кнопки "Восстановить"
            val fileCalibration = MainApplication.di.calibrations
                .file(getSensorTag(deviceInfo.name), deviceInfo.id, 1u)
            // The restore button is visible only when this file exists, so the restore handler can
            // rely on the header and parameters being non-null.
            if (fileCalibration.exists()) {
                val byteBuffer = mgtByteBuffer(fileCalibration.readBytes())
                calibrationHeader = byteBuffer.calibrationHeader
                calibrations = CalibrationParameters.create(byteBuffer)
                binding.restoreButton.visibility = View.VISIBLE
            } else {
                binding.restoreButton.visibility = View.GONE
                calibrationHeader = null
                calibrations = null
            }

            // Remembered so that saving with the device's current PIN passes validation even
            // without allPins.
            sourcePin = deviceInfo.pin.toInt()
            // устанавливаем название сенсора
            binding.title.setText(deviceInfo.detailName)
            // устанавливаем серийный номер устройства
            binding.serialNumber.setText(deviceInfo.serialNumber.toUInt().toString())
            // устанавливаем PIN код
            binding.pin.setText(deviceInfo.pin.toString())
        }

        // This relies on the button being hidden when no file was found; otherwise the !! on
        // calibrationHeader and calibrations would throw.
        binding.restoreButton.setOnClickListener {
            // восстановление данных из последней именной калибровки
            binding.serialNumber.setText(calibrationHeader!!.deviceNum.toString())
            binding.pin.setText(calibrationHeader!!.pin.toString())

            binding.loadOffset.setText(calibrations!!.loadOffset.toUShort().toString())
            // Locale.US keeps a dot as the decimal separator on every device locale, so 1.5 shows
            // as "1.500".
            binding.loadGain.setText(String.format(Locale.US, "%.3f", calibrations!!.loadGain))
        }

        mgtViewModel.sddCalibrationParameters.observe(viewLifecycleOwner) { calibrations ->
            // заполнение полей окна информацией из устройства
            binding.loadOffset.setText(calibrations.loadOffset.toUShort().toString())
            binding.loadGain.setText(String.format(Locale.US, "%.3f", calibrations.loadGain))
            // Only bit 0 of flags drives the checkbox, so flags 3 checks it and flags 2 leaves it
            // clear; saving writes back 1 or 0.
            binding.isk.isChecked = calibrations.flags.toInt() and 1 != 0
        }

        // если вводится НЕ числовое значение PIN кода,
        // то предупреждаем об этом пользователя
        binding.pin.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The checks run in order: non-numeric is incorrect, then 0 means no company, then
                // a known PIN shows its name, then an unknown six-digit PIN is unknown, and
                // anything else is incorrect. For example, 123456 absent from pinsInfo is unknown,
                // while 12345 is incorrect.
                val pin = s.toString().toIntOrNull()
                if (pin == null) {
                    binding.companyName.setText(R.string.incorrect_pin_value)
                } else if (pin == 0) {
                    binding.companyName.setText(R.string.without_link_to_company)
                } else if (appViewModel.pinsInfo.containsKey(pin)) {
                    binding.companyName.setText(appViewModel.pinsInfo[pin])
                } else if (pin in 100000..999999) {
                    binding.companyName.setText(R.string.unknown_pin_value)
                } else {
                    binding.companyName.setText(R.string.incorrect_pin_value)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // обработка ошибки записи калибровки
        mgtViewModel.errorResult.observeEvent(viewLifecycleOwner) {
            // включаем кнопку "Сохранить"
            binding.saveButton.isEnabled = true
            // выводим на экран текст ошибки
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
                .apply {
                    setTextMaxLines(5)
                    show()
                }
        }

        // обработка успешной записи калибровки
        mgtViewModel.successResult.observeEvent(viewLifecycleOwner) {
            // выводим на экран сообщение об успешной записи калибровки
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
                .apply {
                    setTextMaxLines(5)
                    show()
                }
            // Runs after the snackbar is shown, so the success message appears as the screen
            // closes.
            findNavController().popBackStack()
        }

        binding.saveButton.setOnClickListener {
            clearErrors(binding.root)

            // валидация серийного номера устройства
            val serialNumber = getIntValue(binding.serialNumber, 0, 999999, R.string.serial_number)

            // A null account makes allPins compare unequal to true, so such a user can only keep
            // the device's original PIN.
            val pin = getIntValue(binding.pin, R.string.pin) { value ->
                value == sourcePin || (appViewModel.account?.allPins == true && (value == 0 || value in appViewModel.pinsInfo))
            }

            // The range 0..65535 fits 16 unsigned bits, and toShort keeps that bit pattern, so
            // 40000 is sent as the Short -25536.
            val loadOffset = getIntValue(binding.loadOffset, 0, 65535,  R.string.load_offset)
            // Any value that parses as a float is accepted for the gain.
            val loadGain = getFloatValue(binding.loadGain, R.string.load_gain) { true }

            if (isErrors) {
                showErrors(binding.root)
            } else {
                // блокируем кнопку сохранения от повторных нажатий
                binding.saveButton.isEnabled = false
                // формируем заявку на запись именной калибровки
                val skiParameters = SddNewCalibrations(
                    serialNumber.second.toUInt(),
                    pin.second.toUInt(),
                    loadOffset.second.toShort(),
                    loadGain.second,
                    if (binding.isk.isChecked) 1u else 0u,
                )
                // производим запись калибровки...
                mgtViewModel.sddWriteCalibrationParameters(skiParameters)
            }
        }
    }
}
