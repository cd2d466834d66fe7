/*
 * A one-button information dialog styled with the app's DialogTheme. Title and message are kept in
 * the fragment arguments and read back when the dialog is built. OK simply closes it, and no
 * result is sent back to the caller.
 */
package com.valnetra.mobile.ui.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valnetra.mobile.R

class CustomMessageDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The null listener means the button only dismisses the dialog.
        val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setPositiveButton(android.R.string.ok, null)

        val title = requireArguments().getString(ARG_TITLE)
        val message = requireArguments().getString(ARG_MESSAGE)
        if (title != null) builder.setTitle(title)
        if (message != null) builder.setMessage(message)

        return builder.create()
    }

    companion object {
        private const val TAG = "CustomMessageDialog"
        private const val ARG_TITLE = "TITLE"
        private const val ARG_MESSAGE = "MESSAGE"

        /**
         * Empty-string defaults are stored too, so the builder always gets a title and message,
         * possibly blank.
         */
        fun show(
            manager: FragmentManager,
            title: String = "",
            message: String = ""
        ) {
            val dialog = CustomMessageDialog()
            dialog.arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message
            )
            dialog.show(manager, TAG)
        }
    }
}
