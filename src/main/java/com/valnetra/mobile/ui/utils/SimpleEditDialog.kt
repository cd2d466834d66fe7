/*
 * Shows a single text field in an alert dialog, filled from fragment arguments with an initial
 * value, a hint and an input type. OK sends the typed text as a fragment result on the
 * FragmentManager the dialog was shown with; cancel sends nothing. A caller pairs show with
 * setupListener, using the same request key on the same manager, to receive the text.
 */
package com.valnetra.mobile.ui.utils

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.DialogNameEditBinding

class SimpleEditDialog: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = DialogNameEditBinding.inflate(layoutInflater)
        // show always stores an input type, so these arguments are present whenever the dialog was
        // opened through show.
        view.edit.inputType = requireArguments().getInt(ARG_INPUT_TYPE)
        requireArguments().getString(ARG_VALUE)?.let { view.edit.setText(it) }
        view.edit.hint = requireArguments().getString(ARG_TITLE)
        return AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setView(view.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val value = view.edit.text.toString()
                // If no request key was stored, the result goes to the default key, which is also
                // what setupListener uses by default.
                parentFragmentManager.setFragmentResult(requireArguments().getString(ARG_REQUEST_KEY) ?: REQUEST_KEY, bundleOf(ARG_VALUE to value ))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val TAG = "SimpleEditDialog"
        private const val REQUEST_KEY = "$TAG:defaultRequestKey"
        private const val ARG_TITLE = "TITLE"
        private const val ARG_VALUE = "VALUE"
        private const val ARG_INPUT_TYPE = "INPUT_TYPE"
        private const val ARG_REQUEST_KEY = "REQUEST_KEY"

        /**
         * The values go into the argument bundle rather than fields, so they are still there when
         * the fragment is recreated.
         */
        fun show(manager: FragmentManager, title:String = "", value:String = "", inputType: Int = InputType.TYPE_CLASS_TEXT, requestKey:String = REQUEST_KEY) {
            SimpleEditDialog().apply {
                arguments = bundleOf(
                    ARG_REQUEST_KEY to requestKey,
                    ARG_TITLE to title,
                    ARG_VALUE to value,
                    ARG_INPUT_TYPE to inputType
                )
            }.show(manager, TAG)
        }

        fun setupListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            requestKey:String = REQUEST_KEY,
            listener: (String) -> Unit
        ) {
            // Delivery is tied to lifecycleOwner. A result without a value reaches the listener as
            // an empty string.
            manager.setFragmentResultListener(requestKey, lifecycleOwner) { _, bundle ->
                listener(bundle.getString(ARG_VALUE) ?: "")
            }
        }
    }
}
