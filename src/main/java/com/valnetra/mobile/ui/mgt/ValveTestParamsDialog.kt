/*
 * Dialog for choosing a valve test position and duration. show() stores the initial values in the
 * arguments, and onCreateDialog prefills the radio buttons and the duration field from them.
 * Pressing the start button posts a result bundle to parentFragmentManager under REQUEST_KEY. The
 * screen that opens the dialog must call setupListener on the same FragmentManager it passes to
 * show(), or the result is never delivered.
 */
package com.valnetra.mobile.ui.mgt

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.ValveTestParamsBinding

class ValveTestParamsDialog : DialogFragment() {
    /**
     * Both getters read the arguments on each access; requireArguments throws if the dialog was
     * not created through show().
     */
    private val topPosition get() = requireArguments().getBoolean(ARG_TOP_POSITION)
    private val duration get() = requireArguments().getInt(ARG_DURATION)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ValveTestParamsBinding.inflate(layoutInflater)
        if (topPosition)
            binding.topPosition.isChecked = true
        else
            binding.bottomPosition.isChecked = true
        binding.duration.setText(duration.toString())
        return AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setCancelable(true)
            .setView(binding.root)
            .setPositiveButton(R.string.start_measurement) { _, _ ->
                val topPosition = binding.topPosition.isChecked
                val duration = binding.duration.text.toString().toIntOrNull() ?: return@setPositiveButton
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(
                        ARG_TOP_POSITION to topPosition,
                        ARG_DURATION to duration
                    )
                )
            }
            .create()
    }

    companion object {
        private const val TAG = "ValveTestParamsDialog"

        /**
         * The fixed key means a newer setupListener call on the same manager replaces the earlier
         * listener.
         */
        private val REQUEST_KEY = "$TAG:defaultRequestKey"
        private const val ARG_TOP_POSITION = "ARG_TOP_POSITION"
        private const val ARG_DURATION = "ARG_DURATION"

        fun show(
            manager: FragmentManager,
            topPosition: Boolean,
            duration: Int
        ) {
            ValveTestParamsDialog().apply {
                arguments = bundleOf(
                    ARG_TOP_POSITION to topPosition,
                    ARG_DURATION to duration
                )
            }.show(manager, TAG)
        }

        /**
         * The FragmentManager delivers the result only while lifecycleOwner is at least started.
         * The bundle uses the same keys as the arguments, so the listener receives the position
         * flag and the duration.
         */
        fun setupListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: (Boolean, Int) -> Unit
        ) = manager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, result ->
            listener(
                result.getBoolean(ARG_TOP_POSITION),
                result.getInt(ARG_DURATION)
            )
        }
    }
}
