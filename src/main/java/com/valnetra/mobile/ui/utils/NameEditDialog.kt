/*
 * Lets the user edit one text value and hands it back through the Fragment Result API. show passes
 * the title, used as the field hint, and the starting value. OK posts the edited text to
 * parentFragmentManager, so setupListener must use the manager that show received.
 */
package com.valnetra.mobile.ui.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.DialogNameEditBinding

class NameEditDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogNameEditBinding.inflate(layoutInflater)
        requireArguments().getString(ARG_VALUE)?.let { binding.edit.setText(it) }
        binding.edit.hint = requireArguments().getString(ARG_TITLE)
        return AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(ARG_VALUE to binding.edit.text.toString())
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val TAG = "NameEditDialog"
        /**
         * All instances share this one key, so a manager keeps a single listener for it, and a
         * later registration replaces the earlier one.
         */
        private val REQUEST_KEY = "${TAG}:defaultRequestKey"
        private const val ARG_TITLE = "TITLE"
        private const val ARG_VALUE = "VALUE"

        fun show(manager: FragmentManager, title: String = "", value: String = "") {
            NameEditDialog().apply {
                arguments = bundleOf(ARG_TITLE to title, ARG_VALUE to value)
            }.show(manager, TAG)
        }

        fun setupListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: (String) -> Unit
        ) {
            // Results reach the listener only while lifecycleOwner is at least STARTED, and a
            // missing value arrives as an empty string.
            manager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, result ->
                listener(result.getString(ARG_VALUE) ?: "")
            }
        }
    }
}
