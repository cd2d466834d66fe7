/*
 * Edits one optional buffer-pressure value in a dialog and returns it through the Fragment Result
 * API. The companion's show packs the current value, or a clear flag, into the arguments.
 * onCreateDialog prefills and checks the field, and on save posts a bundle under REQUEST_KEY to
 * the parent fragment manager. setupListener turns that bundle back into AdditionalParameters or
 * null. The listener must be registered on the same FragmentManager passed to show, because the
 * result is delivered there.
 */
package com.valnetra.mobile.ui.measurements

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.EchoExtraParametersBinding
import com.valnetra.mobile.model.SDD_Dyn
import java.util.Locale
import kotlin.math.roundToInt

class DynExtraParametersDialog : DialogFragment() {
    companion object {
        private const val TAG = "DynExtraParametersDialog"
        private const val ARG_IS_CLEAR = "is_clear"
        private const val ARG_BUFFER_PRESSURE = "buffer_pressure"

        /**
         * Both setFragmentResult in the dialog and setupListener use this key, so the result
         * reaches only that listener.
         */
        private val REQUEST_KEY = "$TAG:requestKey"

        fun show(manager: FragmentManager, extraParameters: SDD_Dyn.AdditionalParameters?) {
            DynExtraParametersDialog().apply {
                // A null argument opens the dialog empty. Otherwise the stored value, in bars, is
                // passed so the field can display it.
                arguments = if (extraParameters != null) {
                    bundleOf(ARG_IS_CLEAR to false, ARG_BUFFER_PRESSURE to extraParameters.bufferPressure)
                } else {
                    bundleOf(ARG_IS_CLEAR to true)
                }
            }.show(manager, TAG)
        }

        fun setupListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: (SDD_Dyn.AdditionalParameters?) -> Unit
        ) {
            // The callback runs only while lifecycleOwner is at least STARTED, and registering
            // again for this key replaces the earlier listener.
            manager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, bundle ->
                listener(if (bundle.getBoolean(ARG_IS_CLEAR)) {
                    null
                } else {
                    // Buffer pressure is passed on in tenths
                    SDD_Dyn.AdditionalParameters(
                        (bundle.getFloat(ARG_BUFFER_PRESSURE, 0f) * 10).roundToInt().toShort().toUShort()
                    )
                })
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = EchoExtraParametersBinding.inflate(layoutInflater).apply {
            // Only the buffer-pressure input is read here, so the layout's stay-time group is
            // hidden.
            stayTimeGroup.visibility = View.GONE

            saveButton.setOnClickListener {
                val bufferPressureFieldValue = bufferPressure.text.toString()

                // A blank field is not an error: it means clear, and the posted bundle then
                // carries only the clear flag.
                val isBufferPressureEmpty = bufferPressureFieldValue.isBlank()

                val bufferPressureValue = if (!isBufferPressureEmpty) {
                    // Unparseable text sets an error on the field and returns without posting a
                    // result, so the dialog stays open for correction.
                    try { bufferPressureFieldValue.toFloat() } catch (ex: NumberFormatException) {
                        bufferPressure.error = "Параметр задан некорректно!"
                        return@setOnClickListener
                    }
                } else {
                    0f
                }

                parentFragmentManager.setFragmentResult(REQUEST_KEY, if (isBufferPressureEmpty) {
                    bundleOf(ARG_IS_CLEAR to true)
                } else {
                    bundleOf(ARG_IS_CLEAR to false, ARG_BUFFER_PRESSURE to bufferPressureValue)
                })

                dismiss()
            }

            if (!requireArguments().getBoolean(ARG_IS_CLEAR)) {
                // Locale.US forces a dot separator so the prefilled text parses back with toFloat
                // on save, and one decimal matches the tenths resolution.
                bufferPressure.setText("%.1f".format(Locale.US, requireArguments().getFloat(ARG_BUFFER_PRESSURE)))
            }
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.extra_parameters)
            .setView(binding.root)
            .create()
    }
}
