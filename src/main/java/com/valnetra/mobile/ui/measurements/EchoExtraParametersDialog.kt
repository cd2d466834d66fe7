/*
 * Lets the user edit an optional buffer pressure and stay time for an echo measurement and returns
 * the result through the FragmentManager fragment-result API. show() stores the current
 * parameters, or a clear flag when there are none, in the dialog arguments. onCreateDialog fills
 * the fields from those arguments, checks the input on save and posts a bundle under REQUEST_KEY
 * to the manager the dialog was shown with. setupListener turns that bundle into
 * PDU.AdditionalParameters, or null when cleared, so it must be registered on the same manager.
 */
package com.valnetra.mobile.ui.measurements

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.EchoExtraParametersBinding
import com.valnetra.mobile.model.PDU
import java.util.Locale
import kotlin.math.roundToInt

class EchoExtraParametersDialog: DialogFragment() {
    companion object {
        private val TAG = "EchoExtraParametersDialog"
        private val ARG_IS_CLEAR = "is_clear"
        private val ARG_BUFFER_PRESSURE = "buffer_pressure"
        private val ARG_STAY_TIME = "stay_time"
        private val REQUEST_KEY = "${TAG}:requestKey"
        fun show(manager: FragmentManager, extraParameters: PDU.AdditionalParameters?) {
            EchoExtraParametersDialog().apply {
                arguments = if (extraParameters != null) {
                    bundleOf(
                        ARG_IS_CLEAR to false,
                        ARG_BUFFER_PRESSURE to extraParameters.bufferPressure,
                        ARG_STAY_TIME to (extraParameters.stayTimeValue.toInt() and 0xFFFF)
                    )
                } else {
                    bundleOf(ARG_IS_CLEAR to true)
                }
            }.show(manager, TAG)
        }

        fun setupListener(manager: FragmentManager, lifecycleOwner: LifecycleOwner, listener: (extraParameters: PDU.AdditionalParameters?) -> Unit) {
            manager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, bundle ->
                val isClear = bundle.getBoolean(ARG_IS_CLEAR)
                if (isClear) {
                    listener(null)
                } else {
                    // Missing keys fall back to zero.
                    val bufferPressure = bundle.getFloat(ARG_BUFFER_PRESSURE, 0f)
                    val stayTime = bundle.getInt(ARG_STAY_TIME, 0)
                    // Pressure is scaled to tenths and rounded, so 2.3 becomes 23. Stay time keeps
                    // only its low 16 bits, so 70000 seconds becomes 4464.
                    listener(PDU.AdditionalParameters(
                        (bufferPressure * 10).roundToInt().toShort().toUShort(),
                        stayTimeValue = stayTime.toShort().toUShort(),
                    ))
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = EchoExtraParametersBinding.inflate(layoutInflater)
        // The save button is inside the custom view and the dialog has no built-in buttons, so the
        // dialog closes only through the dismiss() call after valid input.
        binding.saveButton.setOnClickListener {
            val onlyBufferPressure = binding.bufferPressure.text.toString()
            val bufferPressureValueQuery = onlyBufferPressure.isNotBlank()
            val stayTime = binding.stayTime.text.toString()
            val stayTimeValueQuery = stayTime.isNotBlank()

            // Leaving both fields blank sends a clear result, which the listener delivers as null.
            val isClear = !bufferPressureValueQuery && !stayTimeValueQuery

            val bufferPressureValue = if (bufferPressureValueQuery) {
                try {
                    onlyBufferPressure.toFloat()
                } catch (_: Exception) {
                    binding.bufferPressure.error = "Параметр задан некорректно!"
                    // Returning here leaves the dialog open with the error shown and posts no
                    // result.
                    return@setOnClickListener
                }
            } else {
                0f
            }

            val stayTimeValue = if (stayTimeValueQuery) {
                // A stay time cannot be sent without a pressure, so the error is set on the
                // pressure field.
                if (!bufferPressureValueQuery) {
                    binding.bufferPressure.error = "Не задан параметр!"
                    return@setOnClickListener
                }
                try {
                    // Accepts "min", "min:sec", "min:" or ":sec"; result is in seconds
                    val stayTimes = stayTime.split(':')
                    when(stayTimes.size) {
                        // Traced: "5" gives 300, "2:30" gives 150, ":45" gives 45 and "3:" gives
                        // 180. "1:2:3" and ":" both fail and show the error.
                        1 -> stayTimes[0].toInt() * 60
                        2 -> when {
                            stayTimes[0].isBlank() -> stayTimes[1].toInt()
                            stayTimes[1].isBlank() -> stayTimes[0].toInt() * 60
                            else -> stayTimes[0].toInt() * 60 + stayTimes[1].toInt()
                        }
                        else -> throw Exception()
                    }.also { if (it > 0xFFFF) throw Exception() }
                } catch (_: Exception) {
                    binding.stayTime.error = "Параметр задан некорректно!"
                    return@setOnClickListener
                }
            } else {
                0
            }

            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                if (isClear) {
                    bundleOf(ARG_IS_CLEAR to true)
                } else {
                    bundleOf(
                        ARG_IS_CLEAR to false,
                        ARG_BUFFER_PRESSURE to bufferPressureValue,
                        ARG_STAY_TIME to stayTimeValue,
                    )
                }
            )
            dismiss()
        }

        if (!requireArguments().getBoolean(ARG_IS_CLEAR)) {
            // Locale.US keeps a decimal point, so the text still parses with toFloat() when saved
            // again.
            binding.bufferPressure.setText(String.format(Locale.US, "%.1f", requireArguments().getFloat(ARG_BUFFER_PRESSURE)))
            val stayTime = requireArguments().getInt(ARG_STAY_TIME)
            // The stored seconds are split back into min:sec, so 150 is shown as "2:30".
            val stayTimeMin = stayTime / 60
            val stayTimeSec = stayTime - stayTimeMin * 60
            binding.stayTime.setText(String.format("%d:%02d", stayTimeMin, stayTimeSec))
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.extra_parameters)
            .setView(binding.root)
            .create()
    }
}
