/*
 * A one-button warning dialog (alert icon, title, message) styled with the app's DialogTheme.
 * Title and message travel in the fragment arguments, so they survive the fragment being
 * recreated; OK only closes the dialog.
 */
package com.valnetra.mobile.ui.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valnetra.mobile.R

class WarningMessageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(requireArguments().getString(ARG_TITLE))
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val TAG = "WarningMessageDialog"
        private const val ARG_TITLE = "TITLE"
        private const val ARG_MESSAGE = "MESSAGE"

        fun show(manager: FragmentManager, title: String = "", message: String = "") {
            WarningMessageDialog().apply {
                arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message)
            }.show(manager, TAG)
        }
    }
}
