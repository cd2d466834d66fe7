/*
 * Shows a dialog with one OK button. Its title and message travel in the fragment's arguments
 * bundle, so they survive the fragment being recreated. show writes them, and onCreateDialog reads
 * the same keys back.
 */
package com.valnetra.mobile.ui.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valnetra.mobile.R

class MessageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setPositiveButton(android.R.string.ok, null)
        // Each text is applied only when its key holds a value, yet show's empty defaults still
        // set an empty title or message.
        requireArguments().getString(ARG_TITLE)?.let { builder.setTitle(it) }
        requireArguments().getString(ARG_MESSAGE)?.let { builder.setMessage(it) }
        return builder.create()
    }

    companion object {
        private const val TAG = "MessageDialog"
        private const val ARG_TITLE = "TITLE"
        private const val ARG_MESSAGE = "MESSAGE"

        /**
         * requireArguments in onCreateDialog throws if there is no bundle, so instances should
         * come from here.
         */
        fun show(manager: FragmentManager, title: String = "", message: String = "") {
            MessageDialog().apply {
                arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message)
            }.show(manager, TAG)
        }
    }
}
