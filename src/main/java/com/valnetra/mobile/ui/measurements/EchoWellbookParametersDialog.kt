/*
 * A dialog for editing the single well-book value, pump depth, which passes its answer back
 * through FragmentManager fragment results. show packs the current parameters into arguments, and
 * ARG_IS_CLEAR marks that none exist. Save posts either a depth or a clear flag under REQUEST_KEY,
 * and setupListener turns that bundle back into WellBookParameters or null. The dialog posts to
 * its parentFragmentManager, which is the manager passed to show, so setupListener has to be
 * registered on that same manager.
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
import com.valnetra.mobile.databinding.EchoWellbookParametersBinding
import com.valnetra.mobile.model.PDU
import java.util.Locale

class EchoWellbookParametersDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = EchoWellbookParametersBinding.inflate(layoutInflater)

        // The field is prefilled only when a depth exists, with one decimal in the US locale, so
        // the dot separator parses back with toFloat.
        if (!requireArguments().getBoolean(ARG_IS_CLEAR)) {
            binding.pumpDepth.setText(
                String.format(
                    Locale.US,
                    "%.1f",
                    requireArguments().getFloat(ARG_PUMP_DEPTH)
                )
            )
        }

        binding.saveButton.setOnClickListener {
            val value = binding.pumpDepth.text.toString()
            // Blank input clears the parameters instead of being treated as an error.
            if (value.isNotBlank()) {
                // toFloat throws before setFragmentResult runs, so on bad text nothing is posted
                // and the dialog stays open with the error shown.
                try {
                    parentFragmentManager.setFragmentResult(
                        REQUEST_KEY,
                        bundleOf(
                            ARG_IS_CLEAR to false,
                            ARG_PUMP_DEPTH to value.toFloat()
                        )
                    )
                } catch (e: NumberFormatException) {
                    binding.pumpDepth.error = "Параметр задан некорректно!"
                    return@setOnClickListener
                }
            } else {
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(ARG_IS_CLEAR to true)
                )
            }
            // Reached only after a result has been posted.
            dismiss()
        }

        // The dialog has no built-in buttons; saving is done only by saveButton in the custom
        // view.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.wellbook_params)
            .setView(binding.root)
            .create()
    }

    companion object {
        private const val TAG = "EchoWellbookParametersDialog"
        private const val REQUEST_KEY = "EchoWellbookParametersDialog:requestKey"
        private const val ARG_IS_CLEAR = "is_clear"
        private const val ARG_PUMP_DEPTH = "pump_depth"

        fun show(
            manager: FragmentManager,
            parameters: PDU.WellBookParameters?,
        ) {
            EchoWellbookParametersDialog().also {
                // Null parameters send only the clear flag, with no depth key.
                it.arguments = if (parameters != null) {
                    bundleOf(
                        ARG_IS_CLEAR to false,
                        ARG_PUMP_DEPTH to parameters.pumpDepth
                    )
                } else {
                    bundleOf(ARG_IS_CLEAR to true)
                }
            }.show(manager, TAG)
        }

        fun setupListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: (wellBookParameters: PDU.WellBookParameters?) -> Unit,
        ) {
            // Tied to lifecycleOwner, and replaces any earlier listener for the same key on this
            // manager.
            manager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, result ->
                listener(
                    if (result.getBoolean(ARG_IS_CLEAR)) null else PDU.WellBookParameters(
                        result.getFloat(
                            ARG_PUMP_DEPTH
                        )
                    )
                )
            }
        }
    }
}
